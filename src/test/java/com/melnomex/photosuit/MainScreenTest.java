/*
 * Tests the launcher's main screen by building MainActivity with start() and reading its views
 * through the included content binding. Remote settings come from a JSON file that serve() writes
 * into the test's temporary folder and names in the photosuit.remoteconfig.file system property.
 * clearServer removes that property after each test, so a test that serves nothing sees the fetch
 * fail. Stored settings are seeded and read through the shared preferences of Prefs. Each test
 * then checks what the screen shows, starts or toasts, taking intents, dialogs and toasts from
 * Robolectric's shadows.
 */
package com.melnomex.photosuit;

import static com.melnomex.photosuit.TestSupport.click;
import static com.melnomex.photosuit.TestSupport.idleFor;
import static com.melnomex.photosuit.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdView;
import com.melnomex.photosuit.databinding.ContentMainBinding;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import prefs.Prefs;

/** The main screen, remote settings, restricted version, promotion, menu, exit. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Store page prefix; tests append a package name or a promo suffix and compare whole URIs.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Runs after every test because a system property outlives the test and would otherwise point
     * a later test at a deleted file.
     */
    @After
    public void clearServer() {
        System.clearProperty("photosuit.remoteconfig.file");
    }

    /**
     * This is the preferences object the remote settings are written into; seeding it before
     * start() decides what the screen does when it is created.
     */
    static SharedPreferences prefs() {
        return Prefs.getInstance().preferences;
    }

    static MainActivity start() {
        // setup() runs create, start and resume and then the first layout, so the screen is fully
        // shown when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static ContentMainBinding content(MainActivity activity) {
        return activity.binding.mainInclude;
    }

    static Intent nextStarted(MainActivity activity) throws Exception {
        // A one-element array lets the lambda keep the intent it polled, since captured locals
        // must be effectively final. getNextStartedActivity removes the intent from the queue, so
        // it has to be kept here rather than read twice.
        Intent[] next = new Intent[1];
        waitFor("a started activity", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    void serve(String json) throws Exception {
        // TemporaryFolder.newFile fails if the file already exists, so serve can run only once per
        // test.
        File server = tmp.newFile("remote.json");
        Files.write(server.toPath(), json.getBytes(StandardCharsets.UTF_8));
        // Every test sets this before start(), so the fetch that start() begins reads this file.
        System.setProperty("photosuit.remoteconfig.file", server.getAbsolutePath());
    }

    @Test
    public void mainScreenShowsSlideshowBannerAndTilesAndClearsTempFolder() throws Exception {
        // The file is left in the temp folder before the screen starts, so its removal shows that
        // the screen clears the folder.
        File leftOver = new File(MyApp.getInstance().getTempDir(), "layer.png");
        assertTrue(leftOver.createNewFile());
        MainActivity activity = start();
        ContentMainBinding content = content(activity);

        assertTrue(content.bannerContainer.getChildAt(0) instanceof AdView);
        waitFor("the temp folder cleared", () -> !leftOver.exists());
        // Both slideshow images load in the background, and the transition can start only once
        // both are present.
        waitFor("the slideshow images", () -> activity.drawables != null && activity.drawables[0] != null && activity.drawables[1] != null);
        // Moves the clock past the slideshow's first change, after which the background holds a
        // TransitionDrawable.
        idleFor(4100);
        assertTrue(content.mainBackground.getDrawable() instanceof TransitionDrawable);

        click(content.galleryLayout);
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), gallery.getComponent().getClassName());
        // The gallery and camera tiles both open CropActivity and differ only in the inputAction
        // extra.
        assertEquals("gallery", gallery.getStringExtra("inputAction"));
        click(content.cameraLayout);
        assertEquals("camera", shadowOf(activity).getNextStartedActivity().getStringExtra("inputAction"));
        // A created photo is made first so the creations tile has something to open; the menu test
        // covers the empty folder, where a toast shows instead.
        assertTrue(new File(MyApp.getInstance().getCreatedPhotoDir(), "one.png").createNewFile());
        click(content.creationsLayout);
        assertEquals(CreationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(content.exitBtn);
        // The exit tile shows a dialog instead of finishing straight away.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void remoteSettingsAreCopiedIntoPrefs() throws Exception {
        // Every value is served as a JSON string, even the flag and the number; the test checks
        // that they are stored as a boolean and an int under their own preference keys.
        serve("{\"suit_remote_base_path\": \"http://127.0.0.1/suits/\", \"accesstoken\": \"tok\","
                + " \"show_app_promotion\": \"true\", \"restrictedversioncode\": \"0\","
                + " \"promotional_apps\": \"[]\"}");
        start();
        // suitRemotePath is polled because the fetch ends off the main thread; once it is there,
        // the test takes the other keys as written too.
        waitFor("the remote settings", () -> prefs().contains("suitRemotePath"));
        assertEquals("http://127.0.0.1/suits/", prefs().getString("suitRemotePath", null));
        // The access token is read through the Prefs getter rather than through a raw key.
        assertEquals("tok", Prefs.getInstance().getAccessToken());
        assertTrue(prefs().getBoolean("showapppromotion", false));
        assertEquals(0, prefs().getInt("restrvercode", -1));
        assertEquals("[]", prefs().getString("promotionalapps", null));
    }

    @Test
    public void badRestrictedVersionCodeKeepsTheStoredOne() throws Exception {
        // commit rather than apply, so the value is written before the activity reads it.
        prefs().edit().putInt("restrvercode", -5).commit();
        // The restricted code here does not parse as a number; suit_file_name is served too, so
        // that its key shows the settings were handled.
        serve("{\"suit_file_name\": \"suits/list.txt\", \"restrictedversioncode\": \"soon\"}");
        start();
        waitFor("the remote settings", () -> prefs().contains("suitFilePath"));
        // The code that does not parse leaves the seeded value untouched.
        assertEquals(-5, prefs().getInt("restrvercode", 0));
    }

    @Test
    public void failedFetchShowsItsToast() throws Exception {
        // No file was served, so the fetch fails and both toasts appear.
        start();
        waitFor("the failure toast", () -> ShadowToast.showedToast("Task Unsuccessful"));
        waitFor("the exception toast", () -> ShadowToast.getTextOfLatestToast().startsWith("Exception:"));
        assertFalse(prefs().contains("suitRemotePath"));
    }

    @Test
    public void restrictedVersionShowsBlockingUpdateDialogThatOpensTheStore() throws Exception {
        MyApp app = MyApp.getInstance();
        int versionCode = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        // Storing exactly the installed code blocks the app; the next test stores one less and is
        // not blocked.
        prefs().edit().putInt("restrvercode", versionCode).commit();
        MainActivity activity = start();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Not cancelable, so neither back nor a tap outside can dismiss the update prompt.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // idleFor(0) runs only what is already due, such as the click's posted work, without
        // moving the clock.
        idleFor(0);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE + "com.melnomex.photosuit", store.getDataString());
    }

    @Test
    public void versionAboveTheRestrictedCodeIsNotBlocked() throws Exception {
        MyApp app = MyApp.getInstance();
        int versionCode = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        prefs().edit().putInt("restrvercode", versionCode - 1).commit();
        start();
        // No dialog at all was shown during startup.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void promotionPanelOpensTheTappedAppInTheStoreOrItsUrl() throws Exception {
        // An asset URI, so the promo icons load from the APK without any network access.
        String icon = "file:///android_asset/suits/suit1.png";
        // Seeded before start(): with the flag on and three entries, the panel is visible as soon
        // as the screen is created.
        prefs().edit().putBoolean("showapppromotion", true).putString("promotionalapps",
                "[{\"imageUrl\": \"" + icon + "\", \"link\": \"" + STORE + "one\"},"
                        + "{\"imageUrl\": \"" + icon + "\", \"link\": \"" + STORE + "two\"},"
                        + "{\"imageUrl\": \"" + icon + "\", \"link\": \"" + STORE + "three\"}]").commit();
        MainActivity activity = start();
        ContentMainBinding content = content(activity);
        assertEquals(View.VISIBLE, content.promoLayout.getVisibility());
        assertEquals(View.VISIBLE, content.promoTitle.getVisibility());

        click(content.promoImage2);
        Intent url = nextStarted(activity);
        // With no store package installed, the link opens as a plain view intent, with the
        // referrer parameters appended and no target package.
        assertEquals(STORE + "two" + activity.getReferrerParams(), url.getDataString());
        assertNull(url.getPackage());

        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        // Once that package is installed, the same kind of tap is sent to it by package.
        shadowOf(activity.getPackageManager()).installPackage(store);
        click(content.promoImage1);
        Intent inStore = nextStarted(activity);
        assertEquals("com.android.vending", inStore.getPackage());
        assertEquals(STORE + "one" + activity.getReferrerParams(), inStore.getDataString());
    }

    @Test
    public void promotionPanelIsHiddenWhenSwitchedOff() {
        MainActivity activity = start();
        // With showapppromotion never set, both promo views are gone.
        assertEquals(View.GONE, content(activity).promoLayout.getVisibility());
        assertEquals(View.GONE, content(activity).promoTitle.getVisibility());
    }

    @Test
    public void optionsMenuRatesSharesMailsAndOpensCreations() throws Exception {
        MainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.action_rate);
        // Rate opens the app's own store page, and nextStarted waits for it.
        assertEquals(STORE + "com.melnomex.photosuit", nextStarted(activity).getDataString());
        shadowOf(activity).clickMenuItem(R.id.action_privacy);
        assertEquals("https://apps.example/privacy.html", shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(activity).clickMenuItem(R.id.action_share);
        // Share and feedback come wrapped in a chooser, so the real intent sits in EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE + "com.melnomex.photosuit"));
        shadowOf(activity).clickMenuItem(R.id.action_feedback);
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("feedback@apps.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        shadowOf(activity).clickMenuItem(R.id.action_viewcreations);
        // No created photo exists in this test, so viewing creations shows a toast and starts
        // nothing.
        assertEquals(activity.getString(R.string.create_image_first), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backAsksBeforeLeavingAndConfirmingLeaves() {
        MainActivity activity = start();
        activity.onBackPressed();
        // Back shows the exit dialog instead of finishing, and only its positive button finishes
        // the activity.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleFor(0);
        assertTrue(activity.isFinishing());
    }
}
