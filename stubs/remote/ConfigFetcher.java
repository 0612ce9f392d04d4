package remote;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Executor;

/**
 * Replacement for Firebase's ConfigFetchHandler. Its "server" is a JSON file of parameters
 * (an object of name -> value) named by the system property photosuit.remoteconfig.file.
 */
public final class ConfigFetcher {
    public static final String FILE_PROPERTY = "photosuit.remoteconfig.file";
    /** Firebase's default minimum fetch interval: 12 hours. */
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL = 43200L;

    public final ConfigSettings metadata;
    /** The fetched, not yet necessarily activated, parameters. */
    public final ConfigCache cache;
    public final Executor executor;

    public ConfigFetcher(ConfigSettings metadata, ConfigCache cache, Executor executor) {
        this.metadata = metadata;
        this.cache = cache;
        this.executor = executor;
    }

    /**
     * Within the minimum interval after the last successful fetch the cached values stand and the
     * server is not asked. Otherwise the file is read; a missing property, an unreadable file or
     * a file that is not a JSON object fails the task, and the cache and fetch time stay as they
     * were.
     */
    public Task<JSONObject> fetchIfNeeded(Task<JSONObject> cached, long minimumFetchIntervalInSeconds) {
        long now = System.currentTimeMillis();
        long lastFetch = metadata.getLastFetchTime();
        if (cached.isSuccessful() && cached.getResult() != null && lastFetch > 0
                && now < lastFetch + minimumFetchIntervalInSeconds * 1000L) {
            return Tasks.forResult(cached.getResult());
        }
        try {
            // Reads a local file in place of Firebase's network fetch.
            JSONObject values = readServer();
            cache.write(values);
            metadata.setLastFetchTime(now);
            return Tasks.forResult(values);
        } catch (IOException | JSONException e) {
            return Tasks.forException(e);
        }
    }

    public JSONObject readServer() throws IOException, JSONException {
        String path = System.getProperty(FILE_PROPERTY);
        if (path == null || path.isEmpty()) {
            throw new IOException("No remote config server: system property " + FILE_PROPERTY + " is not set");
        }
        try {
            return new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IOException("Remote config server file unreadable: " + path, e);
        }
    }
}
