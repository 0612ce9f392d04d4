/*
 * Shows cloud-hosted sticker folders as tabs over a ViewPager and shares the parsed catalogue with
 * its pages through static fields. onViewCreated fixes the remote base path and starts a catalogue
 * download when the stored reading day differs from today. Meanwhile it loads the cached
 * stickersfile.txt. parseStickerJson fills stickerFolders and pageCount and only then calls
 * setupPager, so the adapter and each StickerPageFragment find the data ready. Each page lists its
 * folder's files from "details".
 */
package app.suit;

import app.layout.SuitLocalBinding;
import app.callbacks.FailureListener;
import prefs.Prefs;
import app.viewbinding.SeekBarPanelBinding;
import app.storage.CloudStorage;
import app.storage.DownloadTask;
import app.storage.StorageRef;
import app.ui.AnimUtilsKt;
import app.ui.AssetHolder;

import app.ui2.EditorUndoListener;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.melnomex.photosuit.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StickersFragment extends BaseFragment {
   private static final String TAG = "f0";

   public final CloudStorage storage = CloudStorage.getInstance();
   /**
    * The activity's own preferences, read by pages for their lock flags under "lockPos" plus the
    * page index.
    */
   public static SharedPreferences prefs;
   
   /**
    * Read by StickerTouchListener on every tap; while it is null, taps open nothing.
    */
   public static EditorUndoListener editorHolder;
   /**
    * Set in onCreate and used for the files directory, adapters and toasts.
    */
   public static FragmentActivity activity;
   
   /**
    * Private "formlprfname" store holding the last reading day under "cloudstickerreadingdate".
    */
   public SharedPreferences sharedPrefs;
   
   public static int pageCount = 20;
   /**
    * Index i holds the folder named by key i+1 of the "files" object.
    */
   public static String[] stickerFolders;
   /**
    * Holds the whole catalogue. It is assigned before the status check, so it keeps the last
    * parsed object even when status is false.
    */
   public static JSONObject stickerJson;
   public static StorageRef storageRef;
   public static String stickersPath = "jkk";
   public SuitLocalBinding binding;
   /**
    * Set true once the cached file was read and passed to the parser. A JSONException is caught
    * inside parseStickerJson, so a malformed catalogue still leaves it true.
    */
   public boolean loaded = false;
   
   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Static copies are set here because pages and adapters read them without a reference to
      // this fragment.
      activity = this.getActivity();
      sharedPrefs = activity.getSharedPreferences("formlprfname", 0);
      prefs = activity.getPreferences(0);
      
      boolean shared = prefs.getBoolean("shared", false);
      boolean rated = prefs.getBoolean("rated", false);
   }
   
   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View rootView = inflater.inflate(R.layout.stickerfragment, null, false);
      
      // missingId always names the view looked up last, so the exception reports the first
      // required view that is absent.
      int missingId = R.id.guidline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guidline);
      if (guideline != null) {
         missingId = R.id.stickerFolderName;
         TabLayout tabs = ViewBindings.findChildViewById(rootView, R.id.stickerFolderName);
         if (tabs != null) {
            missingId = R.id.stickerViewPager;
            ViewPager pager = ViewBindings.findChildViewById(rootView, R.id.stickerViewPager);
            if (pager != null) {
               this.binding = new SuitLocalBinding((ConstraintLayout) rootView, guideline, tabs, pager, 24);
               return (ConstraintLayout) this.binding.root;
            }
         }
      }
      String resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
   
   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      // The binding is null from here until the next onCreateView.
      this.binding = null;
   }
   
   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      // The default "defa" applies when no remote path was stored.
      StickersFragment.stickersPath = Prefs.getInstance().preferences.getString("stickersremotepath", "defa");
      // A trailing slash is added so that appending "folder/file" gives a full path, e.g. "x"
      // becomes "x/".
      if (!StickersFragment.stickersPath.endsWith("/")) {
         StickersFragment.stickersPath = StickersFragment.stickersPath + "/";
      }
      
      Calendar calendar = Calendar.getInstance();
      // Calendar field 5 is DAY_OF_MONTH. The stored default 0 matches no real day, so a first run
      // always downloads; e.g. stored 14 with today 15 downloads again.
      int readingDate = calendar.get(5);
      int savedDate = this.sharedPrefs.getInt("cloudstickerreadingdate", 0);
      if (savedDate != readingDate) {
         storageRef = storage.getReference();
         
         String remoteSticker = Prefs.getInstance().preferences.getString("stickersfilepath", "stickers/stickers.txt");
         StorageRef stickerRef = storageRef.child(remoteSticker.isEmpty() ? "sticker.txt" : remoteSticker);
         
         File temp;
         try {
            temp = File.createTempFile("stickers", "txt");
            DownloadTask task = stickerRef.download(temp);
            // Success is handled by StickerListCallback with this fragment and the temp file, and
            // failures by FailureListener(1).
            StickerListCallback callback = new StickerListCallback(this, temp);
            
            task.addOnSuccessListener(callback);
            FailureListener listener = new FailureListener(1);
            
            task.addOnFailureListener(listener);
            
         } catch (IOException e) {
            // If the temp file cannot be created no download starts; the error is only logged.
            e.printStackTrace();
            String msg = "StickersFragment.readFirebaseStorage IOException" + e.getMessage();
            Log.d(TAG, msg);
         }
         
         // The cached copy is read right away, without waiting for the download, so the pager
         // shows whatever was saved before.
         loadStickersFromFile();
      } else {
         loadStickersFromFile();
      }
   }
   
   public final void setupPager() {
      if (this.isAdded() && this.getContext() != null) {
         FragmentManager manager = this.getChildFragmentManager();
         StickerPagerAdapter adapter = new StickerPagerAdapter(manager);
         
         ((ViewPager) this.binding.pager).setAdapter(adapter);
         // setupWithViewPager takes the tab titles from the adapter's getPageTitle, i.e. the
         // folder names.
         SuitLocalBinding binding = this.binding;
         ((TabLayout) binding.tabs).setupWithViewPager((ViewPager) binding.pager);
      }
      
   }
   
   public final void loadStickersFromFile() {
      File jsonFile = new File(activity.getFilesDir(), "stickersfile.txt");
      if (jsonFile.isFile() && jsonFile.exists()) {
         try {
            FileReader reader = new FileReader(jsonFile);
            StringBuilder stringBuilder = new StringBuilder();
            BufferedReader bufferedReader = new BufferedReader(reader);
            
            String line;
            try {
               while((line = bufferedReader.readLine()) != null) {
                  stringBuilder.append(line);
               }
            } finally {
               bufferedReader.close();
            }
            String jsonString = stringBuilder.toString();
            this.parseStickerJson(jsonString);
            this.loaded = true;
         } catch (IOException e) {
            e.printStackTrace();
            this.loaded = false;
         }
      }
   }
   
   /**
    * Expects {"status":true,"total_page":n,"files":{"1":..},"details":{folder:[names]}}. With
    * total_page 2 and files {"1":"a","2":"b"}, stickerFolders becomes ["a","b"], pageCount becomes
    * 2, and the pager is built. A false status leaves the folders, count and pager untouched.
    */
   public final void parseStickerJson(String jsonString) {
      try {
         stickerJson = new JSONObject(jsonString);
         JSONObject json = stickerJson;
         boolean status = json.getBoolean("status");
         if (status) {
            json = stickerJson;
            int totalPage = json.getInt("total_page");
            stickerFolders = new String[totalPage];
            json = stickerJson.getJSONObject("files");
            int i = 0;
            
            // folder names are keyed "1".."total_page"
            for(; i < totalPage; ++i) {
               String page = "" + (i + 1);
               String fileName = json.getString(page);
               StickersFragment.stickerFolders[i] = fileName;
            }
            
            pageCount = stickerFolders.length;
            // The pager is built only after both static fields are set, since the adapter reads
            // them at once.
            this.setupPager();
         }
      } catch (JSONException e) {
         String msg = "readJsonString: JsonException:" + e.getMessage();
         Log.d(TAG, msg);
         e.printStackTrace();
         // Resetting the reading day to 0 makes the next onViewCreated download the catalogue
         // again.
         this.sharedPrefs.edit().putInt("cloudstickerreadingdate", 0).apply();
      }
      
   }
   
   @Override
   public final void onPause() {
      super.onPause();
   }
   
   @Override
   public final void onResume() {
      super.onResume();
   }
   
   public static class StickerPageFragment extends Fragment {
      public static final int PAGE_FLAG = 0;
      public int pageIndex;
      public SeekBarPanelBinding binding;
      public GestureDetector gestureDetector;
      public final StickerTouchListener touchListener;
      
      @Override
      public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         this.binding = SeekBarPanelBinding.inflate(inflater);
         return this.binding.getRoot();
      }
      
      @Override
      public final void onDestroyView() {
         super.onDestroyView();
         this.binding = null;
      }
      
      @Override
      public final void onViewCreated(View view, Bundle savedInstanceState) {
         Context context = this.getContext();
         SingleTapListener simpleListener = new SingleTapListener();
         this.gestureDetector = new GestureDetector(context, simpleListener);
         
         RecyclerView recyclerView = (RecyclerView) this.binding.recyclerView;
         GridLayoutManager layout = new GridLayoutManager(context, 5);
         recyclerView.setLayoutManager(layout);
         
         this.pageIndex = this.getArguments().getInt("object") - 1;
         // For example, page index 4 checks "lockPos4". The default true keeps a page locked until
         // false is stored.
         String lockKey = "lockPos" + this.pageIndex;
         boolean locked = StickersFragment.prefs.getBoolean(lockKey, true);
         // the first two pages are never locked
         if (this.pageIndex < 2) {
            ((RelativeLayout) this.binding.lockLayout).setVisibility(View.GONE);
            this.loadStickers();
         } else if (locked) {
            // A locked page still gets its list; the three branches differ only in the lock
            // overlay's visibility.
            this.loadStickers();
            ((RelativeLayout) this.binding.lockLayout).setVisibility(View.VISIBLE);
         } else {
            ((RelativeLayout) this.binding.lockLayout).setVisibility(View.GONE);
            this.loadStickers();
         }
         
         RelativeLayout adsLockLayout = (RelativeLayout) this.binding.lockLayout;
         
         AnimUtilsKt.setOnClickAction(adsLockLayout, new StickerLockAction(this));
      }
      
      public final void loadStickers() {
         // Recomputed from the arguments so the method does not depend on onViewCreated having set
         // it.
         this.pageIndex = this.getArguments().getInt("object") - 1;
         StickerAdapter adapter = null;
         
         if (StickersFragment.stickerJson != null) {
            try {
               // details maps each folder name to its array of file names; a missing folder key
               // throws JSONException and leaves the adapter null.
               JSONObject details = StickersFragment.stickerJson.getJSONObject("details");
               String key = "" + StickersFragment.stickerFolders[this.pageIndex];
               JSONArray jsonArray = details.getJSONArray(key);
               String[] stickerArray = new String[jsonArray.length()];
               
               int i;
               for(i = 0; i < jsonArray.length(); ++i) {
                  stickerArray[i] = jsonArray.getString(i);
                  String tag = "" + StickersFragment.stickerFolders[this.pageIndex];
                  String message = "" + stickerArray[i];
                  Log.d(tag, message);
               }
               
               for(i = 0; i < stickerArray.length; ++i) {
                  String folder = StickersFragment.stickerFolders[this.pageIndex];
                  String fileName = "/" + stickerArray[i];
                  // Each name becomes "folder/name", e.g. "cats" and "1.png" give "cats/1.png",
                  // the form StickerTouchListener appends to stickersPath.
                  stickerArray[i] = folder + fileName;
               }
               
               AssetHolder assets = new AssetHolder(stickerArray);
               adapter = new StickerAdapter(StickersFragment.activity, assets);
            } catch (JSONException e) {
               e.printStackTrace();
               // Only page index 3 shows the error as a toast; other pages only print it.
               if (this.pageIndex == 3) {
                  FragmentActivity context = StickersFragment.activity;
                  
                  Toast toast = Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_LONG);
                  toast.show();
               }
               adapter = null;
            }
         } else {
            Toast toast = Toast.makeText(StickersFragment.activity, "Json NUll", Toast.LENGTH_LONG);
            toast.show();
         }
         
         ((RecyclerView) this.binding.recyclerView).setAdapter(adapter);
         // This page's single listener looks up taps in whatever adapter was set just above.
         this.binding.recyclerView.addOnItemTouchListener(this.touchListener);
      }
      
      public StickerPageFragment() {
         this.pageIndex = 0;
         this.touchListener = new StickerTouchListener(this);
      }
   }
}
