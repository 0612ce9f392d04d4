package app.storage;

import java.io.File;

/**
 * Replacement for Firebase Storage's FileDownloadTask.TaskSnapshot: the value a successful
 * DownloadTask hands to its success listeners.
 */
public final class DownloadResult {
    /** The file the object was copied into. */
    public final File file;

    /**
     * Firebase's snapshot reports byte counts, not the file.
     */
    public DownloadResult(File file) {
        this.file = file;
    }
}
