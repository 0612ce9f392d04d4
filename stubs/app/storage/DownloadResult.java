package app.storage;

import java.io.File;

/**
 * Replacement for Firebase Storage's FileDownloadTask.TaskSnapshot: the value a successful
 * DownloadTask hands to its success listeners.
 */
public final class DownloadResult {
    /** The file the object was copied into. */
    public final File file;
    public final long totalByteCount;

    public DownloadResult(File file, long totalByteCount) {
        this.file = file;
        this.totalByteCount = totalByteCount;
    }
}
