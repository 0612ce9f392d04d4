package com.melnomex.photosuit;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** Helpers of CropTest and CreationsTest: made images, bounded waits, reveal clicks. */
final class PhotoTestUtil {
    private PhotoTestUtil() {
    }

    /** A real two-colour PNG, so decoders see its true size. */
    static void writePng(File file, int w, int h) throws IOException {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                image.setRGB(x, y, (x < w / 2 ? Color.ORANGE : Color.BLUE).getRGB());
            }
        }
        ImageIO.write(image, "png", file);
    }

    /** Background work posts back to the main looper: idle it until the effect shows (10 s max). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** setOnClickAction buttons run their action after a 300 ms reveal. */
    static void click(Object view) {
        ((View) view).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
