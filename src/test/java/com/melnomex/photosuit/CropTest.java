/*
 * Checks the crop screen under Robolectric. The inputAction extra chooses the image source: a
 * gallery pick, a camera capture, or the intent's data URI. The tests also cover what each
 * source's result does, plus rotating, cropping into the editor and closing. setUp fixes the
 * cropper's largest texture size and registers both file providers before any activity starts.
 * start builds an explicit VIEW intent, so each test drives a fresh CropActivity and reads the
 * CropImageView to see which image was loaded.
 */
package com.melnomex.photosuit;

import static com.melnomex.photosuit.TestSupport.click;
import static com.melnomex.photosuit.TestSupport.waitFor;
import static com.melnomex.photosuit.TestSupport.writePng;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.canhub.cropper.CropFileProvider;
import com.canhub.cropper.CropImageView;
import com.velrenix.utils.GenericFileProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;

import data.BitmapStore;

/** The crop screen's image sources, rotate, crop and back. */
@RunWith(RobolectricTestRunner.class)
public class CropTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        // The cropper asks EGL for the largest texture before it decodes; the host has no EGL, so
        // the answer is the one the cropper itself falls back to.
        ReflectionHelpers.setStaticField(Class.forName("com.canhub.cropper.BitmapUtils"), "mMaxTextureSize", 2048);
        // The system installs the manifest's providers when the app starts; Robolectric does not.
        Robolectric.buildContentProvider(GenericFileProvider.class).create();
        Robolectric.buildContentProvider(CropFileProvider.class).create();
    }

    private Uri photo() throws IOException {
        // A real 120 by 80 PNG in a temporary file, given as a file URI, so the crop view can
        // decode it.
        File file = tmp.newFile();
        writePng(file, 120, 80);
        return Uri.fromFile(file);
    }

    private static CropActivity start(String inputAction, Uri data) {
        // data may be null for the gallery and camera sources, which start another activity
        // instead of reading it.
        Intent intent = new Intent(Intent.ACTION_VIEW, data);
        intent.setClassName("com.melnomex.photosuit", CropActivity.class.getName());
        // A null inputAction leaves the extra out, the case in which the screen closes at once.
        if (inputAction != null) {
            intent.putExtra("inputAction", inputAction);
        }
        return Robolectric.buildActivity(CropActivity.class, intent).setup().get();
    }

    private static CropImageView cropView(CropActivity activity) {
        // sixthView is the crop view.
        return (CropImageView) activity.binding.sixthView;
    }

    @Test
    public void galleryPickShowsInCropViewAndCancelClosesTheEmptyScreen() throws Exception {
        Uri picked = photo();
        // Both "Gallery" here and "gallery" below start a pick, so either spelling selects the
        // gallery.
        CropActivity activity = start("Gallery", null);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        waitFor("the picked image", () -> picked.equals(cropView(activity).getImageUri()));
        // A non-null cropped image shows the picture was decoded, not only its URI stored.
        assertNotNull(cropView(activity).getCroppedImage());

        CropActivity cancelled = start("gallery", null);
        pick = shadowOf(cancelled).getNextStartedActivityForResult();
        shadowOf(cancelled).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        // Runs the posted result handling before the screen's state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(cropView(cancelled).getImageUri());
        // Nothing came back: the empty crop screen closes (CropActionListener).
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void cameraWritesThroughFileProviderAndItsResultDecides() throws Exception {
        CropActivity activity = start("camera", null);
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output URI is kept in cameraImageUri, so the result handler can load it even though
        // the camera returns no data.
        assertEquals(activity.cameraImageUri, output);
        assertEquals("content", output.getScheme());
        assertEquals("com.melnomex.photosuit.com.photo.velrenix", output.getAuthority());
        // The "camera" writes its photo into the file behind the URI.
        writePng(new File(MyApp.getInstance().getTempDir(), output.getLastPathSegment()), 90, 60);
        // The result intent is null; the URI saved before the capture is what gets loaded.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        waitFor("the camera image", () -> output.equals(cropView(activity).getImageUri()));
        assertFalse(activity.isFinishing());

        CropActivity noPhoto = start("camera", null);
        capture = shadowOf(noPhoto).getNextStartedActivityForResult();
        shadowOf(noPhoto).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        // A cancelled capture leaves nothing to crop, so the screen closes.
        assertTrue(noPhoto.isFinishing());
    }

    @Test
    public void otherInputActionLoadsDataUriAndNoneCloses() throws Exception {
        Uri data = photo();
        // Any other action value, here share, loads the intent's data URI.
        CropActivity activity = start("share", data);
        waitFor("the shared image", () -> data.equals(cropView(activity).getImageUri()));
        assertFalse(activity.isFinishing());

        // Without inputAction the screen closes even though a data URI is present.
        assertTrue(start(null, data).isFinishing());
    }

    @Test
    public void rotateTurnsTheImage() throws Exception {
        Uri data = photo();
        CropActivity activity = start("share", data);
        waitFor("the shared image", () -> data.equals(cropView(activity).getImageUri()));
        // eighthView rotates the image by 90 degrees per click.
        click(activity.binding.eighthView);
        assertEquals(90, cropView(activity).getRotatedDegrees());
    }

    /** (Unrotated: the host's stand-in bitmaps cannot be cut through a rotation matrix.) */
    @Test
    public void cropHandsBitmapAndUriToEditorAndCloses() throws Exception {
        Uri data = photo();
        CropActivity activity = start("share", data);
        waitFor("the shared image", () -> data.equals(cropView(activity).getImageUri()));
        // Cleared first, so the non-null check below proves this crop stored the bitmap.
        BitmapStore.getInstance().bitmap = null;
        click(activity.binding.fifthView);
        // peekNextStartedActivity does not consume the intent, so the next line can still read it.
        waitFor("the editor", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        // The editor receives the image URI as the intent data, and the cropped bitmap through
        // BitmapStore.
        assertEquals(cropView(activity).getImageUri(), editor.getData());
        assertNotNull(BitmapStore.getInstance().bitmap);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backTextAndBackButtonClose() throws Exception {
        CropActivity activity = start("share", photo());
        // fourthView is the back text.
        click(activity.binding.fourthView);
        assertTrue(activity.isFinishing());

        CropActivity other = start("share", photo());
        // The system back press also finishes the screen.
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }
}
