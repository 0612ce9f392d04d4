package com.melnomex.photosuit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Helpers of the main area's tests. */
final class MainTestSupport {
    /** Runs the main looper until cond holds; background threads (Glide, tasks) get real time. */
    static void waitFor(BooleanSupplier cond) throws InterruptedException {
        boolean holds = cond.getAsBoolean();
        for (int i = 0; i < 300 && !holds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            holds = cond.getAsBoolean();
        }
        assertTrue(holds);
    }

    /** Advances the main looper's clock, running what falls due. */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
