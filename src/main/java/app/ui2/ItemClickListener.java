/*
 * Handles a click on one of three listed items by opening its link, with the activity's referrer
 * parameters appended, through MainActivity.rateApp.
 */
package app.ui2;

import android.view.View;

import com.melnomex.photosuit.MainActivity;

import java.util.ArrayList;
import java.util.List;

import callbacks.ClickCallback;
import items.ListItem;

public final class ItemClickListener implements ClickCallback {
    public final int index;
    public final MainActivity activity;
    public final List items;

    @Override
    public final void onClick(View v) {
        // Index 0 and 1 read items 0 and 1, and any other index reads item 2; for that default
        // branch the list needs at least three entries, else get throws IndexOutOfBoundsException.
        switch (index) {
            case 0: {

                int i = MainActivity.DEFAULT_FLAG;
                String ref = ((ListItem) items.get(0)).link + activity.getReferrerParams();
                activity.rateApp(ref);
                break;
            }
            case 1: {
                int i = MainActivity.DEFAULT_FLAG;
                String ref = ((ListItem) items.get(1)).link + activity.getReferrerParams();
                activity.rateApp(ref);
                break;
            }
            default: {
                int i = MainActivity.DEFAULT_FLAG;
                String ref = ((ListItem) items.get(2)).link + activity.getReferrerParams();
                activity.rateApp(ref);
            }

        }

    }

    public ItemClickListener(MainActivity activity, ArrayList items, int i) {
        this.index = i;
        this.activity = activity;
        this.items = items;
    }
}
