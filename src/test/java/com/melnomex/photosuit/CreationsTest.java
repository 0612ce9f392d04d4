/*
 * Checks the creations grid and the single-creation screen under Robolectric. setUp registers the
 * file provider and writes three PNGs into the app's creation folder, keeping their paths in
 * saved. Each test then launches CreationActivity or ImageDisplayActivity against known files.
 * Grid tests read the ThumbnailAdapter's items and drive taps and a long press. Display tests
 * check the share intent, the MediaStore insert on download, and the permission request made on
 * older Android versions.
 */
package com.melnomex.photosuit;

import static com.melnomex.photosuit.TestSupport.click;
import static com.melnomex.photosuit.TestSupport.idleFor;
import static com.melnomex.photosuit.TestSupport.tap;
import static com.melnomex.photosuit.TestSupport.waitFor;
import static com.melnomex.photosuit.TestSupport.writePng;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrenix.utils.GenericFileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.ui2.ThumbnailAdapter;

/** The creations grid and the screen that shows, shares and saves one creation. */
@RunWith(RobolectricTestRunner.class)
public class CreationsTest {
    /**
     * Absolute paths of the files written in setUp, in write order. They are compared with the
     * adapter's items as a set, because the grid's order is not asserted.
     */
    private final List<String> saved = new ArrayList<>();

    /** The app's own folder of creations (filesDir/CreatedPhoto), filled with three made images. */
    @Before
    public void setUp() throws Exception {
        // Robolectric does not install manifest providers, so the provider behind the shared
        // content URIs is created here.
        Robolectric.buildContentProvider(GenericFileProvider.class).create();
        for (int i = 0; i < 3; i++) {
            File file = new File(MyApp.getInstance().getCreatedPhotoDir(), "creation" + i + ".png");
            // Widths 60, 61 and 62 make each file a distinct image.
            writePng(file, 60 + i, 40);
            saved.add(file.getAbsolutePath());
        }
    }

    private static CreationActivity creations() {
        // setup runs create, start and resume; the idle afterwards runs the work the activity
        // posted, such as filling the grid.
        CreationActivity activity = Robolectric.buildActivity(CreationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static RecyclerView grid(CreationActivity activity) {
        // sixthView is the creations grid.
        return (RecyclerView) activity.binding.sixthView;
    }

    private static MotionEvent at(View tile, int action, long downTime) {
        // Touches the tile's centre. Left and top are relative to the grid, which is the view that
        // receives the event. downTime is passed in so that events of one gesture share it.
        return MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action,
                tile.getLeft() + tile.getWidth() / 2f, tile.getTop() + tile.getHeight() / 2f, 0);
    }

    private static ImageDisplayActivity display(String path) {
        Intent intent = new Intent().putExtra("filepath", path);
        // An explicit component in the app's package lets Robolectric resolve the activity.
        intent.setClassName("com.melnomex.photosuit", ImageDisplayActivity.class.getName());
        return Robolectric.buildActivity(ImageDisplayActivity.class, intent).setup().get();
    }

    @Test
    public void gridShowsEveryCreationInTwoColumns() {
        CreationActivity activity = creations();
        ThumbnailAdapter adapter = (ThumbnailAdapter) grid(activity).getAdapter();
        assertEquals(saved.size(), adapter.getItemCount());
        assertTrue(adapter.items.containsAll(saved));
        // The grid has two columns.
        assertEquals(2, ((GridLayoutManager) grid(activity).getLayoutManager()).getSpanCount());
    }

    @Test
    public void tapOpensTheCreationEveryTimeCountingForTheAd() {
        CreationActivity activity = creations();
        List items = ((ThumbnailAdapter) grid(activity).getAdapter()).items;
        // Taps on items 0 and 1 each open the display screen; the second tap is not blocked by the
        // first.
        for (int tap = 0; tap < 2; tap++) {
            tap(grid(activity), tap);
            // getNextStartedActivity consumes the intent, so the next round sees only the intent
            // from its own tap.
            Intent open = shadowOf(activity).getNextStartedActivity();
            assertEquals(ImageDisplayActivity.class.getName(), open.getComponent().getClassName());
            assertEquals(items.get(tap), open.getStringExtra("filepath"));
        }
        // After taps on items 0 and 1, selectedIndex is 2.
        assertEquals(2, activity.selectedIndex);
    }

    @Test
    public void longPressMenuDeletesThatCreation() {
        CreationActivity activity = creations();
        RecyclerView grid = grid(activity);
        String pressed = (String) ((ThumbnailAdapter) grid.getAdapter()).items.get(1);
        // A finger held on the tile: the grid's gesture detector reports the long press.
        grid.dispatchTouchEvent(at(grid.getChildAt(1), MotionEvent.ACTION_DOWN, SystemClock.uptimeMillis()));
        // Waits past the long-press and tap timeouts, plus a 100 ms margin, so the gesture
        // detector's delayed long-press callback fires.
        idleFor(ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 100);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView menu = (ListView) popup.getContentView();
        // The popup menu has exactly one entry, and item 0 deletes the pressed creation.
        assertEquals(1, menu.getAdapter().getCount());
        menu.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The file is gone from disk and the adapter has dropped it, leaving two items.
        assertFalse(new File(pressed).exists());
        assertEquals(saved.size() - 1, grid.getAdapter().getItemCount());
        assertFalse(((ThumbnailAdapter) grid.getAdapter()).items.contains(pressed));
    }

    @Test
    public void backButtonAndAppStripGoBack() {
        CreationActivity activity = creations();
        // fifthView is the back button and fourthView the app strip; each finishes the activity.
        click(activity.binding.fifthView);
        assertTrue(activity.isFinishing());
        // A fresh activity is started for the second control, because the first is already
        // finishing.
        CreationActivity other = creations();
        click(other.binding.fourthView);
        assertTrue(other.isFinishing());
    }

    @Test
    public void displayShowsTheImageAndSharesItThroughTheFileProvider() throws Exception {
        ImageDisplayActivity activity = display(saved.get(0));
        // The image decodes asynchronously, so the test waits before sharing.
        waitFor("the image", () -> activity.binding.imageView.getDrawable() != null);
        click(activity.binding.shareButton);
        // Share wraps an ACTION_SEND intent in a chooser; the inner intent carries the stream.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // A content URI from the registered provider's authority, not a file URI.
        assertEquals("com.melnomex.photosuit.com.photo.velrenix", stream.getAuthority());
        // The grant flag lets the receiving app read the URI without its own storage permission.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Opening the stream shows the provider maps the URI back to an existing file.
        assertNotNull(activity.getContentResolver().openInputStream(stream));
    }

    @Test
    public void downloadSavesACopyWhereTheGallerySeesIt() throws Exception {
        ImageDisplayActivity activity = display(saved.get(2));
        click(activity.binding.downloadButton);
        // The toast marks the end of the save, so the insert is inspected only after it appears.
        waitFor("the saved toast", () -> "Image saved to gallery".equals(ShadowToast.getTextOfLatestToast()));
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        ContentValues values = resolver.getInsertStatements().get(0).getContentValues();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, resolver.getInsertStatements().get(0).getUri());
        // Saved under Pictures/Photo Suit as a PNG, through a MediaStore insert.
        assertEquals("Pictures/Photo Suit", values.getAsString(MediaStore.Images.Media.RELATIVE_PATH));
        assertEquals("image/png", values.getAsString(MediaStore.Images.Media.MIME_TYPE));
    }

    /** Android 6 to 9 ask for the storage permission first; the download waits for a yes. Before 6 it starts at once. */
    @Test
    public void downloadAsksForStoragePermissionWhereTheCodeAsks() throws Exception {
        ImageDisplayActivity activity = display(saved.get(1));
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is changed by reflection, and the finally block restores the real level so later
        // tests are unaffected.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            click(activity.binding.downloadButton);
            // At level 28 the click requests WRITE_EXTERNAL_STORAGE instead of saving.
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
            // The grant is delivered by calling the result method directly with the request code
            // of that request.
            activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
            waitFor("the saved toast", () -> "Image saved to gallery".equals(ShadowToast.getTextOfLatestToast()));

            // Before 6 the permission came with the install: the download starts at once.
            ShadowToast.reset();
            // The reset above clears the earlier toast, so the next wait can only pass on a new
            // save.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
            click(activity.binding.downloadButton);
            waitFor("the saved toast", () -> "Image saved to gallery".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
