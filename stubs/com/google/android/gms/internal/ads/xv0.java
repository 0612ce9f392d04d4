package com.google.android.gms.internal.ads;

/**
 * Declaration only, not a stand-in with behaviour: the AdMob SDK (internals) is not served here, and only a role of
 * app.core.WrapperAdapter that nothing in the app uses names this type. The smallest declaration
 * that lets WrapperAdapter compile.
 */
public interface xv0 {
    void logEvent(int code, long startMillis, String message);
}
