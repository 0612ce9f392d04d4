/*
 * Holds two public fields, a Handler and an untyped List, both null until set.
 */
package menu;

import android.os.Handler;

import java.util.List;

/**
 * Declared only for a role of app.core.WrapperAdapter that nothing in the app uses; the smallest
 * declaration that lets WrapperAdapter compile.
 */
public class CascadingPopup {
    public Handler hoverHandler;
    public List showingMenus;
}
