package app.suit;

import static app.suit.SuitTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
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

/** Issue 8: the background tool, its colour and online tools. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundsTest {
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
        Prefs.getInstance().preferences.edit().putString("bgremotepath", base + "bg")
            .putString("bggFilePath", "bg/bglist.txt").putString("gitaccestosbcbdvbbv", "tok").commit();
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

    BackgroundFragment openOnline() {
        editor.openToolFragment("bg_serverfragment");
        idle();
        return (BackgroundFragment) tool(editor, "BackgroundServerFragment");
    }

    static BackgroundFragment.BackgroundPageFragment page(BackgroundFragment bg, int index) {
        for (Fragment f : bg.getChildFragmentManager().getFragments()) {
            BackgroundFragment.BackgroundPageFragment page = (BackgroundFragment.BackgroundPageFragment) f;
            if (page.pageIndex == index) return page;
        }
        throw new AssertionError("no page " + index);
    }

    @Test
    public void bgToolOpensColourAndOnlineToolsAndBackCloses() throws Exception {
        editor.openToolFragment("bg");
        idle();
        LocalBackgroundFragment tool = (LocalBackgroundFragment) tool(editor, "bglocalfragment");

        click(tool.binding.thirdOption);
        BackgroundFragment online = (BackgroundFragment) tool(editor, "BackgroundServerFragment");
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
        write(new File(storage, "bg/bglist.txt"), list("Sky", "Sea"));
        BackgroundFragment bg = openOnline();
        waitFor("one tab per category", () -> bg.binding.tabLayout.getTabCount() == 2);
        assertEquals(View.GONE, bg.binding.noDataText.getVisibility());
        assertEquals(today(), lists().getInt("cloudbgreadingdate", 0));

        RecyclerView grid = page(bg, 0).binding.recyclerView;
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        waitFor("thumbnails with the token", () -> support.requests.contains("/bg/Sky/a.png Bearer tok"));
        ImageView behind = editor.editorFragment.binding.backgroundImageView;
        tap(grid, 0);
        waitForNewImage("the background behind the photo", behind, behind.getDrawable());
    }

    @Test
    public void listIsReadFromTheCacheOnTheDayOfTheLastDownload() throws Exception {
        write(new File(storage, "bg/bglist.txt"), list("A", "B", "C"));
        write(new File(app().getFilesDir(), "bggg.txt"), list("Cached1", "Cached2"));
        lists().edit().putInt("cloudbgreadingdate", today()).commit();
        BackgroundFragment bg = openOnline();
        waitFor("the cached tabs", () -> bg.binding.tabLayout.getTabCount() == 2);
        assertEquals("Cached1", bg.binding.tabLayout.getTabAt(0).getText().toString());
    }

    @Test
    public void failedListDownloadFallsBackToTheCacheWithoutNoDataOverTheTabs() throws Exception {
        write(new File(app().getFilesDir(), "bggg.txt"), list("Cached1", "Cached2"));
        lists().edit().putInt("cloudbgreadingdate", 0).commit();
        BackgroundFragment bg = openOnline();
        waitFor("the cached tabs", () -> bg.binding.tabLayout.getTabCount() == 2);
        assertEquals(View.GONE, bg.binding.noDataText.getVisibility());
    }

    @Test
    public void noListAndNoCacheShowsNoData() throws Exception {
        BackgroundFragment bg = openOnline();
        for (int i = 0; i < 20; i++) idle();
        assertEquals(View.VISIBLE, bg.binding.noDataText.getVisibility());
        assertEquals("No data available", bg.binding.noDataText.getText().toString());
        assertEquals(0, bg.binding.tabLayout.getTabCount());
    }

    @Test
    public void pagesFromTheFifthOnAreLockedAndTheRewardedStandInNeverUnlocks() throws Exception {
        write(new File(storage, "bg/bglist.txt"), list("P0", "P1", "P2", "P3", "P4"));
        BackgroundFragment bg = openOnline();
        waitFor("five tabs", () -> bg.binding.tabLayout.getTabCount() == 5);
        bg.binding.viewPager.setCurrentItem(4);
        idle();
        assertEquals(View.GONE, page(bg, 3).binding.lockLayout.getVisibility());
        View lock = page(bg, 4).binding.lockLayout;
        assertEquals(View.VISIBLE, lock.getVisibility());

        click(lock);
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, lock.getVisibility());
        assertTrue(lists().getBoolean("bglockPos4", true));
    }
}
