package app.storage;

import java.io.File;

/**
 * Replacement for Firebase Storage's StorageReference: a path inside the CloudStorage folder.
 * Paths are written like Firebase's: parts joined by "/", empty parts dropped.
 */
public final class StorageRef {
    public final CloudStorage storage;
    public final String path;

    public StorageRef(CloudStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    /**
     * An empty child path yields a reference to the same path; Firebase's child rejects it with
     * IllegalArgumentException.
     */
    public StorageRef child(String childPath) {
        StringBuilder joined = new StringBuilder(path);
        for (String part : childPath.split("/")) {
            if (part.isEmpty()) {
                continue;
            }
            if (joined.length() > 0) {
                joined.append('/');
            }
            joined.append(part);
        }
        return new StorageRef(storage, joined.toString());
    }

    /** Starts copying this object into destination; see DownloadTask. */
    public DownloadTask download(File destination) {
        return new DownloadTask(this, destination);
    }
}
