/*
 * An immutable pair set once in the constructor: a flag for whether the app is installed, and the
 * intent that opens the link.
 */
package common;

import android.content.Intent;

/**
 * Whether the app that should open a link is installed, and the intent that opens the link in it.
 */
public final class AppLaunchInfo {
    public final boolean installed;
    public final Intent intent;

    public AppLaunchInfo(boolean installed, Intent intent) {
        this.installed = installed;
        this.intent = intent;
    }
}
