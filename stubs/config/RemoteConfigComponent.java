package config;

import android.content.Context;

/**
 * Replacement for Firebase's RemoteConfigComponent: makes and keeps the default RemoteConfig
 * instance of the app.
 */
public final class RemoteConfigComponent {
    public final Context context;
    public RemoteConfig defaultConfig;

    public RemoteConfigComponent(Context context) {
        this.context = context;
    }

    /**
     * Keeps only the default instance; Firebase keeps one instance per namespace.
     */
    public synchronized RemoteConfig getDefault() {
        if (defaultConfig == null) {
            defaultConfig = new RemoteConfig(context);
        }
        return defaultConfig;
    }
}
