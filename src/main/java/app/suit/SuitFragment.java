/*
 * Fetches the suit catalogue and builds tabs from it. onViewCreated either starts a download of
 * the remote list, at most once per stored day of month, or reads the cached copy in
 * suitfilelist.txt; cached text goes to parseSuitList, which fills the static name and file tables
 * and then calls setupTabs. Each tab page is a SuitPageFragment that reads those tables by index
 * and shows the files in a three-column grid with an optional lock overlay. A parse or read
 * failure stores reading date 0 so the next visit downloads again.
 */
package app.suit;

import app.ui.AnimUtilsKt;
import ads.AdManager;
import prefs.Prefs;
import app.databinding.SuitBackgroundBinding;
import app.storage.CloudStorage;
import app.storage.DownloadTask;
import app.storage.StorageRef;
import app.viewbinding.SeekBarPanelBinding;
import app.ui2.EditorUndoListener;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the suit catalogue as tabs, one page per suit name. Parsed results are kept in the static
 * suitNames and suitFiles, so OnlineSuitPagerAdapter and SuitPageFragment can read them without holding
 * this fragment.
 */
public class SuitFragment extends BaseFragment {
    /**
     * Static so the nested SuitPageFragment and loadCachedSuitList can reach the activity; it is
     * set in each onCreate and not cleared.
     */
    public static FragmentActivity hostActivity;
    public static final ArrayList<String> suitNames = new ArrayList<>();
    public static final HashMap<String, List<String>> suitFiles = new HashMap<>();
    /**
     * Preferences named "formlprfname", opened in onCreate; they hold the reading date and the
     * per-page lock flags read by SuitPageFragment.
     */
    public static SharedPreferences prefs;

    public static String suitRemotePath = "hghghd";
    public static String[] suitUrls;
    public static EditorUndoListener appContext;
    public static StorageRef storageRef;
    public SuitBackgroundBinding binding;

    public final CloudStorage storage = CloudStorage.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = getActivity();
        prefs= getActivity().getSharedPreferences("formlprfname", Context.MODE_PRIVATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SuitBackgroundBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        AnimUtilsKt.setOnClickAction(binding.actionIcon, new BackClickListener(this,0));
        AnimUtilsKt.setOnClickAction(binding.secondaryActionIcon, new BackClickListener(this,1));

        String defaultpath = "";
        // The stored path is forced to end in "/"; with no stored value the empty default becomes
        // "/".
        suitRemotePath=Prefs.getInstance().preferences.getString("suitRemotePath", defaultpath);
        if (!suitRemotePath.endsWith("/"))
            suitRemotePath=suitRemotePath+"/";

        //ADS
        LinearLayout adLayout = (LinearLayout) binding.adContainer;
        AdManager.getInstance().loadBanner(getContext(), adLayout);

        // download the suit list at most once per day, otherwise use the cached copy
        int suitReadingDate = prefs.getInt("cloudsuitreadingdate", 0);
        // The default 0 never equals a day of month (1 to 31), so a first run downloads. Only the
        // day is stored: a value saved on the 5th also matches on the 5th of a later month.
        if (suitReadingDate != Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
            storageRef = storage.getReference();
            String suitfilepath = Prefs.getInstance().preferences.getString("suitFilePath", "suits/suitlist.txt");
            // An empty stored path falls back to "suit.txt"; a missing key uses
            // "suits/suitlist.txt".
            if (suitfilepath.isEmpty())
                suitfilepath = "suit.txt";
            StorageRef textRef = storageRef.child(suitfilepath);
            try {
                // The download goes to a fresh temporary file; the success listener receives this
                // fragment and that file, the failure listener this fragment.
                File localFile = File.createTempFile("suit", "txt");
                DownloadTask task = textRef.download(localFile);
                task.addOnSuccessListener(new CacheWriter(this,localFile,1));
                task.addOnFailureListener(new ReadStorageFailureCallback(this));
            } catch (IOException e) {
                e.printStackTrace();
                Log.d("u0", "SuitFragment.readFirebaseStorage IOException" + e.getMessage());
                // If the temporary file cannot be created, the cached list is used instead of the
                // download.
                loadCachedSuitList();
            }
        } else {

            loadCachedSuitList();

        }



    }

    public void returnToServerFragment() {

        try {
            removeOnBack("SuitServerFragment");
        } catch (Exception e) {
            Log.d("u0", "SuitServerFRagment goBack: " + e.getMessage());
        }
    }
    public void setupTabs() {
        // Returns early when the fragment is not attached, since getChildFragmentManager would
        // throw then.
        if ( !isAdded() || getContext() == null) {
            return;
        }
        // Tabs are built for one suit name or more. With none, the empty text stays
        // visible.
        if (suitNames.size() > 0&&binding!=null) {
            OnlineSuitPagerAdapter viewPagerAdapter = new OnlineSuitPagerAdapter(getChildFragmentManager());
            ((ViewPager) binding.viewPager).setAdapter(viewPagerAdapter);
            ((TabLayout) binding.tabLayout).setupWithViewPager((ViewPager) binding.viewPager);
            binding.noDataText.setVisibility(View.GONE);
        }
    }
    /**
     * Expects an object with an int "total_page", a "files" object keyed "1" to total_page giving
     * each suit name, and a "details" object mapping each name to an array of file names. E.g.
     * total_page 1, files {"1":"A"}, details {"A":["x.png"]} gives suitNames [A] and suitFiles {A:
     * [A/x.png]}.
     */
    public void parseSuitList(String out) {

        try {
            JSONObject nameObject = new JSONObject(out);
            int totalPages = nameObject.getInt("total_page");
            // Both tables are cleared before filling, so a failure midway leaves them partly
            // filled while the date reset below forces a new download.
            suitNames.clear();
            JSONObject fileNamesObject = nameObject.getJSONObject("files");
            int i = 0;
            while (i < totalPages) {
                suitNames.add(fileNamesObject.getString((i + 1) + ""));
                i++;
            }
            suitFiles.clear();
            JSONObject fileListObject = nameObject.getJSONObject("details");
            for (String name : suitNames) {
                ArrayList<String> list=new ArrayList<>();
                JSONArray jsonArray = fileListObject.getJSONArray(name);
                for(int next = 0; next < jsonArray.length(); ++next) {
                    String fileaddress = name+"/"+jsonArray.getString(next);
                    list.add(fileaddress);
                }
                suitFiles.put(name,list);
            }
            setupTabs();
        } catch (JSONException e3) {
            e3.printStackTrace();
            // Resetting the date to 0 makes the next onViewCreated download the list instead of
            // reusing this cache.
            saveReadingDate(0);
        } catch (Exception e) {
            e.printStackTrace();
            saveReadingDate(0);
        }
    }
    public void saveReadingDate(int date){
        prefs.edit().putInt("cloudsuitreadingdate", date).apply();
    }

    public void loadCachedSuitList() {
        // Reads suitfilelist.txt from the app's private files directory; when it is absent nothing
        // is parsed and setupTabs is never reached, so the empty text stays shown.
        File savedFileThere = new File(hostActivity.getFilesDir(), "suitfilelist.txt");
        String res;
        if (savedFileThere.isFile() && savedFileThere.exists()) {
            try {
                FileReader fIn = new FileReader(savedFileThere);
                StringBuilder out = new StringBuilder();
                BufferedReader bfrName = new BufferedReader(fIn);
                try {
                    while ((res = bfrName.readLine()) != null)
                        out.append(res);
                } finally {
                    bfrName.close();
                }
                parseSuitList(out.toString());
            } catch (IOException e2) {
                e2.printStackTrace();
                saveReadingDate(0);
            }
        }
    }

/**
 * One tab page: it reads the 1-based "posarg" argument, copies that suit's file paths into the
 * static suitUrls, shows them in a three-column grid and decides whether the lock overlay is
 * shown.
 */
public static class SuitPageFragment extends Fragment {
    public static final int defaultPosition = 0;
    public int position = defaultPosition;
    public SeekBarPanelBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SeekBarPanelBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        Context mContext = getContext();

        // The detector is handed to the item touch listener on the grid, so taps on grid items go
        // through SingleTapListener2.
        GestureDetector gestureDetector = new GestureDetector(mContext, new SingleTapListener2());
        // "posarg" is 1-based (OnlineSuitPagerAdapter stores index + 1), so this yields the index into
        // suitNames.
        position = getArguments().getInt("posarg")-1;
        String name = suitNames.get(position);
        List<String> listoc = suitFiles.get(name);
        // suitUrls is static, so each page that builds its view replaces it with its own list.
        suitUrls = new String[listoc.size()];
        for (int x = 0; x < listoc.size(); ++x)
            suitUrls[x] = listoc.get(x);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        ((RecyclerView) binding.recyclerView).setAdapter(new SuitImageAdapter(hostActivity,suitUrls));
        binding.recyclerView.addOnItemTouchListener(new OnlineSuitTouchListener(gestureDetector));
        // Lock flags are stored per page index under "suitlockPos" plus the index and count as
        // locked while unset.
        boolean lockPosition_isLock = prefs.getBoolean("suitlockPos"+position, true);

        // Pages 0 to 3 never show the lock; from index 4 on the overlay follows the flag, e.g.
        // page 5 with "suitlockPos5" unset is locked.
        if (position < 4) {
            ((RelativeLayout) binding.lockLayout).setVisibility(View.GONE);
        } else if (lockPosition_isLock) {
            ((RelativeLayout) binding.lockLayout).setVisibility(View.VISIBLE);
        } else {
            ((RelativeLayout) binding.lockLayout).setVisibility(View.GONE);
        }
        AnimUtilsKt.setOnClickAction((RelativeLayout) binding.lockLayout,new SuitActionListener(this));

    }
}
}
