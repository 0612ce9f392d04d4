package remote;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Replacement for Firebase's ConfigCacheClient/ConfigStorageClient: one set of parameters
 * (fetched or activated) kept as a JSON file.
 */
public final class ConfigCache {
    public final File file;

    public ConfigCache(File file) {
        this.file = file;
    }

    /** The stored parameters as a finished Task; its result is null when none are stored. */
    public Task<JSONObject> get() {
        // Reads the file on each call, where ConfigCacheClient keeps the result in memory.
        return Tasks.forResult(read());
    }

    /** Null when nothing is stored or the file is unreadable. */
    public synchronized JSONObject read() {
        if (!file.isFile()) {
            return null;
        }
        try {
            return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    /**
     * Stores the bare parameters, without the fetch time that Firebase's stored container holds.
     */
    public synchronized void write(JSONObject values) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(values.toString().getBytes(StandardCharsets.UTF_8));
        }
    }
}
