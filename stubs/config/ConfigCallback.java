package config;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

/**
 * Replacement for the continuation of Firebase's fetchAndActivate: after a successful fetch it
 * activates the fetched values.
 */
public final class ConfigCallback implements SuccessContinuation<Object, Boolean> {
    public final RemoteConfig config;

    public ConfigCallback(RemoteConfig config) {
        this.config = config;
    }

    @Override
    public Task<Boolean> then(Object fetchResult) {
        return config.activate();
    }
}
