/*
 * Drives the text tool inside an editor. Typing fills a styled preview; the font, colour and
 * background panels change that preview; applying moves the same view onto the editor's text
 * layer, where touches drag and select it. setUp opens the tool before each test, so every test
 * starts on a fresh editor with the tool open. The binding fields d, f and g open panels, h
 * applies and i discards.
 */
package app.suit;

import static app.suit.SuitTestSupport.*;
import static com.melnomex.photosuit.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.StyleUtils;
import app.widget.StyledTextView;

import com.melnomex.photosuit.EditorActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The text tool. */
@RunWith(RobolectricTestRunner.class)
public class TextToolTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    EditorActivity editor;
    TextStyleFragment text;

    @Before
    public void setUp() throws Exception {
        editor = startEditor(tmp.getRoot());
        text = open(editor, "text", "TextFragment");
    }

    @Test
    public void typedTextIsStyledThenAppliedToTheCanvasWhereItMovesAndIsSelected() {
        text.editText.setText("Hello");
        StyledTextView preview = text.previewText;
        assertEquals("Hello", preview.getText().toString());

        // Seven fonts in assets/fonts, six a page: two pages, two dots.
        text.binding.d.performClick();
        idle();
        // Button d makes the panel in binding o visible.
        assertEquals(View.VISIBLE, text.binding.o.getRoot().getVisibility());
        assertEquals(2, text.fontPager.getAdapter().getCount());
        assertEquals(2, text.fontIndicator.getCount());
        // Font buttons carry their index as a tag; tag 1 sets font number 1 on the preview.
        text.fontPager.findViewWithTag(1).performClick();
        assertEquals(1, preview.getFontNum());

        text.binding.g.performClick();
        idle();
        // Colour bar progress indexes StyleUtils.colors directly, so progress 5 gives colors[5].
        text.txtColorBar.setProgress(5);
        assertEquals(StyleUtils.colors[5], preview.getTextColor());
        // Half of the bar's maximum gives a text alpha of 0.5.
        text.txtColorOpacityBar.setProgress(text.txtColorOpacityBar.getMax() / 2);
        assertEquals(0.5f, preview.getTextAlpha(), 0.01f);
        text.txtShadowColorBar.setProgress(7);
        assertEquals(StyleUtils.colors[7], preview.getShadowColor());
        // At shadow opacity progress 0 the preview reports a shadow size of 1.
        text.txtShadowOpacityBar.setProgress(0);
        assertEquals(1f, preview.getShadowSize(), 0.01f);

        // One button per image in assets/imagess/ground.
        text.binding.f.performClick();
        idle();
        // Three images give three buttons. A width above 0 shows they were laid out by the idle
        // after the click.
        assertEquals(3, text.txtBgContainer.getChildCount());
        assertTrue(text.txtBgContainer.getChildAt(0).getWidth() > 0);
        // Child 1 selects background 1 and gives the preview a background drawable.
        text.txtBgContainer.getChildAt(1).performClick();
        assertEquals(1, preview.getTextBackground());
        assertNotNull(preview.getBackground());

        text.binding.h.performClick();
        idle();
        // h closes the tool, and the preview view itself, not a copy, becomes the top child of the
        // text layer.
        assertNull(tool(editor, "TextFragment"));
        RelativeLayout layer = editor.editorFragment.binding.textStickerView;
        assertSame(preview, layer.getChildAt(layer.getChildCount() - 1));

        // One downTime is shared by all events of a gesture. Moving from (10,10) to (40,60) shifts
        // the view by 30 and 50.
        long t = SystemClock.uptimeMillis();
        preview.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        preview.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 40, 60, 0));
        preview.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 40, 60, 0));
        assertEquals(30f, preview.getTranslationX(), 0.5f);
        assertEquals(50f, preview.getTranslationY(), 0.5f);
        // Cleared first, so the assertion below proves the next touches set it.
        StyleUtils.savedText = null;
        // One second later, so the following DOWN starts a separate gesture.
        t += 1000;
        preview.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        preview.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 20, 20, 0));
        // A second touch 100 ms after the first one's down selects the text, which shows up as
        // StyleUtils.savedText.
        preview.dispatchTouchEvent(MotionEvent.obtain(t + 100, t + 100, MotionEvent.ACTION_DOWN, 20, 20, 0));
        assertSame(preview, StyleUtils.savedText);
    }

    @Test
    public void discardClosesAndLeavesTheCanvasAlone() {
        RelativeLayout layer = editor.editorFragment.binding.textStickerView;
        int before = layer.getChildCount();
        text.editText.setText("Gone");
        // i discards: the tool closes and the typed text adds no child to the layer.
        text.binding.i.performClick();
        idle();
        assertNull(tool(editor, "TextFragment"));
        assertEquals(before, layer.getChildCount());
    }

    @Test
    public void backgroundOpacityBarGivesTheBackgroundAlpha0To255() {
        // Background 0 is picked first, so the preview has a drawable whose alpha the bar can set.
        text.txtBgContainer.getChildAt(0).performClick();
        StyledTextView preview = text.previewText;
        int max = text.txtBgOpacityBar.getMax();
        text.txtBgOpacityBar.setProgress(max / 2);
        // Half of the maximum maps to about 127 of 255, with a delta of 1 for rounding, and also
        // sets the view alpha to 0.5.
        assertEquals(127, preview.getBackground().getAlpha(), 1);
        assertEquals(0.5f, preview.getAlpha(), 0.01f);
        text.txtBgOpacityBar.setProgress(max);
        assertEquals(255, preview.getBackground().getAlpha());
        text.txtBgOpacityBar.setProgress(0);
        assertEquals(0, preview.getBackground().getAlpha());
    }
}
