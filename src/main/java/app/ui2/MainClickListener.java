package app.ui2;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.c_2;

import com.bumptech.glide.Glide;
import com.google.android.gms.internal.ads.oj;
import com.melnomex.photosuit.CropActivity;
import com.melnomex.photosuit.MainActivity;
import com.melnomex.photosuit.MyApp;

import java.util.ArrayList;

import common.ClickCallback;
import common.TopItem;
import app.ui.AnimUtilsKt;

/**
 * Handles main screen buttons by mode (0 gallery, 1 camera, 2 creations, any other back) and a
 * returned image result.
 */
public final class MainClickListener implements ClickCallback, c_2 {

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
                // This extra value tells the gallery entry apart from mode 1, which sends
                // "camera".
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
    public final void g(Object o) {
        Uri uri = (Uri) o;
        MainActivity activity = this.activity;
        Log.d("MainActivity", "result: " + uri);
        // A null uri means nothing was returned, so the crop screen is not opened.
        if (uri != null) {
            Intent intent = new Intent(activity, CropActivity.class);
            intent.setData(uri);
            activity.startActivity(intent);
        }
    }

    /**
     * Needs at least three items. Indexes 0 to 2 are read without a size check, so a shorter list
     * throws IndexOutOfBoundsException.
     */
    public final void showTopImages(ArrayList list) {
        MainActivity activity = this.activity;
        // Skipped when the binding is null, so nothing is shown.
        if (activity.binding != null) {
            ((TextView) ((oj) activity.binding.view).d).setVisibility(View.VISIBLE);
            ((LinearLayout) ((oj) activity.binding.view).c).setVisibility(View.VISIBLE);
            Glide.f(MyApp.getInstance()).j(((TopItem) list.get(0)).imageUrl).v((ImageView) ((oj) activity.binding.view).f);
            Glide.f(MyApp.getInstance()).j(((TopItem) list.get(1)).imageUrl).v((ImageView) ((oj) activity.binding.view).g);
            Glide.f(MyApp.getInstance()).j(((TopItem) list.get(2)).imageUrl).v((ImageView) ((oj) activity.binding.view).h);
            // Each image gets its own index (0, 1, 2), so a click refers to the matching list
            // entry.
            AnimUtilsKt.setOnClickAction((ImageView) ((oj) activity.binding.view).f, new ItemClickListener(activity, list, 0));
            AnimUtilsKt.setOnClickAction((ImageView) ((oj) activity.binding.view).g, new ItemClickListener(activity, list, 1));
            AnimUtilsKt.setOnClickAction((ImageView) ((oj) activity.binding.view).h, new ItemClickListener(activity, list, 2));
        }
    }
}
