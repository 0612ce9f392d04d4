/*
 * Deletes everything inside a folder, depth first, and reports whether every delete succeeded; the
 * folder itself is kept.
 */
package storage;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * Background job that empties a folder. Kind 3 (the only one made) is the main screen's clean-up
 * of the temp folder that the camera and the editor's downloads fill; the folder itself stays.
 */
public final class TempDirTask implements Callable<Boolean> {
    public final String path;
    public final int kind;

    public TempDirTask(String path, int kind) {
        this.path = path;
        this.kind = kind;
    }

    @Override
    public Boolean call() {
        return deleteChildren(new File(path));
    }

    /** True when every entry below dir is gone. */
    public static boolean deleteChildren(File dir) {
        File[] files = dir.listFiles();
        // listFiles gives null when the path is missing or not a folder, and that counts as
        // nothing left to delete.
        if (files == null) {
            return true;
        }
        boolean ok = true;
        for (File file : files) {
            if (file.isDirectory()) {
                // A subfolder is emptied first because File.delete fails on a folder that still
                // has entries. One failure makes the result false, but the loop keeps deleting the
                // rest.
                ok &= deleteChildren(file);
            }
            ok &= file.delete();
        }
        return ok;
    }
}
