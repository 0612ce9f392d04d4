/*
 * Drives the home screen: button clicks by mode, the image-pick result and the three promoted
 * images. Modes 0 and 1 open CropActivity with an "inputAction" extra of gallery or camera, mode 2
 * opens saved creations, and any other mode goes back. A picked image Uri is sent to CropActivity
 * as intent data. showTopImages fills the promo slots from a list of items.
 */
package app.ui2;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import com.bumptech.glide.Glide;
import com.melnomex.photosuit.CropActivity;
import com.melnomex.photosuit.MainActivity;
import com.melnomex.photosuit.MyApp;

import java.util.ArrayList;

import callbacks.ClickCallback;
import items.ListItem;
import app.ui.AnimUtilsKt;

public final class MainClickListener implements ClickCallback, ActivityResultCallback {

    public final int mode;
    public final MainActivity activity;

    public MainClickListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MainActivity activity = this.activity;
        switch (mode) {
            case 0:
                Intent intent = new Intent(activity, CropActivity.class);
                intent.putExtra("inputAction", "gallery");
                activity.startActivity(intent);
                break;

            case 1:
                intent = new Intent(activity, CropActivity.class);
                intent.putExtra("inputAction", "camera");
                activity.startActivity(intent);
                break;

            case 2:
                activity.openCreations();
                break;

            default:
                activity.onBackPressed();
                break;
        }
    }

    @Override
    public final void onActivityResult(Object o) {
        Uri uri = (Uri) o;
        MainActivity activity = this.activity;
        Log.d("MainActivity", "result: " + uri);
        // Only a non-null Uri opens CropActivity; a null result leaves the home screen as it is.
        if (uri != null) {
            Intent intent = new Intent(activity, CropActivity.class);
            intent.setData(uri);
            activity.startActivity(intent);
        }
    }

    /**
     * Reads items 0, 1 and 2, so the list must hold at least three ListItem entries, or get throws
     * IndexOutOfBoundsException.
     */
    public final void showTopImages(ArrayList list) {
        MainActivity activity = this.activity;
        if (activity.binding != null) {
            activity.binding.mainInclude.promoTitle.setVisibility(View.VISIBLE);
            activity.binding.mainInclude.promoLayout.setVisibility(View.VISIBLE);
            // Glide is bound to the application, so these loads are not tied to the activity's
            // lifecycle.
            Glide.with(MyApp.getInstance()).load(((ListItem) list.get(0)).imageUrl).into(activity.binding.mainInclude.promoImage1);
            Glide.with(MyApp.getInstance()).load(((ListItem) list.get(1)).imageUrl).into(activity.binding.mainInclude.promoImage2);
            Glide.with(MyApp.getInstance()).load(((ListItem) list.get(2)).imageUrl).into(activity.binding.mainInclude.promoImage3);
            // Each promo image gets an ItemClickListener that holds the same list and its own
            // index, from 0 to 2.
            AnimUtilsKt.setOnClickAction(activity.binding.mainInclude.promoImage1, new ItemClickListener(activity, list, 0));
            AnimUtilsKt.setOnClickAction(activity.binding.mainInclude.promoImage2, new ItemClickListener(activity, list, 1));
            AnimUtilsKt.setOnClickAction(activity.binding.mainInclude.promoImage3, new ItemClickListener(activity, list, 2));
        }
    }
}
