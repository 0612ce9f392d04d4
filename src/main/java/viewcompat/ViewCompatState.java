/*
 * Holds one public static raw WeakHashMap with no initialiser, so it stays null until something
 * assigns it.
 */
package viewcompat;

import java.util.WeakHashMap;

/**
 * Declared only for a role of app.core.WrapperAdapter that nothing in the app uses; the smallest
 * declaration that lets WrapperAdapter compile.
 */
public final class ViewCompatState {
    public static WeakHashMap weakViewMap;
}
