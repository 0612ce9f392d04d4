/*
 * Shows downloadable suit backgrounds as tabbed pages of thumbnail grids. On view creation it
 * downloads a JSON suit list from cloud storage at most once per day of the month, or otherwise
 * reads a locally cached copy. parseSuitList turns that JSON into category names and per-category
 * file paths held in static fields, and setupTabs then builds the pager. Each
 * BackgroundPageFragment reads those statics by its position argument, so parsing must finish
 * before any page is created. Parse failures reset the stored reading date to 0 and show the
 * no-data text.
 */
package app.suit;

import ads.AdManager;
import app.databinding.SuitBackgroundBinding;
import app.storage.CloudStorage;
import app.storage.DownloadTask;
import app.storage.StorageRef;
import app.viewbinding.SeekBarPanelBinding;
import prefs.Prefs;
import app.ui.AnimUtilsKt;
import app.ui2.EditorUndoListener;
import app.ui2.FailureHandler;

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
import com.melnomex.photosuit.R;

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

public class BackgroundFragment extends BaseFragment {
    /**
     * Set in onCreateView and cleared in onDestroyView; showNoData checks it for null before
     * touching the view.
     */
    public SuitBackgroundBinding binding;
    public final CloudStorage storage = CloudStorage.getInstance();

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // Stored in the static prefs field, which pages and parseSuitList also read; the
        // "cloudbgreadingdate" entry lives in this file, not in Prefs.getInstance().
        prefs = getActivity().getSharedPreferences("formlprfname", Context.MODE_PRIVATE);
    }
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = SuitBackgroundBinding.inflate(inflater);
        return binding.getRoot();
    }
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onViewCreated(final View itemView, final Bundle savedInstanceState) {
        AnimUtilsKt.setOnClickAction((ImageView) binding.actionIcon, new ImageClickListener(this, 0));
        AnimUtilsKt.setOnClickAction((ImageView) binding.secondaryActionIcon, new ImageClickListener(this, 1));
        // Thumbnail URLs are built as remotePath plus a relative path, so a trailing slash is
        // ensured: "base" becomes "base/", and an empty setting becomes "/".
        remotePath = Prefs.getInstance().preferences.getString("bgremotepath", "");
        if (!remotePath.endsWith("/")) {
            remotePath = remotePath + "/";
        }
        AdManager.getInstance().loadBanner(getContext(), binding.adContainer);

        // the suit list is downloaded again once per day of the month
        if (prefs.getInt("cloudbgreadingdate", 0) != Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
            // The root reference is kept in the static storageRef field.
            storageRef = storage.getReference();
            String path = Prefs.getInstance().preferences.getString("bggFilePath", "suits/suitlist.txt");
            // A missing key gives the default list path, but a key saved as empty falls back to
            // "bgg.txt".
            if (path.isEmpty()) {
                path = "bgg.txt";
            }
            StorageRef reference = storageRef.child(path);
            try {
                // The list goes into a fresh temp file; CacheWriter (mode 0) is given that file on
                // success and FailureHandler (mode 1) handles failure, so the result arrives after
                // onViewCreated has returned.
                File localFile = File.createTempFile("bgg", "txt");
                DownloadTask downloadTask = reference.download(localFile);
                CacheWriter successListener = new CacheWriter(this, localFile, 0);
                downloadTask.addOnSuccessListener(successListener);
                FailureHandler failureListener = new FailureHandler(1, this);
                downloadTask.addOnFailureListener(failureListener);
            } catch (IOException e) {
                e.printStackTrace();
                // Reached if setting up the download throws an IOException; the cached list is
                // parsed instead.
                Log.d("h", "BackgroundFrag.readFirebaseStorage IOException" + e.getMessage());
                // Not followed by showNoData(): that would cover the tabs just built.
                loadCachedSuits();
            }
        } else {
            // Already read on this day of the month, so the local copy is parsed without
            // downloading.
            loadCachedSuits();
        }
    }
    /**
     * Builds the tabs only while the fragment has a context and there is at least one category.
     * With none, the no-data text is left as it is.
     */
    public final void setupTabs() {
        if (!isAdded()) {
            return;
        }
        if (getContext() == null || suitNames.size() < 1) {
            return;
        }


        // Pages belong to the child fragment manager and read suitNames and suitFiles, which must
        // already be filled.
        BackgroundPagerAdapter adapter = new BackgroundPagerAdapter(getChildFragmentManager());
        ((ViewPager) binding.viewPager).setAdapter(adapter);
        ((TabLayout) binding.tabLayout).setupWithViewPager((ViewPager) binding.viewPager);
        ((TextView) binding.noDataText).setVisibility(View.GONE);
    }

    /**
     * Does nothing once the view is destroyed, so late callbacks can call it.
     */
    public final void showNoData() {
        if (binding != null) {
            ((TextView) binding.noDataText).setVisibility(View.VISIBLE);
            ((TextView) binding.noDataText).setText(R.string.nodataavailable);
        }
    }

    /**
     * Category names in JSON page order; static, so it outlives the fragment and is cleared and
     * refilled by each parse.
     */
    public static final ArrayList suitNames = new ArrayList<String>();
    /**
     * Maps each category name to its paths of the form "category/file".
     */
    public static final HashMap suitFiles = new HashMap<String, ArrayList<String>>();
    /**
     * URL prefix for thumbnails, replaced in onViewCreated before pages are built.
     */
    public static String remotePath = "hghghd";
    public static SharedPreferences prefs;
    /**
     * Overwritten by each page's onViewCreated with that page's paths; each adapter keeps the
     * array it was given.
     */
    public static String[] suitPaths;
    public static StorageRef storageRef;
    /**
     * Set in onCreate; the image adapter takes the application context from it for Glide.
     */
    public static FragmentActivity activity;
    public static EditorUndoListener callback;

    /**
     * One tab page: a three-column grid of thumbnails for the category at its position, with a
     * lock overlay on pages from index 4 on whose saved lock flag is true.
     */
    public static class BackgroundPageFragment extends Fragment {
        public static final int initialPage = 0;
        public SeekBarPanelBinding binding;
        public int pageIndex = 0;

        @Override
        public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
            binding = SeekBarPanelBinding.inflate(inflater);
            return binding.getRoot();
        }

        @Override
        public final void onDestroyView() {
            super.onDestroyView();
            binding = null;
        }

        @Override
        public final void onViewCreated(final View itemView, final Bundle savedInstanceState) {
            Context context = getContext();
            SingleTapListener backgroundTapListener = new SingleTapListener();
            GestureDetector backgroundGestureDetector = new GestureDetector(context, backgroundTapListener);

            Bundle args = getArguments();
            // "posarg" is 1-based, because BackgroundPagerAdapter stores position + 1.
            pageIndex = args.getInt("posarg") - 1;

            // Needs suitNames and suitFiles filled by parseSuitList, with pageIndex below
            // suitNames.size().
            String category = (String) suitNames.get(pageIndex);
            List<String> suitFilePaths = (List<String>) suitFiles.get(category);
            // The list is copied into the shared static array, which is then handed to this page's
            // adapter.
            suitPaths = new String[suitFilePaths.size()];
            for (int index = 0; index < suitFilePaths.size(); index++) {
                suitPaths[index] = suitFilePaths.get(index);
            }
            RecyclerView recyclerView = (RecyclerView) binding.recyclerView;
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            recyclerView.setAdapter(new BackgroundImageAdapter(activity, suitPaths));
            // Taps on grid items go through the gesture detector built on a SingleTapListener.
            recyclerView.addOnItemTouchListener(new BackgroundTouchListener(backgroundGestureDetector));

            // A missing flag counts as locked: page index 4 shows the lock unless "bglockPos4" was
            // saved as false.
            boolean lockBackground = prefs.getBoolean("bglockPos" + pageIndex, true);
            // the first four pages are never locked
            if (pageIndex < 4) {
                binding.lockLayout.setVisibility(View.GONE);
            } else if (!lockBackground) {
                binding.lockLayout.setVisibility(View.GONE);
            } else {
                binding.lockLayout.setVisibility(View.VISIBLE);
            }
            // Clicks on the lock overlay go to HostActionListener with this page.
            AnimUtilsKt.setOnClickAction(binding.lockLayout, new HostActionListener(this));
        }
    }

    /**
     * Expects JSON such as
     * {"total_page":2,"files":{"1":"A","2":"B"},"details":{"A":["x.png"],"B":["y.png"]}}; that
     * input gives suitNames [A, B] and maps A to ["A/x.png"]. Each failure branch resets
     * "cloudbgreadingdate" to 0, which forces a download on the next view creation because a day
     * of the month is never 0.
     */
    public final void parseSuitList(final String response) {
        if (response == null || response.isEmpty()) {
            showNoData();
        }
        try {
            JSONObject jObj = new JSONObject(response);
            int totalPage = jObj.getInt("total_page");
            try {

                // Cleared before refilling, so a failure part-way leaves a partial list while the
                // no-data text shows.
                suitNames.clear();
                JSONObject obj = jObj.getJSONObject("files");
                for (int fileCntr = 0; fileCntr < totalPage; fileCntr++) {
                    // Page n is read under the string key n, so total_page 3 reads "1", "2" and
                    // "3"; a missing key throws and ends the parse.
                    suitNames.add(obj.getString((fileCntr + 1) + ""));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                prefs.edit().putInt("cloudbgreadingdate", 0).apply();
                showNoData();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                prefs.edit().putInt("cloudbgreadingdate", 0).apply();
                showNoData();
                return;
            }

            try {

                // Every category named in "files" needs an array in "details", otherwise
                // getJSONArray throws and no tabs are built.
                suitFiles.clear();
                JSONObject object2 = jObj.getJSONObject("details");
                for (String key : (ArrayList<String>) suitNames) {
                    ArrayList<String> fileNames = new ArrayList<String>();
                    JSONArray files = object2.getJSONArray(key);
                    for (int fcntr = 0; fcntr < files.length(); fcntr++) {
                        // The category prefix lets BackgroundImageAdapter append the path straight
                        // to remotePath.
                        String fileName = key + "/" + files.getString(fcntr);
                        fileNames.add(fileName);
                    }
                    suitFiles.put(key, fileNames);
                }
                // Tabs are built only once both collections are complete.
                setupTabs();
            } catch (JSONException e) {
                e.printStackTrace();
                prefs.edit().putInt("cloudbgreadingdate", 0).apply();
                showNoData();
            } catch (Exception e) {
                e.printStackTrace();
                prefs.edit().putInt("cloudbgreadingdate", 0).apply();
                showNoData();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            prefs.edit().putInt("cloudbgreadingdate", 0).apply();
            showNoData();
        } catch (Exception e) {
            e.printStackTrace();
            prefs.edit().putInt("cloudbgreadingdate", 0).apply();
            showNoData();
        }
    }

    /**
     * Reads "bggg.txt" from the app's files directory, joining lines without separators (harmless
     * for JSON), and parses it; a missing file or read error shows the no-data text.
     */
    public final void loadCachedSuits() {
        File suitfile = new File(activity.getFilesDir(), "bggg.txt");
        if (suitfile.isFile() && suitfile.exists()) {
            try {
                FileReader fr = new FileReader(suitfile);
                StringBuilder sb = new StringBuilder();
                String line;
                BufferedReader reader = new BufferedReader(fr);
                try {
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                } finally {
                    // Closing in finally releases the file even when a read throws.
                    reader.close();
                }
                parseSuitList(sb.toString());
            } catch (IOException e) {
                e.printStackTrace();
                showNoData();
            }
        } else {
            showNoData();
        }
    }
}
