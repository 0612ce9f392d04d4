/*
 * Tests the eraser both inside a running editor and as a bare EraserView. The editor tests open
 * the erase tools from the home bar and drive relEraseMain with synthetic drags, converting photo
 * points to container points through the eraser's image matrix. The bare tests build a 100x100
 * view over a 100x100 blue photo with radius 10 and offset 30, so touch points and photo pixels
 * can be compared directly. EraseTask.eraseByThreshold is checked on its own, from pixels and
 * confidences to pixels.
 */
package eraser;

import static com.melnomex.photosuit.TestSupport.HALF;
import static com.melnomex.photosuit.TestSupport.SUBJECT;
import static com.melnomex.photosuit.TestSupport.click;
import static com.melnomex.photosuit.TestSupport.startEditor;
import static com.melnomex.photosuit.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.eraser.EraseTask;
import app.suit.EditorFragment;
import app.suit.EditorHomeFragment;
import app.suit.EraseFragment;

import com.melnomex.photosuit.EditorActivity;
import com.melnomex.photosuit.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The eraser tool, and the brush, threshold and undo rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class EraserViewTest {
    /**
     * An opaque colour unlike SUBJECT and HALF, so any erased pixel stands out as TRANSPARENT
     * against it.
     */
    static final int BLUE = 0xFF3366CC;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Takes x, y pairs and must get whole pairs. The first pair is sent as ACTION_DOWN and the
     * rest as ACTION_MOVE, then ACTION_UP repeats the last point; all events share one timestamp.
     */
    static void drag(View view, float... xy) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, xy[i], xy[i + 1], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
    }

    /** Where photo point (x, y) shows in the eraser's container (the canvas the finger touches). */
    static float[] onCanvas(EraserView eraser, float x, float y) {
        float[] point = {x, y};
        // The image matrix maps photo pixels into the eraser's own coordinates; adding its left
        // and top moves them into the container, where the drags are dispatched.
        eraser.getImageMatrix().mapPoints(point);
        point[0] += eraser.getLeft();
        point[1] += eraser.getTop();
        return point;
    }

    static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // A row-major copy with a stride equal to the width, so two bitmaps of the same size
        // compare element by element.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    static EraseFragment openEraser(EditorActivity activity) {
        EditorHomeFragment home = (EditorHomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        click(home.binding.secondOption);
        // click idles long enough for the tool fragment to be added, so the tag lookup finds it.
        return (EraseFragment) activity.getSupportFragmentManager().findFragmentByTag("EraseBtnFragment");
    }

    @Test
    public void eraserToolErasesRepairsZoomsAndMagics() throws Exception {
        EditorActivity activity = startEditor(tmp.getRoot());
        EditorFragment editor = activity.editorFragment;
        EraserView eraser = editor.eraserView;
        EraseFragment tools = openEraser(activity);
        int cx = eraser.bitmap.getWidth() / 2;
        int cy = eraser.bitmap.getHeight() / 2;
        // A snapshot taken before any stroke, which the repair stroke must restore exactly.
        int[] untouched = pixels(eraser.bitmap);

        // Manual: the brush of the radius bar erases the offset bar's distance above the finger.
        click(tools.binding.thirdOption);
        assertEquals(EraserView.MODE_MANUAL, eraser.mode);
        // The chosen option gets the image background, and the other options a plain colour.
        assertTrue(tools.binding.thirdOption.getBackground() instanceof BitmapDrawable);
        assertTrue(tools.binding.fifthOption.getBackground() instanceof ColorDrawable);
        assertEquals(View.VISIBLE, editor.binding.seekContainer.getVisibility());
        assertEquals(View.VISIBLE, editor.binding.layOffsetSeek.getVisibility());
        // Set before the drag: the bars give the brush radius and the distance of the erased point
        // above the finger.
        editor.binding.radiusSeekbar.setProgress(8);
        editor.binding.offsetSeekbar.setProgress(170);
        float[] finger = onCanvas(eraser, cx, cy);
        // The finger goes 20 px below the photo's centre on the canvas, so the centre can only be
        // reached because the brush works above the finger.
        finger[1] += 20;
        drag(editor.binding.relEraseMain, finger[0], finger[1], finger[0] + 30, finger[1]);
        assertEquals(Color.TRANSPARENT, eraser.bitmap.getPixel(cx, cy));
        float[] underFinger = {finger[0] - eraser.getLeft(), finger[1] - eraser.getTop()};
        Matrix inverse = new Matrix();
        eraser.getImageMatrix().invert(inverse);
        inverse.mapPoints(underFinger);
        // Maps the finger back into photo pixels: the pixel right under the finger is still
        // SUBJECT, so the stroke landed above the finger and not at it.
        assertEquals(SUBJECT, eraser.bitmap.getPixel((int) underFinger[0], (int) underFinger[1]));

        // Repair: the same stroke brings back all that it erased.
        click(tools.binding.fourthOption);
        assertEquals(EraserView.MODE_REPAIR, eraser.mode);
        drag(editor.binding.relEraseMain, finger[0], finger[1], finger[0] + 30, finger[1]);
        // The same stroke in Repair restores every pixel the erase removed, checked across the
        // whole bitmap.
        assertArrayEquals(untouched, pixels(eraser.bitmap));

        // Zoom: a drag on the canvas moves it, and the bars go away.
        click(tools.binding.fifthOption);
        assertEquals(EraserView.MODE_ZOOM, eraser.mode);
        assertEquals(View.INVISIBLE, editor.binding.seekContainer.getVisibility());
        // A drag from (10,10) to (40,25) moves the container by (30,15), the finger's whole
        // displacement.
        drag(editor.binding.relEraseMain, 10, 10, 40, 25);
        assertEquals(30f, editor.binding.relEraseMain.getTranslationX(), 0.01f);
        assertEquals(15f, editor.binding.relEraseMain.getTranslationY(), 0.01f);

        // Magic: the threshold bar erases what the segmentation is less sure of.
        click(tools.binding.secondOption);
        assertEquals(EraserView.MODE_MAGIC, eraser.mode);
        assertEquals(View.VISIBLE, editor.binding.layThresholdSeek.getVisibility());
        // x 20 of the 200 px photo, scaled to the bitmap's width; it falls in the HALF band, which
        // covers x 6 to 39 before scaling.
        int bandX = eraser.bitmap.getWidth() * 20 / 200;
        assertEquals(HALF, eraser.bitmap.getPixel(bandX, cy));
        // Progress 80 is above the band's confidence of about 0.5, so the band is erased; the
        // magic erase runs in the background until busy clears.
        editor.binding.thresholdSeekbar.setProgress(80);
        waitFor("the magic erase", () -> !eraser.busy);
        assertEquals(Color.TRANSPARENT, eraser.bitmap.getPixel(bandX, cy));
        // The subject at the centre has a higher confidence and stays.
        assertEquals(SUBJECT, eraser.bitmap.getPixel(cx, cy));
    }

    /** In Repair the guide's photo lies exactly under the eraser's photo, which stays put. */
    @Test
    public void repairGuideLiesUnderThePhotoWhichStaysPut() throws Exception {
        EditorActivity activity = startEditor(tmp.getRoot());
        EditorFragment editor = activity.editorFragment;
        EraserView eraser = editor.eraserView;
        EraseFragment tools = openEraser(activity);
        // The photo's corners mapped into the eraser before Repair, as left, top, right, bottom,
        // so the test can show that Repair does not move it.
        float[] before = {0, 0, eraser.bitmap.getWidth(), eraser.bitmap.getHeight()};
        eraser.getImageMatrix().mapPoints(before);
        int[] at = new int[2];
        eraser.getLocationOnScreen(at);
        click(tools.binding.fourthOption);
        assertEquals(View.VISIBLE, editor.overlayView.getVisibility());

        // The guide's photo is its opaque part (the rest is the transparent frame around it).
        Bitmap guide = ((BitmapDrawable) editor.overlayView.getDrawable()).getBitmap();
        // Starts with an empty box, the minimums at the far edges and the maximums at zero, and
        // grows it over every fully opaque pixel; right and bottom are exclusive.
        int left = guide.getWidth(), top = guide.getHeight(), right = 0, bottom = 0;
        for (int x = 0; x < guide.getWidth(); x++) {
            for (int y = 0; y < guide.getHeight(); y++) {
                if (Color.alpha(guide.getPixel(x, y)) == 0xFF) {
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                    right = Math.max(right, x + 1);
                    bottom = Math.max(bottom, y + 1);
                }
            }
        }
        int[] guideAt = new int[2];
        editor.overlayView.getLocationOnScreen(guideAt);
        float[] photo = {0, 0, eraser.bitmap.getWidth(), eraser.bitmap.getHeight()};
        eraser.getImageMatrix().mapPoints(photo);
        int[] now = new int[2];
        eraser.getLocationOnScreen(now);
        assertArrayEquals(at, now);
        assertArrayEquals(before, photo, 0.01f);
        // The guide's opaque box on screen must match the photo's rectangle on screen within 1 px.
        assertArrayEquals(new float[] {guideAt[0] + left, guideAt[1] + top, guideAt[0] + right, guideAt[1] + bottom},
                new float[] {now[0] + photo[0], now[1] + photo[1], now[0] + photo[2], now[1] + photo[3]}, 1.0f);
    }

    static EraserView eraser(int mode) {
        EraserView view = new EraserView(RuntimeEnvironment.getApplication());
        // A 100x100 photo in a 100x100 view, so the checks below read photo pixels at the same
        // coordinates as the touches.
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(BLUE);
        view.setImageBitmap(photo);
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        // Made active and given a mode so that touches act on the bitmap.
        view.setActive(true);
        view.setMODE(mode);
        view.setRadius(10);
        view.setOffset(30);
        return view;
    }

    @Test
    public void brushWorksADiscAboveTheFingerScaledByTheZoom() {
        EraserView view = eraser(EraserView.MODE_MANUAL);
        // A single down and up at (50,80): offset 30 puts the centre at (50,50) and radius 10
        // clears y 40 to 60, so (50,41) goes while (50,38) and the finger's own point stay.
        drag(view, 50, 80);
        assertEquals(Color.TRANSPARENT, view.bitmap.getPixel(50, 50));
        assertEquals(Color.TRANSPARENT, view.bitmap.getPixel(50, 41));
        assertEquals(BLUE, view.bitmap.getPixel(50, 38));
        assertEquals(BLUE, view.bitmap.getPixel(50, 80));

        // At twice the zoom, radius and offset are half as many photo pixels.
        view.setScale(2.0f);
        // At scale 2 the radius is 5 and the offset 15: touching (20,35) centres the disc at
        // (20,20), so (20,23) goes and (20,27), 7 px away, stays.
        drag(view, 20, 35);
        assertEquals(Color.TRANSPARENT, view.bitmap.getPixel(20, 23));
        assertEquals(BLUE, view.bitmap.getPixel(20, 27));

        // Outside the brush modes the eraser leaves touches to the canvas.
        view.setMODE(EraserView.MODE_ZOOM);
        // Had this touch erased, the disc would be centred at (80,50), yet that pixel stays BLUE.
        drag(view, 80, 80);
        assertEquals(BLUE, view.bitmap.getPixel(80, 50));
    }

    @Test
    public void thresholdErasesWhatIsLessSureThanIt() {
        Bitmap photo = Bitmap.createBitmap(4, 1, Bitmap.Config.ARGB_8888);
        photo.eraseColor(BLUE);
        // Threshold 30 means confidence 0.3: 0 and 0.29 are below it and go, while 0.3 and 1 stay,
        // so a confidence equal to the threshold keeps the pixel.
        int[] erased = EraseTask.eraseByThreshold(photo, new float[] {0f, 0.29f, 0.3f, 1f}, 30);
        assertArrayEquals(new int[] {Color.TRANSPARENT, Color.TRANSPARENT, BLUE, BLUE}, erased);
    }

    @Test
    public void undoAndRedoStepThroughTheChanges() {
        EraserView view = eraser(EraserView.MODE_MANUAL);
        // Two strokes centred at (20,20) and (70,20), each its own undo step.
        drag(view, 20, 50);
        drag(view, 70, 50);
        // Undo removes the latest stroke first.
        assertTrue(view.undo());
        assertEquals(BLUE, view.bitmap.getPixel(70, 20));
        assertEquals(Color.TRANSPARENT, view.bitmap.getPixel(20, 20));
        assertTrue(view.undo());
        assertEquals(BLUE, view.bitmap.getPixel(20, 20));
        // Once the first change is undone there is nothing left to undo.
        assertFalse(view.undo());
        // Redo applies the first stroke again, and only that one.
        assertTrue(view.redo());
        assertEquals(Color.TRANSPARENT, view.bitmap.getPixel(20, 20));
        // A new change drops what could be redone.
        drag(view, 50, 90);
        // The new stroke at (50,60) empties the redo list, so the second stroke stays undone.
        assertFalse(view.redo());
        assertEquals(BLUE, view.bitmap.getPixel(70, 20));
    }
}
