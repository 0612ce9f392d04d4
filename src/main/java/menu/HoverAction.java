/*
 * A Runnable whose constructor accepts a WrapperAdapter, a SubmenuInfo, a menu item, a MenuBuilder
 * and a kind but keeps none, and whose run does nothing.
 */
package menu;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import app.core.WrapperAdapter;

/**
 * Declared only for a role of app.core.WrapperAdapter that nothing in the app uses; the smallest
 * declaration that lets WrapperAdapter compile.
 */
public class HoverAction implements Runnable {
    public HoverAction(WrapperAdapter owner, SubmenuInfo next, MenuItem item, MenuBuilder menu, int kind) {
    }

    @Override
    public void run() {
    }
}
