package config;

import androidx.emoji2.text.v_2;

import java.util.concurrent.Callable;

/**
 * Replacement for the job of FirebaseRemoteConfig.setConfigSettingsAsync: stores the settings'
 * minimum fetch interval in the fetch metadata. R8 merged such Callables into one class with an
 * int kind; only kind 0 (settings update) is made by the program.
 */
public final class SettingsUpdateTask implements Callable<Void> {
    public final RemoteConfig config;
    public final int kind;
    public final v_2 settings;

    public SettingsUpdateTask(RemoteConfig config, int kind, v_2 settings) {
        this.config = config;
        this.kind = kind;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.fetcher.metadata.setMinimumFetchInterval(settings.b);
        return null;
    }
}
