package com.google.firebase.remoteconfig;

import remote.ConfigFetcher;

/**
 * Part of the Firebase Remote Config replacement: FirebaseRemoteConfigSettings and its Builder,
 * with the one setting the app gives, the minimum fetch interval in seconds.
 */
public final class FirebaseRemoteConfigSettings {
    private final long minimumFetchIntervalInSeconds;

    private FirebaseRemoteConfigSettings(Builder builder) {
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    public long getMinimumFetchIntervalInSeconds() {
        return minimumFetchIntervalInSeconds;
    }

    public static final class Builder {
        private long minimumFetchIntervalInSeconds = ConfigFetcher.DEFAULT_MINIMUM_FETCH_INTERVAL;

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            // A negative interval is stored as given; the real builder rejects it with
            // IllegalArgumentException.
            this.minimumFetchIntervalInSeconds = seconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
