/*
 * Drives a self-repeating background slideshow for the main screen (kind 0) or the splash screen
 * (any other kind). Until two images are ready, a run lists the suits asset folder and starts one
 * Glide load per file. Each result goes to a DrawableLoadTarget that fills the host's drawables
 * array. After that, each run cross-fades from the current image to the next and advances the
 * host's mode index, then reposts itself on the host's handler.
 */
package app.ui2;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.melnomex.photosuit.MainActivity;
import com.melnomex.photosuit.MyApp;
import com.melnomex.photosuit.SplasActivity;

public final class BackgroundTransitionTask implements Runnable {
    /**
     * 0 selects MainActivity and any other value SplasActivity; the host must be that class or the
     * cast throws ClassCastException.
     */
    public final int kind;
    public final BaseActivity host;

    @Override
    public final void run() {

        switch (kind) {
            case 0: {
                MainActivity mainActivity1 = (MainActivity) host;


                // Only the first two slots are tested, since a transition needs two images; until
                // both are loaded, every run starts loading again with a fresh array and counter.
                if (mainActivity1.drawables == null || mainActivity1.drawables[0] == null || mainActivity1.drawables[1] == null) {
                    try {
                        String[] files = mainActivity1.getAssets().list("suits");

                        // At least two files are needed; with zero or one the array stays unset
                        // and the next run tries again.
                        if (files != null && files.length > 1) {

                            String[] images = new String[files.length];
                            for (int i = 0; i < files.length; i++) {
                                images[i] = "file:///android_asset/suits/" + files[i];
                            }

                            // Sized to the file count so each completed load gets its own slot;
                            // slots fill in completion order, not file order.
                            mainActivity1.drawables = new Drawable[images.length];

                            final int[] counter = {0};

                            for (int i = 0; i < images.length; i++) {
                                String f = images[i];
                                RequestBuilder<Drawable> request = Glide.with(MyApp.getInstance())
                                        .load(f);
                                request.into(new DrawableLoadTarget(mainActivity1, counter, images, 0));

                            }
                        }
                    } catch (Exception e) {
                        Log.d("MainActivity", "startBackgroundTransitionDrawable: " + e.getMessage());
                    }
                } else {
                    // Example with three images and mode 2: dr[0] takes slot 2, mode becomes 3 and
                    // wraps to 0, and dr[1] takes slot 0, so mode ends on the image now faded in.
                    if (mainActivity1.mode >= mainActivity1.drawables.length)
                        mainActivity1.mode = 0;

                    Drawable[] dr = new Drawable[2];
                    dr[0] = mainActivity1.drawables[mainActivity1.mode++];

                    if (mainActivity1.mode >= mainActivity1.drawables.length)
                        mainActivity1.mode = 0;
                    dr[1] = mainActivity1.drawables[mainActivity1.mode];

                    TransitionDrawable td = new TransitionDrawable(dr);
                    td.setCrossFadeEnabled(true);
                    // Fades over 2000 ms, half of the 4000 ms repost delay, so each image rests
                    // fully shown before the next run.
                    td.startTransition(2000);
                    mainActivity1.binding.mainInclude.mainBackground.setImageDrawable(td);
                }
                // Reposting here, after the catch as well, keeps the loop going even when listing
                // the assets fails.
                mainActivity1.handler.postDelayed(this, 4000);
                break;

            }

            default: {
                SplasActivity splasActivity = (SplasActivity) host;


                if (splasActivity.drawables == null || splasActivity.drawables[0] == null || splasActivity.drawables[1] == null) {
                    try {
                        String[] files = splasActivity.getAssets().list("suits");

                        if (files != null && files.length > 1) {

                            String[] images = new String[files.length];
                            for (int i = 0; i < files.length; i++) {
                                images[i] = "file:///android_asset/suits/" + files[i];
                            }

                            splasActivity.drawables = new Drawable[images.length];

                            final int[] counter = {0};

                            for (int i = 0; i < images.length; i++) {
                                String f = images[i];
                                RequestBuilder<Drawable> request = Glide.with(MyApp.getInstance())
                                        .load(f);
                                request.into(new DrawableLoadTarget(splasActivity, counter, images, 1));

                            }
                        }
                    } catch (Exception e) {
                        Log.d("SplasActivity", "startBackgroundTransitionDrawable: " + e.getMessage());
                    }
                } else {
                    if (splasActivity.mode >= splasActivity.drawables.length)
                        splasActivity.mode = 0;

                    Drawable[] dr = new Drawable[2];
                    dr[0] = splasActivity.drawables[splasActivity.mode++];

                    if (splasActivity.mode >= splasActivity.drawables.length)
                        splasActivity.mode = 0;
                    dr[1] = splasActivity.drawables[splasActivity.mode];

                    TransitionDrawable td = new TransitionDrawable(dr);
                    td.setCrossFadeEnabled(true);
                    td.startTransition(2000);
                    ((ImageView) splasActivity.binding.backgroundImage).setImageDrawable(td);
                }
                // Same steps as the main branch, but reposted every 1200 ms, before the 2000 ms
                // fade can finish.
                splasActivity.handler.postDelayed(this, 1200);
            }

        }

    }

    public BackgroundTransitionTask(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.host = baseActivity;
    }
}
