/*
 * A static holder for one value, the status bar height, that screens share.
 */
package common;

/**
 * Screen measures shared by the screens; BaseActivity stores the status bar height here.
 */
public final class DensityUtil {
    public static int statusBarHeight;
}
