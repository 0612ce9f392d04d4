package config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.concurrent.Callable;

/**
 * Replacement for the job of FirebaseRemoteConfig.setConfigSettingsAsync: stores the settings'
 * minimum fetch interval in the fetch metadata. Such Callables share one class with an int kind;
 * only kind 0 (settings update) is made by the program.
 */
public final class SettingsUpdateTask implements Callable<Void> {
    public final RemoteConfig config;
    public final int kind;
    public final FirebaseRemoteConfigSettings settings;

    public SettingsUpdateTask(RemoteConfig config, int kind, FirebaseRemoteConfigSettings settings) {
        this.config = config;
        this.kind = kind;
        this.settings = settings;
    }

    @Override
    public Void call() {
        // Stores only the minimum fetch interval, while Firebase also stores the fetch timeout;
        // the kind is ignored.
        config.fetcher.metadata.setMinimumFetchInterval(settings.getMinimumFetchIntervalInSeconds());
        return null;
    }
}
