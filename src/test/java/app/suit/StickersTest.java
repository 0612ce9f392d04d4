/*
 * Robolectric tests of the sticker tool and StickerView. With remote storage served by
 * SuitTestSupport, they check the folder tabs, the five-column grids, placement of a tapped
 * sticker at the canvas centre, the locked pages and the once-a-day list download. A separate test
 * drives a bare 400 by 400 StickerView with synthetic touches to check dragging, corner scaling,
 * deletion and the order of listener events.
 */
package app.suit;

import static app.suit.SuitTestSupport.*;
import static com.melnomex.photosuit.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melnomex.photosuit.EditorActivity;
import com.melnomex.photosuit.views.StickerView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import sticker.DrawableSticker;

/** The sticker tool and the sticker layer of the canvas. */
@RunWith(RobolectricTestRunner.class)
public class StickersTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    final SuitTestSupport support = new SuitTestSupport();
    File cache;

    @Before
    public void setUp() throws Exception {
        support.setUp(tmp, "stickersremotepath", "stickers");
        // The tool's cached list lives in this file under filesDir; the tests write it and read it
        // directly.
        cache = new File(app().getFilesDir(), "stickersfile.txt");
    }

    @After
    public void tearDown() {
        support.tearDown();
    }

    /** A sticker list as the storage holds it: each folder has a.png, b.png and c.png. */
    static String stickers(String... folders) {
        // The replace adds c.png to every folder. substring(1) drops the first character of list's
        // text, so that text must start with the opening brace that the status prefix brings back.
        String list = list(folders).replace("\"a.png\",\"b.png\"", "\"a.png\",\"b.png\",\"c.png\"");
        return "{\"status\":true," + list.substring(1);
    }

    static StickersFragment open(EditorActivity editor) {
        return SuitTestSupport.open(editor, "sticker", "StickerFragment");
    }

    @Test
    public void folderTabsOfFiveColumnGridsAndATapPutsTheStickerAtTheCanvasCentre() throws Exception {
        write(new File(support.storage, "stickers/stickers.txt"), stickers("Love", "Stars", "Fun"));
        EditorActivity editor = startEditor(tmp.getRoot());
        StickersFragment tool = open(editor);
        TabLayout tabs = (TabLayout) tool.binding.tabs;
        // Three folders give three tabs in list order, so tab 1 is Stars.
        waitFor("one tab per folder", () -> tabs.getTabCount() == 3);
        assertEquals("Stars", tabs.getTabAt(1).getText().toString());
        assertEquals(today(), toolPrefs().getInt("cloudstickerreadingdate", 0));

        RecyclerView grid = page(tool, 0, StickersFragment.StickerPageFragment.class).binding.recyclerView;
        assertEquals(5, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Each folder holds three files, so the first page's grid gets three children.
        waitFor("the folder's stickers", () -> grid.getChildCount() == 3);
        waitFor("thumbnails with the token", () -> support.requests.contains("/stickers/Love/a.png Bearer tok"));
        StickerView canvas = editor.editorFragment.binding.stickerView;
        // Tapping the second cell fetches b.png and adds it to the canvas; its mapped centre must
        // be within 1 px of the view's centre.
        tap(grid, 1);
        waitFor("the sticker on the canvas", () -> canvas.stickers.size() == 1);
        assertTrue(support.requests.toString().contains("/stickers/Love/b.png"));
        float[] centre = canvas.stickers.get(0).getMappedCenter();
        assertEquals(canvas.getWidth() / 2f, centre[0], 1f);
        assertEquals(canvas.getHeight() / 2f, centre[1], 1f);

        // Pages 2 on are locked behind the rewarded dialog.
        ((ViewPager) tool.binding.pager).setCurrentItem(2);
        idle();
        assertEquals(View.GONE, page(tool, 1, StickersFragment.StickerPageFragment.class).binding.lockLayout.getVisibility());
        View lock = page(tool, 2, StickersFragment.StickerPageFragment.class).binding.lockLayout;
        assertEquals(View.VISIBLE, lock.getVisibility());
        click(lock);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void listIsDownloadedOncePerDayElseReadFromTheCache() throws Exception {
        write(new File(support.storage, "stickers/stickers.txt"), stickers("New1", "New2"));
        write(cache, stickers("Old"));
        // With today's date stored, the cached list (one folder, Old) is used and the served list
        // is not downloaded.
        toolPrefs().edit().putInt("cloudstickerreadingdate", today()).commit();
        EditorActivity editor = startEditor(tmp.getRoot());
        StickersFragment tool = open(editor);
        waitFor("the cached tab", () -> ((TabLayout) tool.binding.tabs).getTabCount() == 1);
        // Ten idle passes give any download time to finish, and the cache must still lack New1.
        for (int i = 0; i < 10; i++) idle();
        assertFalse(new String(Files.readAllBytes(cache.toPath())).contains("New1"));

        // Another day: the list is fetched again and cached for the next opening.
        editor.onBackPressed();
        idle();
        // A stored day of 0 never equals today, so reopening the tool downloads the list again,
        // overwrites the cache and stores today.
        toolPrefs().edit().putInt("cloudstickerreadingdate", 0).commit();
        open(editor);
        // The length check and read's empty-string fallback let the wait retry while the file is
        // missing or still empty.
        waitFor("the new list in the cache", () -> cache.length() > 0 && read(cache).contains("New1"));
        assertEquals(today(), toolPrefs().getInt("cloudstickerreadingdate", 0));
    }

    static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()));
        } catch (Exception e) {
            return "";
        }
    }

    @Test
    public void stickerIsDraggedScaledByItsCornerIconAndDeletedByTheOther() {
        StickerView view = new StickerView(app());
        // Measured and laid out at 400 by 400, so centring has a size to use.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);
        List<String> heard = new ArrayList<>();
        view.operationListener = new StickerView.OnStickerOperationListener() {
            public void onStickerAdded(DrawableSticker s) { heard.add("added"); }
            public void onStickerClicked(DrawableSticker s) { heard.add("clicked"); }
            public void onStickerDeleted(DrawableSticker s) { heard.add("deleted"); }
            public void onStickerDragFinished(DrawableSticker s) { heard.add("dragged"); }
            public void onStickerZoomFinished(DrawableSticker s) { heard.add("zoomed"); }
        };
        // A 100 px square bitmap in a 400 px view is scaled to 200 px when centred, half the view:
        // scale 2 and centre (200, 200).
        DrawableSticker sticker = new DrawableSticker(new BitmapDrawable(app().getResources(),
            Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        view.addStickerAt(sticker, StickerView.POSITION_CENTER);
        // Half the view, centred.
        assertEquals(2f, scale(sticker), 0.01f);
        assertCentre(sticker, 200, 200);

        // Dragging from the centre by (60, 30) moves the centre to (260, 230) without scaling.
        drag(view, 200, 200, 260, 230);
        assertCentre(sticker, 260, 230);
        float[] c = sticker.getMappedCorners();
        // Pulling the bottom-right icon twice as far from the centre doubles the size.
        drag(view, c[6], c[7], 260 + 2 * (c[6] - 260), 230 + 2 * (c[7] - 230));
        assertEquals(4f, scale(sticker), 0.05f);
        assertCentre(sticker, 260, 230);

        // With the icons hidden (as when saving) the corner is plain sticker.
        c = sticker.getMappedCorners();
        // With the icons hidden, a tap just inside the top-left corner hits the sticker itself and
        // deletes nothing. With the icons shown, the same corner is the delete icon.
        view.setShowIcons(false);
        drag(view, c[0] + 1, c[1] + 1, c[0] + 1, c[1] + 1);
        assertEquals(1, view.stickers.size());
        view.setShowIcons(true);
        drag(view, c[0], c[1], c[0], c[1]);
        assertTrue(view.stickers.isEmpty());
        // The listener hears one event per step, in order: the add, the end of the drag, the end
        // of the zoom, the click from the tap without icons, then the delete.
        assertEquals("[added, dragged, zoomed, clicked, deleted]", heard.toString());
    }

    /** The sticker's scale on the view: its top edge over the bitmap's 100 px. */
    static float scale(DrawableSticker sticker) {
        // The length of the top edge's mapped vector is unaffected by rotation. For example,
        // corners (100, 100) and (300, 100) give 200 / 100 = 2.
        float[] c = sticker.getMappedCorners();
        return (float) Math.hypot(c[2] - c[0], c[3] - c[1]) / 100f;
    }

    static void assertCentre(DrawableSticker sticker, float x, float y) {
        float[] centre = sticker.getMappedCenter();
        assertEquals(x, centre[0], 0.5f);
        assertEquals(y, centre[1], 0.5f);
    }

    static void drag(View view, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        // A down, one move 20 ms later and an up at the end point form one gesture; when the start
        // and end points are equal it acts as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x2, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x2, y2, 0));
    }
}
