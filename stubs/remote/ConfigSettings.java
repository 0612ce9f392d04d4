package remote;

import android.content.SharedPreferences;

/**
 * Replacement for Firebase's ConfigMetadataClient: the fetch metadata (minimum fetch interval and
 * time of the last successful fetch) in its own preferences file.
 */
public final class ConfigSettings {
    public static final String MINIMUM_FETCH_INTERVAL_KEY = "minimum_fetch_interval_in_seconds";
    public static final String LAST_FETCH_TIME_KEY = "last_fetch_time_in_millis";

    public final SharedPreferences prefs;

    public ConfigSettings(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * ConfigMetadataClient also keeps the fetch timeout, last fetch status and backoff, none of
     * which this stub holds.
     */
    public void setMinimumFetchInterval(long seconds) {
        prefs.edit().putLong(MINIMUM_FETCH_INTERVAL_KEY, seconds).commit();
    }

    /** 0 when nothing has been fetched yet. */
    public long getLastFetchTime() {
        return prefs.getLong(LAST_FETCH_TIME_KEY, 0L);
    }

    public void setLastFetchTime(long millis) {
        prefs.edit().putLong(LAST_FETCH_TIME_KEY, millis).commit();
    }
}
