package app.storage;

import com.melnomex.photosuit.MyApp;

import java.io.File;

/**
 * Replacement for Firebase Storage (FirebaseStorage; firebase-storage is not served here). The
 * "bucket" is a folder on this machine: the one named by the system property
 * photosuit.storage.dir, else &lt;filesDir&gt;/storage of the application.
 */
public final class CloudStorage {
    public static final String DIR_PROPERTY = "photosuit.storage.dir";

    public static CloudStorage instance;

    public static synchronized CloudStorage getInstance() {
        if (instance == null) {
            instance = new CloudStorage();
        }
        return instance;
    }

    /** The reference to the bucket's root; child paths are resolved against it. */
    public StorageRef getReference() {
        return new StorageRef(this, "");
    }

    /**
     * Read at each download, not once, so a run or test may set the property after start-up and
     * the application's files folder is always the current one.
     */
    public File getRoot() {
        String dir = System.getProperty(DIR_PROPERTY);
        if (dir != null && !dir.isEmpty()) {
            return new File(dir);
        }
        // An unset or empty property falls back to a local folder; Firebase would read objects
        // from a network bucket instead.
        return new File(MyApp.getInstance().getFilesDir(), "storage");
    }
}
