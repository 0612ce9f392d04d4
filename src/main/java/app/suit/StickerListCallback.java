/*
 * Handles a finished sticker-list download: it reads the downloaded file, has the owner parse it
 * if nothing is loaded yet, copies the text to the private file "stickersfile.txt" and records
 * today's day of month under "cloudstickerreadingdate". The DownloadResult argument is cast but
 * not otherwise read.
 */
package app.suit;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Calendar;

import app.storage.DownloadResult;
import results.ResultCallback;

public final class StickerListCallback implements ResultCallback {
    public final StickersFragment owner;
    public final File cacheFile;

    public StickerListCallback(StickersFragment owner, File localFile) {
        this.owner = owner;
        this.cacheFile = localFile;
    }

    @Override
    public void onResult(Object o) {
        File localFile = cacheFile;
        DownloadResult snapshot = (DownloadResult) o;
        try {
            if (owner.getContext() == null || owner.getActivity() == null) // fragment detached, nothing to do
                return;
            String res;
            FileReader fIn = new FileReader(localFile);
            StringBuilder readString = new StringBuilder();
            BufferedReader bfrName = new BufferedReader(fIn);
            // readLine drops line breaks, so both the parsed and the cached text are the lines
            // joined with no separator.
            while ((res = bfrName.readLine()) != null)
                readString.append(res);
            bfrName.close();
            String fileText = readString.toString();
            if (!owner.loaded)
                owner.parseStickerJson(fileText);
            FileOutputStream fos = StickersFragment.activity.openFileOutput("stickersfile.txt",
                    Context.MODE_PRIVATE);
            //Writing the file to storage
            fos.write(fileText.getBytes());
            fos.close();
            int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            // The date is stored only after the cache write succeeds; if reading or writing
            // throws, the exception is printed and the stored date stays as it was.
            owner.sharedPrefs.edit().putInt("cloudstickerreadingdate", day).apply();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }

}
