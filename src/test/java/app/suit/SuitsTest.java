package app.suit;

import static app.suit.SuitTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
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

import prefs.Prefs;

/** Issue 7: the bundled-suit tool, the online suits and their locked pages. */
@RunWith(RobolectricTestRunner.class)
public class SuitsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    final SuitTestSupport support = new SuitTestSupport();
    File storage;
    EditorActivity editor;

    @Before
    public void setUp() throws Exception {
        storage = tmp.newFolder("storage");
        System.setProperty("photosuit.storage.dir", storage.getPath());
        String base = support.serve(tmp.newFolder("www"));
        Prefs.getInstance().preferences.edit().putString("suitRemotePath", base + "suits")
            .putString("gitaccestosbcbdvbbv", "tok").commit();
        editor = startEditor(tmp.getRoot());
    }

    @After
    public void tearDown() {
        support.stop();
        System.clearProperty("photosuit.storage.dir");
    }

    static SharedPreferences lists() {
        return app().getSharedPreferences("formlprfname", 0);
    }

    SuitFragment openOnlineSuits() {
        editor.openToolFragment("downloadsuit");
        idle();
        return (SuitFragment) tool(editor, "OnlineSuitFragment");
    }

    static SuitFragment.SuitPageFragment page(SuitFragment suits, int position) {
        for (Fragment f : suits.getChildFragmentManager().getFragments()) {
            if (((SuitFragment.SuitPageFragment) f).position == position) return (SuitFragment.SuitPageFragment) f;
        }
        throw new AssertionError("no page " + position);
    }

    @Test
    public void bundledSuitTapGoesOnTheSuitFrame() throws Exception {
        editor.openToolFragment("suit");
        idle();
        SuitLocalFragment tool = (SuitLocalFragment) tool(editor, "SuitLocalFragment");
        RecyclerView strip = (RecyclerView) tool.binding.recyclerView;
        waitFor("the bundled suits", () -> strip.getAdapter() != null && strip.getChildCount() >= 3);
        // The editor starts with the first bundled suit on the frame.
        ImageView frame = editor.editorFragment.binding.suitImageView;
        waitFor("the starting suit", () -> frame.getDrawable() != null);
        tap(strip, 1);
        waitForNewImage("the tapped suit on the frame", frame, frame.getDrawable());

        click(tool.binding.backButton);
        assertNull(tool(editor, "SuitLocalFragment"));
    }

    @Test
    public void onlineSuitsShowTabsAndGridAndATapPutsTheSuitOnTheFrame() throws Exception {
        write(new File(storage, "suits/suitlist.txt"), list("Blue", "Red"));
        editor.openToolFragment("suit");
        idle();
        click(((SuitLocalFragment) tool(editor, "SuitLocalFragment")).binding.downloadButton);
        SuitFragment suits = (SuitFragment) tool(editor, "OnlineSuitFragment");
        waitFor("one tab per category", () -> suits.binding.tabLayout.getTabCount() == 2);
        assertEquals(View.GONE, suits.binding.noDataText.getVisibility());
        assertEquals(today(), lists().getInt("cloudsuitreadingdate", 0));
        assertTrue(new File(app().getFilesDir(), "suitfilelist.txt").isFile());

        RecyclerView grid = page(suits, 0).binding.recyclerView;
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        waitFor("thumbnails with the token", () -> support.requests.contains("/suits/Blue/a.png Bearer tok"));
        ImageView frame = editor.editorFragment.binding.suitImageView;
        waitFor("the starting suit", () -> frame.getDrawable() != null);
        tap(grid, 1);
        waitForNewImage("the downloaded suit on the frame", frame, frame.getDrawable());
    }

    @Test
    public void listIsReadFromTheCacheOnTheDayOfTheLastDownload() throws Exception {
        write(new File(storage, "suits/suitlist.txt"), list("A", "B", "C"));
        write(new File(app().getFilesDir(), "suitfilelist.txt"), list("Cached1", "Cached2"));
        lists().edit().putInt("cloudsuitreadingdate", today()).commit();
        SuitFragment suits = openOnlineSuits();
        waitFor("the cached tabs", () -> suits.binding.tabLayout.getTabCount() == 2);
        assertEquals("Cached1", suits.binding.tabLayout.getTabAt(0).getText().toString());
    }

    @Test
    public void failedListDownloadFallsBackToTheCache() throws Exception {
        write(new File(app().getFilesDir(), "suitfilelist.txt"), list("Cached1", "Cached2"));
        lists().edit().putInt("cloudsuitreadingdate", 0).commit();
        SuitFragment suits = openOnlineSuits();
        waitFor("the cached tabs", () -> suits.binding.tabLayout.getTabCount() == 2);
        assertEquals(0, lists().getInt("cloudsuitreadingdate", -1));
    }

    @Test
    public void noListAndNoCacheShowsNoData() throws Exception {
        SuitFragment suits = openOnlineSuits();
        for (int i = 0; i < 20; i++) idle();
        assertEquals(View.VISIBLE, suits.binding.noDataText.getVisibility());
        assertEquals("No data available", suits.binding.noDataText.getText().toString());
        assertEquals(0, suits.binding.tabLayout.getTabCount());
    }

    @Test
    public void pagesFromTheFifthOnAreLockedAndTheRewardedStandInNeverUnlocks() throws Exception {
        write(new File(storage, "suits/suitlist.txt"), list("P0", "P1", "P2", "P3", "P4"));
        SuitFragment suits = openOnlineSuits();
        waitFor("five tabs", () -> suits.binding.tabLayout.getTabCount() == 5);
        suits.binding.viewPager.setCurrentItem(4);
        idle();
        assertEquals(View.GONE, page(suits, 3).binding.lockLayout.getVisibility());
        View lock = page(suits, 4).binding.lockLayout;
        assertEquals(View.VISIBLE, lock.getVisibility());

        click(lock);
        Dialog yes = ShadowDialog.getLatestDialog();
        assertTrue(yes.isShowing());
        press(yes, DialogInterface.BUTTON_POSITIVE);
        assertFalse(yes.isShowing());
        assertEquals(View.VISIBLE, lock.getVisibility());
        assertTrue(lists().getBoolean("suitlockPos4", true));

        click(lock);
        Dialog no = ShadowDialog.getLatestDialog();
        assertNotNull(no);
        press(no, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(no.isShowing());
        assertEquals(View.VISIBLE, lock.getVisibility());
    }
}
