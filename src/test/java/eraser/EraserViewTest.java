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

/** Issue 11: the eraser tool, and the brush, threshold and undo rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class EraserViewTest {
    static final int BLUE = 0xFF3366CC;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static void drag(View view, float... xy) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, xy[i], xy[i + 1], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
    }

    @Test
    public void eraserToolErasesRepairsZoomsAndMagics() throws Exception {
        EditorActivity activity = startEditor(tmp.getRoot());
        EditorFragment editor = activity.editorFragment;
        EraserView eraser = editor.eraserView;
        EditorHomeFragment home = (EditorHomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        click(home.binding.secondOption);
        EraseFragment tools = (EraseFragment) activity.getSupportFragmentManager().findFragmentByTag("EraseBtnFragment");
        assertTrue(eraser.getImageMatrix().isIdentity());
        int cx = eraser.bitmap.getWidth() / 2;
        int cy = eraser.bitmap.getHeight() / 2;

        // Manual: the brush of the radius bar erases the offset bar's distance above the finger.
        click(tools.binding.thirdOption);
        assertEquals(EraserView.MODE_MANUAL, eraser.mode);
        assertTrue(tools.binding.thirdOption.getBackground() instanceof BitmapDrawable);
        assertTrue(tools.binding.fifthOption.getBackground() instanceof ColorDrawable);
        assertEquals(View.VISIBLE, editor.binding.seekContainer.getVisibility());
        assertEquals(View.VISIBLE, editor.binding.layOffsetSeek.getVisibility());
        editor.binding.radiusSeekbar.setProgress(8);
        editor.binding.offsetSeekbar.setProgress(170);
        drag(eraser, cx, cy + 20);
        assertEquals(Color.TRANSPARENT, eraser.bitmap.getPixel(cx, cy + 9));
        assertEquals(SUBJECT, eraser.bitmap.getPixel(cx, cy + 12));

        // Repair brings the photo back under the brush.
        click(tools.binding.fourthOption);
        assertEquals(EraserView.MODE_REPAIR, eraser.mode);
        drag(eraser, cx, cy + 20);
        assertEquals(SUBJECT, eraser.bitmap.getPixel(cx, cy + 9));

        // Zoom: a drag on the canvas moves it, and the bars go away.
        click(tools.binding.fifthOption);
        assertEquals(EraserView.MODE_ZOOM, eraser.mode);
        assertEquals(View.INVISIBLE, editor.binding.seekContainer.getVisibility());
        drag(editor.binding.relEraseMain, 10, 10, 40, 25);
        assertEquals(30f, editor.binding.relEraseMain.getTranslationX(), 0.01f);
        assertEquals(15f, editor.binding.relEraseMain.getTranslationY(), 0.01f);

        // Magic: the threshold bar erases what the segmentation is less sure of.
        click(tools.binding.secondOption);
        assertEquals(EraserView.MODE_MAGIC, eraser.mode);
        assertEquals(View.VISIBLE, editor.binding.layThresholdSeek.getVisibility());
        int bandX = eraser.bitmap.getWidth() * 20 / 200;
        assertEquals(HALF, eraser.bitmap.getPixel(bandX, cy));
        editor.binding.thresholdSeekbar.setProgress(80);
        waitFor("the magic erase", () -> !eraser.busy);
        assertEquals(Color.TRANSPARENT, eraser.bitmap.getPixel(bandX, cy));
        assertEquals(SUBJECT, eraser.bitmap.getPixel(cx, cy));
    }

    static EraserView eraser(int mode) {
        EraserView view = new EraserView(RuntimeEnvironment.getApplication());
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(BLUE);
        view.setImageBitmap(photo);
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        view.setActive(true);
        view.setMODE(mode);
        view.setRadius(10);
        view.setOffset(30);
        return view;
    }

    @Test
    public void brushWorksADiscAboveTheFingerScaledByTheZoom() {
        EraserView view = eraser(EraserView.MODE_MANUAL);
        drag(view, 50, 80);
        assertEquals(Color.TRANSPARENT, view.bitmap.getPixel(50, 50));
        assertEquals(Color.TRANSPARENT, view.bitmap.getPixel(50, 41));
        assertEquals(BLUE, view.bitmap.getPixel(50, 38));
        assertEquals(BLUE, view.bitmap.getPixel(50, 80));

        // At twice the zoom, radius and offset are half as many photo pixels.
        view.setScale(2.0f);
        drag(view, 20, 35);
        assertEquals(Color.TRANSPARENT, view.bitmap.getPixel(20, 23));
        assertEquals(BLUE, view.bitmap.getPixel(20, 27));

        // Outside the brush modes the eraser leaves touches to the canvas.
        view.setMODE(EraserView.MODE_ZOOM);
        drag(view, 80, 80);
        assertEquals(BLUE, view.bitmap.getPixel(80, 50));
    }

    @Test
    public void thresholdErasesWhatIsLessSureThanIt() {
        Bitmap photo = Bitmap.createBitmap(4, 1, Bitmap.Config.ARGB_8888);
        photo.eraseColor(BLUE);
        int[] erased = EraseTask.eraseByThreshold(photo, new float[] {0f, 0.29f, 0.3f, 1f}, 30);
        assertArrayEquals(new int[] {Color.TRANSPARENT, Color.TRANSPARENT, BLUE, BLUE}, erased);
    }

    @Test
    public void undoAndRedoStepThroughTheChanges() {
        EraserView view = eraser(EraserView.MODE_MANUAL);
        drag(view, 20, 50);
        drag(view, 70, 50);
        assertTrue(view.undo());
        assertEquals(BLUE, view.bitmap.getPixel(70, 20));
        assertEquals(Color.TRANSPARENT, view.bitmap.getPixel(20, 20));
        assertTrue(view.undo());
        assertEquals(BLUE, view.bitmap.getPixel(20, 20));
        assertFalse(view.undo());
        assertTrue(view.redo());
        assertEquals(Color.TRANSPARENT, view.bitmap.getPixel(20, 20));
        // A new change drops what could be redone.
        drag(view, 50, 90);
        assertFalse(view.redo());
        assertEquals(BLUE, view.bitmap.getPixel(70, 20));
    }
}
