/*
 * Stores a downloaded list file in app-private storage after a download reports success, then has
 * the owning fragment reload from that cache. onResult ignores its argument and runs
 * saveCachedFile, which branches on mode. The owner must be a BackgroundFragment for mode 0 and a
 * SuitFragment otherwise, or the cast fails. Each branch writes the text, records the current day
 * of month as the reading date, and then triggers the fragment's reload, in that order.
 */
package app.suit;

import android.content.Context;

import results.ResultCallback;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Calendar;

/**
 * Copies a downloaded list file into the app's private storage.
 * Mode 0 stores the background list, any other mode the suit list.
 */
public final class CacheWriter implements ResultCallback {
   public final int mode;
   public final BaseFragment owner;
   public final File file;

   @Override
   public void onResult(Object result) {
      this.saveCachedFile();
   }
   
   public void saveCachedFile() {
      switch (this.mode) {
         case 0:
            try {
               // Does nothing once the fragment has lost its context or activity, so a late
               // download result never touches a detached fragment's storage or preferences.
               if (((BackgroundFragment)this.owner).getContext() != null && ((BackgroundFragment)this.owner).getActivity() != null) {
                  BackgroundFragment background = (BackgroundFragment)this.owner;
                  FileReader reader = new FileReader(this.file);
                  
                  StringBuilder stringBuilder = new StringBuilder();
                  
                  BufferedReader bufferedReader = new BufferedReader(reader);
                  String line;
                  // Lines are joined with no separator, so line breaks in the downloaded text are
                  // dropped before saving.
                  while(true) {
                     line = bufferedReader.readLine();
                     if (line == null) {
                        break;
                     }
                     stringBuilder.append(line);
                  }
                  bufferedReader.close();
                  
                  String backgroundJsonData = stringBuilder.toString();
                  
                  // Mode 0 is Context.MODE_PRIVATE, so an existing bggg.txt is overwritten rather
                  // than appended to.
                  FileOutputStream outputStream = BackgroundFragment.activity.openFileOutput("bggg.txt", 0);
                  outputStream.write(backgroundJsonData.getBytes());
                  outputStream.close();
                  
                  // day of month of the last successful download
                  int day = Calendar.getInstance().get(5);
                  // Calendar field 5 is DAY_OF_MONTH. The date is stored only after the copy
                  // succeeded, because any IOException above jumps straight to the catch.
                  BackgroundFragment.prefs.edit().putInt("cloudbgreadingdate", day).apply();
                  // The reload runs last so the fragment reads the file just written.
                  background.loadCachedSuits();
               }
            } catch (FileNotFoundException e) {
               // Failures are only printed, and neither the reading date nor the fragment's list
               // changes.
               e.printStackTrace();
            } catch (IOException e) {
               e.printStackTrace();
            }
            break;
         default:
            try {
               if (((SuitFragment)this.owner).getContext() != null && ((SuitFragment)this.owner).getActivity() != null) {
                  SuitFragment suit = (SuitFragment)this.owner;
                  FileReader reader = new FileReader(this.file);
                  
                  StringBuilder stringBuilder = new StringBuilder();
                  
                  BufferedReader bufferedReader = new BufferedReader(reader);
                  String line;
                  while(true) {
                     line = bufferedReader.readLine();
                     if (line == null) {
                        break;
                     }
                     stringBuilder.append(line);
                  }
                  bufferedReader.close();
                  
                  String suitString = stringBuilder.toString();
                  
                  // Uses the same private-mode overwrite as the background branch, but writes
                  // suitfilelist.txt through SuitFragment's activity.
                  FileOutputStream outputStream = SuitFragment.hostActivity.openFileOutput("suitfilelist.txt", Context.MODE_PRIVATE);
                  outputStream.write(suitString.getBytes());
                  outputStream.close();
                  
                  // Takes the day of month again, e.g. 17 on the 17th, and hands it to the
                  // fragment to store.
                  int day = Calendar.getInstance().get(5);
                  ((SuitFragment)this.owner).saveReadingDate(day);
                  ((SuitFragment)this.owner).loadCachedSuitList();
               }
            } catch (FileNotFoundException e) {
               e.printStackTrace();
            } catch (IOException e) {
               e.printStackTrace();
            }
      }
      
   }
   
   public CacheWriter(BaseFragment owner, File file, int mode) {
      this.mode = mode;
      this.owner = owner;
      this.file = file;
   }
}
