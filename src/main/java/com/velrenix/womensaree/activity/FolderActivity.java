/*
 * Shows every entry of the app's output folder as a grid of thumbnails. A tap opens
 * PreviewActivity for that path, and a long press removes the entry. The path list imagePaths
 * belongs to the activity and is shared by its inner adapter and scan task. FileScanTask clears
 * the list on the UI thread, lists rootFolder in the background, and publishes each absolute path
 * so the adapter appends it on the UI thread. Removing an entry drops it from the list and deletes
 * its MediaStore row.
 */
package com.velrenix.womensaree.activity;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.r0;

import com.velrenix.utils.AdManager;
import com.velrenix.utils.StorageUtils;
import com.melnomex.photosuit.R;

import java.io.File;
import java.util.ArrayList;

public class FolderActivity extends BaseActivity {

    /**
     * Reads and writes the outer activity's imagePaths rather than a list of its own, so the grid
     * always mirrors that list; getItemId returns 0 for every row.
     */
    public class FolderAdapter extends BaseAdapter {
        public Context context;
        private LayoutInflater inflater;

        public FolderAdapter(Context c) {
            this.context = c;
            this.inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Notifies after each path so thumbnails appear while the scan is still running.
         */
        void addPath(String path) {
            FolderActivity.this.imagePaths.add(path);
            notifyDataSetChanged();
        }

        /**
         * Does not notify; the scan refills the list right away and notifies as it goes.
         */
        void clearPaths() {
            FolderActivity.this.imagePaths.clear();
        }

        /**
         * The path is read before removal because the list index no longer points to it
         * afterwards, and it is then used for the MediaStore delete.
         */
        void removePath(int position) {
            String filePath = (String) FolderActivity.this.imagePaths.get(position);
            FolderActivity.this.imagePaths.remove(position);
            FolderActivity.this.deleteFromMediaStore(new File(filePath));
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return FolderActivity.this.imagePaths.size();
        }

        @Override
        public Object getItem(int arg0) {
            return FolderActivity.this.imagePaths.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            if (row == null) {
                row = this.inflater.inflate(R.layout.suit_fragment_row, null);
            }
            ImageView imageview = (ImageView) row.findViewById(R.id.imageview_suit_frag_row);
            c.b.a.c_2.u(FolderActivity.this).o(FolderActivity.this.imagePaths.get(position)).m(imageview);
            return row;
        }
    }

    public class FileScanTask extends AsyncTask<Void, String, Void> {
        File folder;
        FolderAdapter adapter;

        public FileScanTask(FolderAdapter adapter) {
            this.adapter = adapter;
        }

        /**
         * onPreExecute runs on the UI thread, so the list is cleared before any path is published.
         */
        @Override
        protected void onPreExecute() {
            // rootFolder is static and set in onCreate before the task starts.
            this.folder = FolderActivity.rootFolder;
            this.adapter.clearPaths();
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(String... values) {
            this.adapter.addPath(values[0]);
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Void result) {
            this.adapter.notifyDataSetChanged();
            super.onPostExecute(result);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                File[] files = this.folder.listFiles();
                // listFiles returns null when the folder is missing or unreadable; the grid then
                // stays empty.
                if (files == null) {
                    return null;
                }
                for (File file : files) {
                    // Every entry is published, subfolders and non-image files included;
                    // cancellation is checked only after each publish.
                    publishProgress(new String[]{file.getAbsolutePath()});
                    if (isCancelled()) {
                        break;
                    }
                }
                return null;
            } catch (Exception e) {
            }
            return null;
        }
    }

    public static File rootFolder;
    FolderAdapter adapter;
    ArrayList<String> imagePaths = new ArrayList<>();
    FileScanTask loadTask;
    /**
     * Passes the tapped path as IMG_PATH with FOLDER_ACTIVITY set to "FOLDER", under request code
     * 0; the size check ignores taps while the list is empty.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            if (FolderActivity.this.imagePaths != null && FolderActivity.this.imagePaths.size() > 0) {
                Intent intent = new Intent(FolderActivity.this, PreviewActivity.class);
                intent.putExtra("IMG_PATH", (String) FolderActivity.this.imagePaths.get(position));
                intent.putExtra("FOLDER_ACTIVITY", "FOLDER");
                FolderActivity.this.startActivityForResult(intent, 0);
            }
        }
    };

    /**
     * Finds the image's _id by matching its path in the _data column and deletes that row by id;
     * if no row matches, nothing is deleted. The cursor is closed in the finally block.
     */
    private void deleteFromMediaStore(File file) {
        String[] sourceColumn = new String[]{"_id"};
        String[] selectionArgs = new String[]{file.getAbsolutePath()};
        ContentResolver contentResolver = getContentResolver();
        Cursor c = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, sourceColumn, "_data = ?", selectionArgs, null);
        try {
            if (c.moveToFirst()) {
                contentResolver.delete(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, c.getLong(c.getColumnIndexOrThrow("_id"))), null, null);
            }
        } finally {
            c.close();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder);
        // Set before the scan task is created, since the task reads it in onPreExecute.
        rootFolder = StorageUtils.getOutputFolder(this);


        // Grid setup and the task start each sit in their own try, so a failure in either still
        // lets the banner ad load.
        try {
            GridView gridView = (GridView) findViewById(R.id.gridview);
            this.adapter = new FolderAdapter(this);
            gridView.setAdapter(this.adapter);
            gridView.setOnItemClickListener(this.itemClickListener);
            gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                    r0 popupMenu = new r0(FolderActivity.this, view);

                    popupMenu.b().inflate(R.menu.folder_item_long_click_menu, popupMenu.a());
                    // The handler ignores which menu item was chosen and always removes the
                    // long-pressed entry.
                    popupMenu.c(new r0.d_2() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            FolderActivity.this.adapter.removePath(position);
                            return true;
                        }
                    });
                    popupMenu.d();
                    return true;
                }
            });
        } catch (Exception e) {
        }
        try {
            this.loadTask = new FileScanTask(this.adapter);
            this.loadTask.execute(new Void[0]);
        } catch (Exception e2) {
        }
        AdManager.loadBannerAd(this, (LinearLayout) findViewById(R.id.adConatiner));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


}
