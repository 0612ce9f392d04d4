package app.suit;

import static app.suit.SuitTestSupport.*;
import static com.melnomex.photosuit.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import app.util.StyleUtils;

import com.melnomex.photosuit.EditorActivity;

import fragments.LocalBackgroundFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 8, job 2: the colour tool. */
@RunWith(RobolectricTestRunner.class)
public class ColorToolTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void barsColourTheCanvasBackgroundAndBackCloses() throws Exception {
        EditorActivity editor = startEditor(tmp.getRoot());
        click(SuitTestSupport.<LocalBackgroundFragment>open(editor, "bg", "bglocalfragment").binding.secondOption);
        ColorFragment colour = tool(editor, "colorfragment");
        ImageView canvasBackground = editor.editorFragment.binding.backgroundImageView;

        colour.binding.A.setProgress(7);
        assertEquals(StyleUtils.colors[7], ((ColorDrawable) canvasBackground.getBackground()).getColor());
        // The track-only twin bar moves the colour bar.
        colour.binding.B.setProgress(12);
        assertEquals(12, colour.binding.A.getProgress());
        assertEquals(StyleUtils.colors[12], ((ColorDrawable) canvasBackground.getBackground()).getColor());

        click(colour.binding.x);
        assertNull(tool(editor, "colorfragment"));
    }
}
