/*
 * Shows the photos saved in the created-photo folder as a two-column grid of thumbnails, with a
 * banner ad, back handling on both the back button and the title strip, and an interstitial on
 * system back. onCreate inflates the layout, checks each required child view, and packs them into
 * an AdManager binding. It then wires the listeners and fills the RecyclerView with each file's
 * absolute path.
 */
package com.melnomex.photosuit;

import ads.AdManager;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

import app.ui2.BackClickListener;
import app.ui2.BaseActivity;
import app.ui2.GestureListener;
import app.ui2.RecyclerTouchListener;
import app.ui2.ThumbnailAdapter;

import app.ui.AnimUtilsKt;

public class CreationActivity extends BaseActivity {
    public LayoutInflater inflater;
    public AdManager binding;
    public int selectedIndex = 0;

    @Override
    public final void onBackPressed() {
        // The interstitial call comes before super.onBackPressed, which finishes the activity.
        AdManager.getInstance().showInterstitial(this, null);
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View viewInflate = getLayoutInflater().inflate(R.layout.creation_activity, null, false);
        // i always holds the id of the view being looked up, so if a lookup returns null the
        // exception at the end names that view.
        int i = R.id.adView_shareactivity;
        AdView adView = ViewBindings.findChildViewById(viewInflate, R.id.adView_shareactivity);
        if (adView != null) {
            i = R.id.adcontainer;
            LinearLayout linearLayout = ViewBindings.findChildViewById(viewInflate, R.id.adcontainer);
            if (linearLayout != null) {
                i = R.id.app_strip;
                TextView textView = ViewBindings.findChildViewById(viewInflate, R.id.app_strip);
                if (textView != null) {
                    i = R.id.backBtn;
                    Button button = ViewBindings.findChildViewById(viewInflate, R.id.backBtn);
                    if (button != null) {
                        i = R.id.recyclerView_creation;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(viewInflate, R.id.recyclerView_creation);
                        if (recyclerView != null) {
                            // The binding's fields follow the constructor order: thirdView is the
                            // ad container, fourthView the title strip, fifthView the back button
                            // and sixthView the grid.
                            this.binding = new AdManager((ConstraintLayout) viewInflate, adView, linearLayout, textView, button, recyclerView, 12);
                            setContentView(this.binding.getRoot());
                            // The detector is passed to the RecyclerTouchListener that is added to
                            // the grid at the end of this method.
                            GestureDetector gestureDetector = new GestureDetector(this, new GestureListener(0, this));
                            AnimUtilsKt.setOnClickAction((Button) this.binding.fifthView, new BackClickListener(this, 0));
                            AnimUtilsKt.setOnClickAction((TextView) this.binding.fourthView, new BackClickListener(this, 1));
                            AdManager.getInstance().loadBanner(this, (LinearLayout) this.binding.thirdView);
                            // Held by this activity alone, so it goes with the activity.
                            inflater = getLayoutInflater();
                            // listFiles gives no ordering guarantee, so thumbnails appear in
                            // whatever order the file system returns them.
                            File[] files = new File(MyApp.getInstance().getCreatedPhotoDir()).listFiles();
                            ArrayList arrayList = new ArrayList();
                            for (File file : files) {
                                arrayList.add(file.getAbsolutePath());
                            }
                            ((RecyclerView) this.binding.sixthView).setLayoutManager(new GridLayoutManager(this, 2));
                            ((RecyclerView) this.binding.sixthView).setAdapter(new ThumbnailAdapter(this, arrayList));
                            ((RecyclerView) this.binding.sixthView).addOnItemTouchListener(new RecyclerTouchListener(this, gestureDetector));
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing. getResourceName turns the id in i into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }
}
