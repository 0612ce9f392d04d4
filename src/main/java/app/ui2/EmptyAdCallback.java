package app.ui2;

import com.melnomex.photosuit.MyApp;

/**
 * Callback that does nothing when the ad flow ends; it only reads the application instance.
 */
public final class EmptyAdCallback implements AdCallback {
    @Override
    public final void onAdFinished() {
        // The instance is only read and then discarded.
        MyApp myApplication = MyApp.instance;
    }
}
