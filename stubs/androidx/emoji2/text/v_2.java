package androidx.emoji2.text;

import remote.ConfigFetcher;

/**
 * Stand-in for FirebaseRemoteConfigSettings and its Builder, under the R8 name the code uses (one
 * class serves both: new v_2() is the builder, new v_2(builder) the settings). Field b is the
 * minimum fetch interval in seconds.
 */
public final class v_2 {
    public long b = ConfigFetcher.DEFAULT_MINIMUM_FETCH_INTERVAL;

    public v_2() {
    }

    public v_2(v_2 builder) {
        this.b = builder.b;
    }
}
