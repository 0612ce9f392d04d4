/*
 * Follows the program's real startup path. It resolves the manifest's launcher activity and builds
 * it, then idles the main looper until that activity starts another, which it builds in turn,
 * printing each class it reaches. It stops with success when MainActivity is built. Each screen
 * gets up to 300 rounds of 100 ms of program time with a short real sleep, and at most 10 screens
 * are followed; running out of either ends in an AssertionError.
 */
package com.melnomex.photosuit;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The program's start under Robolectric, its host here (README: `mvn -B test -Dtest=ProgramStart`):
 * launches the manifest's launcher activity, lets each screen run and follows the activities it
 * starts, printing each one, until the main screen shows. Its name is no test class name, so the
 * plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStart {

    @Test
    public void run() throws Exception {
        MyApp app = ApplicationProvider.getApplicationContext();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        assertNotNull("no launcher activity in the manifest", launcher);
        // setClassName changes launch itself and returns it, so next and launch are the same
        // intent from here on.
        Intent next = launch.setClassName(app, launcher.activityInfo.name);
        // Up to 30 s of the program's time per screen, in steps of 100 ms.
        for (int screens = 0; next != null && screens < 10; screens++) {
            // A started class that is not an Activity fails here with ClassCastException.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            System.out.println("Reached " + type.getName());
            if (type == MainActivity.class) {
                System.out.println("The main screen shows.");
                return;
            }
            next = null;
            for (int step = 0; step < 300 && next == null; step++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // The short real pause lets background threads finish work that moving the virtual
                // clock alone cannot advance.
                Thread.sleep(5);
                next = shadowOf(activity).getNextStartedActivity();
            }
        }
        throw new AssertionError("the main screen did not show");
    }
}
