/*
 * Runs the bundled-suit tool and the online suit catalogue inside a started editor under
 * Robolectric. The shared fixture serves storage and images for the suits directory. setUp starts
 * the fixture before the editor, so the remote path and storage folder are already set when the
 * editor starts; tearDown stops the server. The tests open tools through the editor by name and
 * tag, then check the suit frame, tabs, grid, cache and page locks.
 */
package app.suit;

import static app.suit.SuitTestSupport.*;
import static com.melnomex.photosuit.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnomex.photosuit.EditorActivity;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The bundled-suit tool, the online suits and their locked pages. */
@RunWith(RobolectricTestRunner.class)
public class SuitsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * JUnit makes a new instance per test, so each test gets its own server, request list and
     * storage folder.
     */
    final SuitTestSupport support = new SuitTestSupport();
    EditorActivity editor;

    @Before
    public void setUp() throws Exception {
        // The key suitRemotePath gets base + "suits", which is why thumbnail requests start with
        // /suits/.
        support.setUp(tmp, "suitRemotePath", "suits");
        editor = startEditor(tmp.getRoot());
    }

    @After
    public void tearDown() {
        support.tearDown();
    }

    SuitFragment openOnlineSuits() {
        // The online catalogue is opened by the name downloadsuit and is found under the tag
        // OnlineSuitFragment.
        return open(editor, "downloadsuit", "OnlineSuitFragment");
    }

    @Test
    public void bundledSuitTapGoesOnTheSuitFrame() throws Exception {
        SuitLocalFragment tool = open(editor, "suit", "SuitLocalFragment");
        RecyclerView strip = (RecyclerView) tool.binding.recyclerView;
        // Waiting for at least three children ensures that index 1 exists and is laid out before
        // it is tapped.
        waitFor("the bundled suits", () -> strip.getAdapter() != null && strip.getChildCount() >= 3);
        // The editor starts with the first bundled suit on the frame.
        ImageView frame = editor.editorFragment.binding.suitImageView;
        waitFor("the starting suit", () -> frame.getDrawable() != null);
        // Kept so the frame's next image can be compared by identity after the tap.
        Drawable before = frame.getDrawable();
        tap(strip, 1);
        waitForNewImage("the tapped suit on the frame", frame, before);

        click(tool.binding.backButton);
        // Back removes the tool, so its tag no longer finds a fragment.
        assertNull(tool(editor, "SuitLocalFragment"));
    }

    @Test
    public void onlineSuitsShowTabsAndGridAndATapPutsTheSuitOnTheFrame() throws Exception {
        write(new File(support.storage, "suits/suitlist.txt"), list("Blue", "Red"));
        click(SuitTestSupport.<SuitLocalFragment>open(editor, "suit", "SuitLocalFragment").binding.downloadButton);
        SuitFragment suits = tool(editor, "OnlineSuitFragment");
        waitFor("one tab per category", () -> suits.binding.tabLayout.getTabCount() == 2);
        assertEquals(View.GONE, suits.binding.noDataText.getVisibility());
        // A successful download stores today's day under cloudsuitreadingdate, the key the cache
        // scenario sets by hand.
        assertEquals(today(), toolPrefs().getInt("cloudsuitreadingdate", 0));
        assertTrue(new File(app().getFilesDir(), "suitfilelist.txt").isFile());

        RecyclerView grid = page(suits, 0, SuitFragment.SuitPageFragment.class).binding.recyclerView;
        // The suit grid has three columns.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Blue is category 1, so page 0 lists Blue's a.png and b.png. The token stored in setUp
        // comes back as a Bearer header.
        waitFor("thumbnails with the token", () -> support.requests.contains("/suits/Blue/a.png Bearer tok"));
        ImageView frame = editor.editorFragment.binding.suitImageView;
        waitFor("the starting suit", () -> frame.getDrawable() != null);
        Drawable before = frame.getDrawable();
        // Taps the second thumbnail, b.png.
        tap(grid, 1);
        waitForNewImage("the downloaded suit on the frame", frame, before);
    }

    @Test
    public void listIsReadFromTheCacheOnTheDayOfTheLastDownload() throws Exception {
        support.cacheIsReadOnTheDayOfTheLastDownload("suits/suitlist.txt", "suitfilelist.txt",
            "cloudsuitreadingdate", () -> openOnlineSuits().binding);
    }

    @Test
    public void failedListDownloadFallsBackToTheCacheAndWithNoneShowsNoData() throws Exception {
        failedDownloadFallsBackToTheCache(editor, "suitfilelist.txt", "cloudsuitreadingdate",
            () -> openOnlineSuits().binding);
    }

    @Test
    public void pagesFromTheFifthOnAreLockedAndTheRewardedStandInNeverUnlocks() throws Exception {
        View lock = support.fifthPageLock("suits/suitlist.txt", this::openOnlineSuits);
        assertEquals(View.VISIBLE, lock.getVisibility());

        click(lock);
        Dialog yes = ShadowDialog.getLatestDialog();
        assertTrue(yes.isShowing());
        // Yes closes the dialog, but the lock stays visible and suitlockPos4, which reads true
        // when absent, is still true.
        press(yes, DialogInterface.BUTTON_POSITIVE);
        assertFalse(yes.isShowing());
        assertEquals(View.VISIBLE, lock.getVisibility());
        assertTrue(toolPrefs().getBoolean("suitlockPos4", true));

        click(lock);
        Dialog no = ShadowDialog.getLatestDialog();
        // No also closes the dialog and leaves the page locked.
        press(no, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(no.isShowing());
        assertEquals(View.VISIBLE, lock.getVisibility());
    }
}
