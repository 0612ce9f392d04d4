/*
 * Checks the two starts of the program. One is the splash screen, whose slideshow and countdown
 * hand over to MainActivity. The other is the app-open ad check in MyApp that the process coming
 * to the foreground sets off. Timings are moved with idleFor, so they are virtual milliseconds.
 */
package com.melnomex.photosuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.melnomex.photosuit.TestSupport.idleFor;
import static com.melnomex.photosuit.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.startup.InitializationProvider;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The start, and the return to the foreground. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashShowsSlideshowCountsDownAndOpensMainScreen() throws Exception {
        SplasActivity splash = Robolectric.buildActivity(SplasActivity.class).setup().get();
        assertEquals(View.VISIBLE, ((ProgressBar) splash.binding.view).getVisibility());

        waitFor("the slideshow images", () -> splash.drawables != null && splash.drawables[0] != null && splash.drawables[1] != null);
        // 1300 ms passes the slideshow's first change but not the end of the countdown, so nothing
        // has been started yet.
        idleFor(1300);
        assertTrue(((ImageView) splash.binding.backgroundImage).getDrawable() instanceof TransitionDrawable);
        assertNull(shadowOf(splash).getNextStartedActivity());

        // A further 4000 ms reaches the end of the countdown: the progress bar is hidden, the main
        // screen is started and the splash finishes.
        idleFor(4000);
        assertEquals(View.INVISIBLE, ((ProgressBar) splash.binding.view).getVisibility());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void foregroundAsksAppOpenManagerWhichFailsItsLoad() throws Exception {
        MyApp app = ApplicationProvider.getApplicationContext();
        // The system starts the manifest's androidx.startup provider at process start.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.melnomex.photosuit.androidx-startup");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        try {
            MainActivity activity = controller.create().start().get();
            // MyApp records the started activity as its current one.
            assertSame(activity, app.currentActivity);
            // The process came to the foreground: onStart found no ad, called back and asked the
            // stand-in for one, whose failure is still queued.
            assertTrue(app.appOpenManager.isLoading);
            // Running the queued failure ends the load and leaves no ad.
            idleFor(100);
            assertFalse(app.appOpenManager.isLoading);
            assertNull(app.appOpenManager.appOpenAd);
        } finally {
            // Bring the process lifecycle back to CREATED so later tests' MyApp start clean.
            controller.stop().destroy();
            idleFor(1000);
        }
    }
}
