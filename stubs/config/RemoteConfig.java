package config;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import remote.ConfigCache;
import remote.ConfigFetcher;
import remote.ConfigSettings;

/**
 * Replacement for FirebaseRemoteConfig. Fetched values (held by the fetcher) become current only
 * through activate(); getString/getBoolean read the current ones. Both sets are kept in files of
 * the app's files folder, so activated values outlive a restart as in Firebase.
 */
public final class RemoteConfig {
    // Firebase's own pattern for a parameter that reads as true.
    public static final Pattern TRUE_PATTERN = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    /**
     * One background thread runs the settings update, fetch and activation in turn, shared by all
     * instances (a new Application, as in each Robolectric test, makes a new instance).
     */
    public static final Executor EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "RemoteConfig");
        thread.setDaemon(true);
        return thread;
    });

    public final Executor executor = EXECUTOR;
    public final ConfigFetcher fetcher;
    public final ConfigCache activated;

    public RemoteConfig(Context context) {
        ConfigSettings metadata = new ConfigSettings(
                context.getSharedPreferences("frc_firebase_settings", Context.MODE_PRIVATE));
        File dir = context.getFilesDir();
        this.fetcher = new ConfigFetcher(metadata, new ConfigCache(new File(dir, "frc_firebase_fetch.json")), executor);
        this.activated = new ConfigCache(new File(dir, "frc_firebase_activate.json"));
    }

    /**
     * Makes the last fetched values current. The result is true when the current values changed,
     * false when nothing was fetched or the fetched values are already current.
     */
    public Task<Boolean> activate() {
        // Fetched and current values count as equal when their JSON text matches, whereas Firebase
        // compares fetch times.
        return Tasks.call(executor, () -> {
            JSONObject fetched = fetcher.cache.read();
            if (fetched == null) {
                return false;
            }
            JSONObject current = activated.read();
            if (current != null && current.toString().equals(fetched.toString())) {
                return false;
            }
            // A failed write fails the task instead of giving false.
            activated.write(fetched);
            return true;
        });
    }

    public String getString(String key) {
        // Reads the activated file on every call, on the caller's thread; Firebase reads these
        // values from memory.
        JSONObject current = activated.read();
        if (current == null || !current.has(key) || current.isNull(key)) {
            return "";
        }
        return String.valueOf(current.opt(key));
    }

    /** Values such as true/1/yes/on read as true; anything else, or a missing key, as false. */
    public boolean getBoolean(String key) {
        return TRUE_PATTERN.matcher(getString(key)).matches();
    }
}
