package fetch;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import org.json.JSONObject;

import remote.ConfigFetcher;

/**
 * Replacement for the continuation of Firebase's ConfigFetchHandler.fetch: given the cached
 * fetched values, fetches anew unless the minimum fetch interval has not yet passed. Such
 * continuations share one class with an int kind; only kind 2 (fetch) is made by the program.
 */
public final class FetchTask implements Continuation<JSONObject, Task<JSONObject>> {
    public final int kind;
    public final long minimumFetchInterval;
    public final ConfigFetcher fetcher;

    public FetchTask(int kind, long minimumFetchIntervalInSeconds, ConfigFetcher fetcher) {
        this.kind = kind;
        this.minimumFetchInterval = minimumFetchIntervalInSeconds;
        this.fetcher = fetcher;
    }

    @Override
    public Task<JSONObject> then(Task<JSONObject> cached) {
        // Firebase's throttling backoff and custom headers are skipped, and the kind is ignored.
        return fetcher.fetchIfNeeded(cached, minimumFetchInterval);
    }
}
