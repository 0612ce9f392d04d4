/*
 * Robolectric tests of the editor's background tool. Each test serves remote storage through
 * SuitTestSupport and sets the background list path in Prefs, then starts an editor on a temp
 * folder. The tests drive the tool's buttons and check which fragments open and close, the tabs
 * and grid, the day-based caching of the list and the locked pages.
 */
package app.suit;

import static app.suit.SuitTestSupport.*;
import static com.melnomex.photosuit.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnomex.photosuit.EditorActivity;

import fragments.LocalBackgroundFragment;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import prefs.Prefs;

/** The background tool, its colour and online tools. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    final SuitTestSupport support = new SuitTestSupport();
    EditorActivity editor;

    @Before
    public void setUp() throws Exception {
        // support.setUp runs first, so the editor starts against the served storage. commit writes
        // the list path synchronously, so it is stored before startEditor reads it.
        support.setUp(tmp, "bgremotepath", "bg");
        Prefs.getInstance().preferences.edit().putString("bggFilePath", "bg/bglist.txt").commit();
        editor = startEditor(tmp.getRoot());
    }

    @After
    public void tearDown() {
        support.tearDown();
    }

    /**
     * Opens the online tool and returns its fragment, looked up by the tag
     * BackgroundServerFragment.
     */
    BackgroundFragment openOnline() {
        return open(editor, "bg_serverfragment", "BackgroundServerFragment");
    }

    @Test
    public void bgToolOpensColourAndOnlineToolsAndBackCloses() throws Exception {
        LocalBackgroundFragment tool = open(editor, "bg", "bglocalfragment");

        // The third option opens the online tool and its action icon closes it. The second option
        // opens the colour tool, which back closes. The first option closes the local tool itself.
        click(tool.binding.thirdOption);
        BackgroundFragment online = tool(editor, "BackgroundServerFragment");
        click(online.binding.actionIcon);
        assertNull(tool(editor, "BackgroundServerFragment"));

        click(tool.binding.secondOption);
        assertTrue(tool(editor, "colorfragment") instanceof ColorFragment);
        editor.onBackPressed();
        idle();
        assertNull(tool(editor, "colorfragment"));

        click(tool.binding.firstOption);
        assertNull(tool(editor, "bglocalfragment"));
    }

    @Test
    public void onlineBackgroundsShowTabsAndGridAndATapPutsTheImageBehindThePhoto() throws Exception {
        // Two categories in the list must give two tabs and hide the no-data text.
        write(new File(support.storage, "bg/bglist.txt"), list("Sky", "Sea"));
        BackgroundFragment bg = openOnline();
        waitFor("one tab per category", () -> bg.binding.tabLayout.getTabCount() == 2);
        assertEquals(View.GONE, bg.binding.noDataText.getVisibility());
        // After a download the reading date is today's day number, which later openings compare
        // against.
        assertEquals(today(), toolPrefs().getInt("cloudbgreadingdate", 0));

        RecyclerView grid = page(bg, 0, BackgroundFragment.BackgroundPageFragment.class).binding.recyclerView;
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The request log records the path and the Authorization header, so this checks that the
        // first category's thumbnail was fetched with the token.
        waitFor("thumbnails with the token", () -> support.requests.contains("/bg/Sky/a.png Bearer tok"));
        ImageView behind = editor.editorFragment.binding.backgroundImageView;
        // The drawable shown before the tap is kept, so the wait can tell the new background apart
        // from it.
        Drawable before = behind.getDrawable();
        tap(grid, 0);
        waitForNewImage("the background behind the photo", behind, before);
    }

    @Test
    public void listIsReadFromTheCacheOnTheDayOfTheLastDownload() throws Exception {
        support.cacheIsReadOnTheDayOfTheLastDownload("bg/bglist.txt", "bggg.txt", "cloudbgreadingdate",
            () -> openOnline().binding);
    }

    @Test
    public void failedListDownloadFallsBackToTheCacheAndWithNoneShowsNoData() throws Exception {
        failedDownloadFallsBackToTheCache(editor, "bggg.txt", "cloudbgreadingdate", () -> openOnline().binding);
    }

    @Test
    public void pagesFromTheFifthOnAreLockedAndTheRewardedStandInNeverUnlocks() throws Exception {
        // The fifth page (index 4, as in the key bglockPos4) starts with its lock visible.
        View lock = support.fifthPageLock("bg/bglist.txt", this::openOnline);
        assertEquals(View.VISIBLE, lock.getVisibility());

        click(lock);
        // Accepting the dialog leaves the page locked, and bglockPos4 still reads true; the
        // getter's default is also true.
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, lock.getVisibility());
        assertTrue(toolPrefs().getBoolean("bglockPos4", true));
    }
}
