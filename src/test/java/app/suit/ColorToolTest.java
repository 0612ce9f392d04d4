/*
 * Robolectric tests of the colour tool, reached through the background tool's second option. The
 * seek bar's position picks an entry of StyleUtils.colors for the canvas background. On a JPEG
 * photo, the pixels the scan erased must be transparent in a bitmap that has alpha.
 */
package app.suit;

import static app.suit.SuitTestSupport.*;
import static com.melnomex.photosuit.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.ImageView;

import app.util.StyleUtils;

import com.melnomex.photosuit.EditorActivity;

import fragments.LocalBackgroundFragment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The colour tool. */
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

        // Progress 7 maps straight to index 7 of StyleUtils.colors, set as a ColorDrawable
        // background.
        colour.binding.sbTxtcolor.setProgress(7);
        assertEquals(StyleUtils.colors[7], ((ColorDrawable) canvasBackground.getBackground()).getColor());
        // The track-only twin bar moves the colour bar.
        colour.binding.sbTxtcolorSec.setProgress(12);
        assertEquals(12, colour.binding.sbTxtcolor.getProgress());
        assertEquals(StyleUtils.colors[12], ((ColorDrawable) canvasBackground.getBackground()).getColor());

        click(colour.binding.backBtn);
        assertNull(tool(editor, "colorfragment"));
    }

    /**
     * On a JPEG photo, as the crop screen hands it on, what the scan erased lets the
     * chosen colour through. The host's canvas copies bitmap pixels without blending them, so the
     * test reads what decides the blend: the photo the eraser shows is transparent there, and it is
     * a bitmap with alpha (a canvas draws one without alpha as opaque, hiding the colour).
     */
    @Test
    public void colourShowsThroughWhatTheScanErasedOfAJpegPhoto() throws Exception {
        // A 300 by 200 opaque image with a solid block at x 100 to 199 and y 50 to 149 on a plain
        // field. The margins are what the scan should erase, and the block is what it keeps.
        BufferedImage image = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 200; y++) {
                image.setRGB(x, y, x >= 100 && x < 200 && y >= 50 && y < 150 ? 0xFFFF8800 : 0xFFFFFFFF);
            }
        }
        File jpeg = tmp.newFile("photo.jpg");
        // Saved as JPEG, so the photo decodes without alpha, which is the case where setHasAlpha
        // matters.
        ImageIO.write(image, "jpg", jpeg);
        EditorActivity editor = startEditor(Uri.fromFile(jpeg));
        click(SuitTestSupport.<LocalBackgroundFragment>open(editor, "bg", "bglocalfragment").binding.secondOption);
        ColorFragment colour = tool(editor, "colorfragment");
        colour.binding.sbTxtcolor.setProgress(7);
        assertEquals(StyleUtils.colors[7], ((ColorDrawable) editor.editorFragment.binding.backgroundImageView.getBackground()).getColor());

        Bitmap photo = ((BitmapDrawable) editor.editorFragment.eraserView.getDrawable()).getBitmap();
        assertTrue(photo.hasAlpha());
        // x = 4 at mid height lies in the left margin, because the block starts a third of the way
        // across in any scaled width, so it must be transparent. The centre lies in the block and
        // must stay fully opaque.
        assertEquals(Color.TRANSPARENT, photo.getPixel(4, photo.getHeight() / 2));
        assertEquals(0xFF, Color.alpha(photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2)));
    }
}
