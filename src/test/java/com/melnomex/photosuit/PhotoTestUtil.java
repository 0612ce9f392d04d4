package com.melnomex.photosuit;

import android.view.View;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/** Helpers of CropTest and CreationsTest: made images, reveal clicks (waits: MainTestSupport). */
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

    /** setOnClickAction buttons run their action after a 300 ms reveal. */
    static void click(Object view) {
        ((View) view).performClick();
        MainTestSupport.idleFor(500);
    }
}
