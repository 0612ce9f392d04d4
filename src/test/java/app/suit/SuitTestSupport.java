/*
 * Gives the suit and background tool tests a shared fixture. setUp points the storage property at
 * a temporary folder and starts a local HTTP server that answers every path with the same PNG
 * while recording each request; tearDown undoes both. Static helpers build category lists in the
 * storage's JSON shape, write files, read the tools' preferences, and find tools and pager pages
 * by tag or argument. The instance scenarios take a catalogue's file names, day key and an opening
 * Supplier, so suit and background tests can run the same checks. They write into storage, so
 * setUp must run first.
 */
package app.suit;

import static com.melnomex.photosuit.TestSupport.*;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.melnomex.photosuit.EditorActivity;
import com.melnomex.photosuit.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

import app.databinding.SuitBackgroundBinding;
import prefs.Prefs;

import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

/** What the tool tests share besides TestSupport: storage and an image server, tools and pages. */
final class SuitTestSupport {
    /** Paths the server was asked for, each with its Authorization header. */
    final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Created in setUp on a port the system picks, and stopped in tearDown; it stays null until
     * setUp runs.
     */
    HttpServer server;
    /**
     * The folder the storage property names during a test. The scenarios write list files under it
     * by relative path, for example suits/suitlist.txt.
     */
    File storage;

    /** A category list as the storage holds it: names[i] has files a.png and b.png. */
    static String list(String... names) {
        // Both builders are filled in one pass, so the numbered files map and the details map keep
        // the same order.
        StringBuilder files = new StringBuilder(), details = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            // Keys are 1-based strings, so list("A","B") gives files {"1":"A","2":"B"}. A comma
            // goes only before entries after the first, which leaves no trailing comma in the
            // JSON.
            files.append(i == 0 ? "" : ",").append('"').append(i + 1).append("\":\"").append(names[i]).append('"');
            details.append(i == 0 ? "" : ",").append('"').append(names[i]).append("\":[\"a.png\",\"b.png\"]");
        }
        // total_page is the number of names, so list("A","B","C") reports 3. With no names both
        // maps are empty and total_page is 0.
        return "{\"total_page\":" + names.length + ",\"files\":{" + files + "},\"details\":{" + details + "}}";
    }

    static void write(File file, String text) throws Exception {
        // Creates missing parent folders, so nested paths such as suits/suitlist.txt can be
        // written into a fresh storage folder. The result is ignored because the folder may
        // already exist.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes());
    }

    /**
     * The day of the month: the value a scenario stores under a download-day key, and the value
     * the success test expects to find there.
     */
    static int today() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The storage replacement serves from the folder storage; a server on 127.0.0.1 serves every
     * path as one PNG (any thumbnail or layer image exists) and is the remote path remoteKey + dir,
     * with the access token "tok".
     */
    void setUp(TemporaryFolder tmp, String remoteKey, String dir) throws Exception {
        storage = tmp.newFolder("storage");
        // The storage replacement is told its folder through this property, so it is set before
        // the editor starts; tearDown clears it.
        System.setProperty("photosuit.storage.dir", storage.getPath());
        // A 40 by 60 PNG is written once and its bytes are reused for every response, so any
        // requested thumbnail or layer decodes.
        byte[] image = Files.readAllBytes(writePng(tmp.newFile("served.png"), 40, 60).toPath());
        // Port 0 lets the system choose a free port, which is read back below to build the base
        // URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Recorded as the path, a space, then the header value, for example "/suits/Blue/a.png
            // Bearer tok". The list is copy-on-write because this handler runs on server threads
            // while the test thread reads it.
            requests.add(exchange.getRequestURI().getPath() + " " + exchange.getRequestHeaders().getFirst("Authorization"));
            // Always 200 with the image's exact length, whatever the path, so no image request can
            // fail.
            exchange.sendResponseHeaders(200, image.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(image);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // commit writes synchronously, so the remote path and the token are stored before the
        // editor is started.
        Prefs.getInstance().preferences.edit().putString(remoteKey, base + dir)
            .putString("gitaccestosbcbdvbbv", "tok").commit();
    }

    void tearDown() {
        // A delay of 0 stops the server at once, without waiting for exchanges still in progress.
        server.stop(0);
        System.clearProperty("photosuit.storage.dir");
    }

    /** The tools' prefs: the day of the last list download and the page lock flags. */
    static SharedPreferences toolPrefs() {
        // Opens the preferences file formlprfname through the test application, so values the
        // tools wrote during a test are visible here.
        return app().getSharedPreferences("formlprfname", Context.MODE_PRIVATE);
    }

    /** The page at index of a tool's pager (its 1-based argument: "posarg", for stickers "object"). */
    static <T extends Fragment> T page(Fragment tool, int index, Class<T> type) {
        // Only fragments already attached to the tool's child manager are searched. The pager must
        // therefore have created the page (setCurrentItem followed by idle) before this call.
        for (Fragment f : tool.getChildFragmentManager().getFragments()) {
            Bundle args = f.getArguments();
            // A page's 1-based position comes from posarg, falling back to object when posarg is
            // absent. For example, index 4 matches the page whose argument is 5.
            if (args.getInt("posarg", args.getInt("object")) == index + 1) return type.cast(f);
        }
        throw new AssertionError("no page " + index);
    }

    /** Waits until the view shows an image other than the one it showed before. */
    static void waitForNewImage(String what, ImageView view, Drawable before) throws Exception {
        // The comparison is by identity. Setting the same Drawable object again does not count,
        // while a new Drawable of the same picture does.
        waitFor(what, () -> view.getDrawable() != null && view.getDrawable() != before);
    }

    /**
     * The cast is unchecked, so a wrong T only fails where the caller uses the result; an unknown
     * tag yields null.
     */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T tool(EditorActivity activity, String tag) {
        return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Opens the editor's tool name, which the editor shows under tag. */
    static <T extends Fragment> T open(EditorActivity editor, String name, String tag) {
        editor.openToolFragment(name);
        // idle runs the pending fragment transaction, so the tag can be found right after.
        idle();
        return tool(editor, tag);
    }

    /*
     * The rules both online catalogues (suits, backgrounds) rest on, each with its storage list,
     * cache file, download-day key and a way to open the screen.
     */

    /** On the day of the last download the list comes from the cache file, not from storage. */
    void cacheIsReadOnTheDayOfTheLastDownload(String storageList, String cacheFile, String dayKey,
            Supplier<SuitBackgroundBinding> open) throws Exception {
        // Storage holds three categories and the cache two, so the tab count tells which source
        // was read.
        write(new File(storage, storageList), list("A", "B", "C"));
        write(new File(app().getFilesDir(), cacheFile), list("Cached1", "Cached2"));
        // Storing today's day under dayKey is what marks the list as already downloaded today.
        toolPrefs().edit().putInt(dayKey, today()).commit();
        SuitBackgroundBinding screen = open.get();
        // Two tabs rather than three show that the storage list was not read.
        waitFor("the cached tabs", () -> screen.tabLayout.getTabCount() == 2);
        assertEquals("Cached1", screen.tabLayout.getTabAt(0).getText().toString());
    }

    /** A failed download shows "no data" with no cache, else the cached list (without "no data"). */
    static void failedDownloadFallsBackToTheCache(EditorActivity editor, String cacheFile, String dayKey,
            Supplier<SuitBackgroundBinding> open) throws Exception {
        // No list file is written to storage in this scenario.
        SuitBackgroundBinding screen = open.get();
        // A fixed number of idle rounds is used instead of waitFor. The states asserted next,
        // including zero tabs, would also hold before any result arrived.
        for (int i = 0; i < 20; i++) idle();
        assertEquals(View.VISIBLE, screen.noDataText.getVisibility());
        assertEquals("No data available", screen.noDataText.getText().toString());
        assertEquals(0, screen.tabLayout.getTabCount());

        // Leaves the screen, so the next open builds it again, this time with a cache file
        // present.
        editor.onBackPressed();
        idle();
        write(new File(app().getFilesDir(), cacheFile), list("Cached1", "Cached2"));
        SuitBackgroundBinding again = open.get();
        waitFor("the cached tabs", () -> again.tabLayout.getTabCount() == 2);
        assertEquals(View.GONE, again.noDataText.getVisibility());
        // No day is stored, so the next opening tries the download again.
        assertEquals(0, toolPrefs().getInt(dayKey, 0));
    }

    /** Opens a catalogue of five categories on its fifth page and returns that page's lock. */
    View fifthPageLock(String storageList, Supplier<Fragment> open) throws Exception {
        // Five categories give five pages, indexes 0 to 4.
        write(new File(storage, storageList), list("P0", "P1", "P2", "P3", "P4"));
        Fragment tool = open.get();
        TabLayout tabs = tool.requireView().findViewById(R.id.tabLayout);
        waitFor("five tabs", () -> tabs.getTabCount() == 5);
        ((ViewPager) tool.requireView().findViewById(R.id.viewPager)).setCurrentItem(4);
        // Lets the pager create the fifth page, so page can find it among the child fragments.
        idle();
        // The first four pages are never locked.
        assertEquals(View.GONE, page(tool, 3, Fragment.class).requireView().findViewById(R.id.lockLayout).getVisibility());
        // The lock view itself is returned, so the caller can check its visibility and click it.
        return page(tool, 4, Fragment.class).requireView().findViewById(R.id.lockLayout);
    }

    /** Presses a button of the dialog (the rewarded question). */
    static void press(Dialog dialog, int which) {
        ((AlertDialog) dialog).getButton(which).performClick();
        // Runs the work the click posted before the caller checks the dialog and lock state.
        idle();
    }
}
