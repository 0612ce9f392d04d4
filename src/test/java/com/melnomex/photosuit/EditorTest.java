/*
 * Drives the photo editor end to end under Robolectric. Each test starts the editor on a generated
 * photo through TestSupport.startEditor, which waits for the scan to finish and for zoom mode to
 * be on. The tests then work the views by clicks and the back key, and check fragments, the back
 * stack, the eraser's mode and the saved file. All state is reached through the activity's
 * editorFragment and the view bindings. Clicks go through click, which idles the looper so that
 * fragment transactions and reveal animations finish before the asserts.
 */
package com.melnomex.photosuit;

import static com.melnomex.photosuit.TestSupport.SUBJECT;
import static com.melnomex.photosuit.TestSupport.click;
import static com.melnomex.photosuit.TestSupport.idle;
import static com.melnomex.photosuit.TestSupport.startEditor;
import static com.melnomex.photosuit.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.suit.EditorActionListener;
import app.suit.EditorFragment;
import app.suit.EditorHomeFragment;
import app.suit.EraseFragment;

import eraser.EraserView;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The editor loads the photo onto its canvas, opens and closes tools, saves the canvas. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * A fresh folder for each test holds the generated photo.png, so tests never read each other's
     * input.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void photoLoadsOntoTheCanvas() throws Exception {
        EditorActivity activity = startEditor(tmp.getRoot());
        Fragment toolBar = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertTrue(toolBar instanceof EditorHomeFragment);
        EditorFragment editor = activity.editorFragment;
        EraserView eraser = editor.eraserView;
        // The eraser sits in relEraseMain, which sits in maineditRel; the save test draws
        // maineditRel, so this nesting is what puts the photo into the saved image.
        assertSame(editor.binding.relEraseMain, eraser.getParent());
        assertSame(editor.binding.maineditRel, editor.binding.relEraseMain.getParent());
        // The photo is fitted to the canvas width; the magic pass took its plain border away.
        Bitmap photo = eraser.bitmap;
        assertEquals(editor.screenWidth, photo.getWidth());
        // startEditor writes a 200x50 photo, so fitting it to the width keeps the 4:1 ratio; the
        // tolerance allows for rounding of the scaled height.
        assertEquals(4.0, photo.getWidth() / (double) photo.getHeight(), 0.1);
        // The centre of the 200x50 photo, x 100, lies in the SUBJECT area (x 40 to 193), not in
        // the HALF band.
        assertEquals(SUBJECT, photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2));
        assertEquals(Color.TRANSPARENT, photo.getPixel(0, 0));
        // The scan overlay is hidden asynchronously, so it is polled rather than asserted once.
        waitFor("the scan to end", () -> editor.binding.imageScanContainer.getVisibility() == View.GONE);
        // Around it: the starting suit on the frame, the background, stickers and text layers.
        waitFor("the starting suit", () -> editor.binding.suitImageView.getDrawable() != null);
        assertSame(editor.binding.maineditRel, editor.binding.backgroundImageView.getParent());
        assertSame(editor.binding.maineditRel, editor.binding.stickerView.getParent());
        assertSame(editor.binding.maineditRel, editor.binding.textStickerView.getParent());
    }

    @Test
    public void toolsOpenAndBackClosesTheLastFirstThenAsksToExit() throws Exception {
        EditorActivity activity = startEditor(tmp.getRoot());
        EditorHomeFragment home = (EditorHomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // bg, text and sticker: each opens its tool, and back closes it again.
        View[] options = {home.binding.firstOption, home.binding.fifthOption, home.binding.thirdOption};
        // Parallel to options: tags[i] is the fragment tag that options[i] must open, so changing
        // one array needs the same change in the other.
        String[] tags = {"bglocalfragment", "TextFragment", "StickerFragment"};
        for (int i = 0; i < options.length; i++) {
            click(options[i]);
            assertNotNull(tags[i], activity.getSupportFragmentManager().findFragmentByTag(tags[i]));
            // The back press only schedules the pop; idle runs it, so the fragment is really gone
            // before the null check.
            activity.onBackPressed();
            idle();
            assertNull(tags[i], activity.getSupportFragmentManager().findFragmentByTag(tags[i]));
        }
        click(home.binding.fourthOption); // suit
        click(home.binding.secondOption); // eraser
        // The activity's own backStack list records both tools by tag, oldest first.
        assertEquals("[SuitLocalFragment, EraseBtnFragment]", activity.backStack.toString());
        EraseFragment eraseTools = (EraseFragment) activity.getSupportFragmentManager().findFragmentByTag("EraseBtnFragment");
        click(eraseTools.binding.thirdOption); // manual
        assertEquals(EraserView.MODE_MANUAL, activity.editorFragment.eraserView.mode);

        // The tool's own back button and the back key each close the last tool and go to zoom.
        click(eraseTools.binding.firstOption);
        // The erase tool's first option acts as its back button: it pops only the top tool, leaves
        // the suit tool in place and returns the eraser to zoom.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("EraseBtnFragment"));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("SuitLocalFragment"));
        assertEquals("[SuitLocalFragment]", activity.backStack.toString());
        assertEquals(EraserView.MODE_ZOOM, activity.editorFragment.eraserView.mode);
        // Manual mode is set directly here, so that the next back press is what must switch it
        // back to zoom.
        activity.switchEditMode("manual");
        activity.onBackPressed();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("SuitLocalFragment"));
        assertTrue(activity.backStack.isEmpty());
        assertEquals(EraserView.MODE_ZOOM, activity.editorFragment.eraserView.mode);

        // With no tool left, back no longer pops anything but shows the exit dialog, and the
        // activity finishes only after its positive button.
        activity.onBackPressed();
        idle();
        androidx.appcompat.app.AlertDialog dialog = activity.exitDialog.dialog;
        assertTrue(dialog.isShowing());
        assertTrue(!activity.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveWritesTheCanvasAndShowsIt() throws Exception {
        EditorActivity activity = startEditor(tmp.getRoot());
        EditorFragment editor = activity.editorFragment;
        // click idles only 500 ms while the save runs in the background, so the started activity
        // is polled for.
        click(editor.binding.saveButton);
        waitFor("the result screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageDisplayActivity.class.getName(), shown.getComponent().getClassName());
        File file = new File(shown.getStringExtra("filepath"));
        assertEquals(new File(MyApp.getInstance().getCreatedPhotoDir()), file.getParentFile());
        // The sticker controls are hidden before the canvas is drawn.
        assertFalse(editor.binding.stickerView.showIcons || editor.binding.stickerView.showBorder);

        View canvasView = editor.binding.maineditRel;
        // The reference is the live canvas redrawn at its laid-out size into an ARGB_8888 bitmap;
        // a different size or any differing pixel means the save drew something other than what
        // the canvas shows.
        Bitmap canvas = Bitmap.createBitmap(canvasView.getWidth(), canvasView.getHeight(), Bitmap.Config.ARGB_8888);
        canvasView.draw(new Canvas(canvas));
        BufferedImage saved = ImageIO.read(file);
        assertEquals(canvas.getWidth(), saved.getWidth());
        assertEquals(canvas.getHeight(), saved.getHeight());
        int subject = 0;
        for (int y = 0; y < saved.getHeight(); y++) {
            for (int x = 0; x < saved.getWidth(); x++) {
                // Colours are compared as hex strings so that a failure message shows both values
                // readably, along with the pixel position.
                assertEquals("pixel " + x + "," + y, Integer.toHexString(canvas.getPixel(x, y)), Integer.toHexString(saved.getRGB(x, y)));
                subject += saved.getRGB(x, y) == SUBJECT ? 1 : 0;
            }
        }
        // A full pixel match alone would also pass on a blank canvas; counting SUBJECT pixels
        // shows that the photo itself was drawn.
        assertTrue("the photo is on the saved canvas", subject > 100);
    }

    /** The editor is gone before its save ends: the save still ends, and nothing opens, as on the back path. */
    @Test
    public void saveEndingAfterTheEditorIsGoneOpensNothing() throws Exception {
        EditorActivity activity = startEditor(tmp.getRoot());
        EditorFragment editor = activity.editorFragment;
        // The save button's action itself, so no idling lets the save end before the editor goes.
        new EditorActionListener(editor, 1).onClick(editor.binding.saveButton);
        // commitNow removes the fragment at once, before any queued save callback runs on the main
        // looper.
        activity.getSupportFragmentManager().beginTransaction().remove(editor).commitNow();
        // The progress dialog closing marks the end of the save even though its fragment is gone.
        waitFor("the save to end", () -> !editor.progressDialog.isShowing());
        // Nothing was started: the finished save did not open the result screen for the removed
        // editor.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
