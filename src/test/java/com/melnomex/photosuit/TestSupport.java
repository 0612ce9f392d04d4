/*
 * The helpers the Robolectric tests share. writePng makes a real PNG with a known layout of
 * colours, and startEditor opens EditorActivity on it and waits until the editor is ready.
 * idleFor, idle, waitFor, click and tap move the main looper so that posted work and animations
 * finish before a test asserts. waitFor mixes virtual clock steps with real sleeps, so it serves
 * both timers and background threads.
 */
package com.melnomex.photosuit;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import eraser.EraserView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the tests share: made images, the editor on a photo, clicks, taps and waits. */
public final class TestSupport {
    /** The photo's subject; its light border is what the segmenter stand-in takes for background. */
    public static final int SUBJECT = 0xFF22AA44;
    /** A band whose foreground confidence is about 0.5: kept at threshold 30, erased at 90. */
    public static final int HALF = 0xFFDDDDDD;

    /** A real w x h PNG (decoders see its true size): white, a subject 6 px in, its left 40 px the half band. */
    public static File writePng(File file, int w, int h) throws IOException {
        // Creates the parent folders, so a fresh temporary folder or a nested path works.
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                // inside leaves a 6 px white border on every side; for 200x50 it covers x 6 to 193
                // and y 6 to 43.
                boolean inside = x >= 6 && x < w - 6 && y >= 6 && y < h - 6;
                // Inside, columns below x 40 get HALF and the rest get SUBJECT, so in a 200 px
                // wide image the band is x 6 to 39.
                image.setRGB(x, y, !inside ? 0xFFFFFFFF : x < 40 ? HALF : SUBJECT);
            }
        }
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Starts the editor on a 200x50 photo and waits until the scan is over and zoom mode is on. */
    public static EditorActivity startEditor(File dir) throws Exception {
        return startEditor(Uri.fromFile(writePng(new File(dir, "photo.png"), 200, 50)));
    }

    /** Starts the editor on the photo as the crop screen does, and waits as above. */
    public static EditorActivity startEditor(Uri photo) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class).setData(photo);
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
        // Ready means the eraser view exists, has its source and has switched to zoom mode;
        // checking the view alone would return before the photo is loaded.
        waitFor("the photo on the canvas", () -> activity.editorFragment.eraserView != null
                && activity.editorFragment.eraserView.source != null
                && activity.editorFragment.eraserView.mode == EraserView.MODE_ZOOM);
        return activity;
    }

    /** Advances the main looper's clock, running what falls due. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void idle() {
        // The default step used after clicks and back presses.
        idleFor(500);
    }

    /**
     * Runs the main looper until the condition holds; background threads get up to 30 s of real
     * time, so a cold first load (Glide decoding on a busy machine) fits. The clock moves 50 ms a
     * round, so timers (the splash countdown) do not run far ahead of the wait.
     */
    public static void waitFor(String what, BooleanSupplier condition) throws Exception {
        // The deadline is real time, unlike the looper clock that moves inside the loop.
        long deadline = System.nanoTime() + Duration.ofSeconds(30).toNanos();
        do {
            idleFor(50);
            if (condition.getAsBoolean()) {
                return;
            }
            // A short real sleep gives background threads time to post their results to the main
            // looper.
            Thread.sleep(10);
        } while (System.nanoTime() < deadline);
        // fail throws, so a timeout ends the test and names the condition it waited for.
        fail("timed out waiting for " + what);
    }

    /** A click on a view whose action runs after its circular reveal. */
    public static void click(Object view) {
        ((View) view).performClick();
        // Half a second of clock lets the reveal finish and the view's action run.
        idle();
    }

    /** A finger tap on the grid or strip item at position, as the user makes it. */
    public static void tap(RecyclerView list, int position) {
        // findViewByPosition gives null for an item that is not laid out, so the list must already
        // show this position.
        View child = list.getLayoutManager().findViewByPosition(position);
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Both events use the same point, 50 ms apart, so the list sees a tap and not a scroll.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // idle() runs only what is due now, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
