package com.google.mlkit.vision.segmentation;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.segmentation.selfie.SelfieSegmenterOptions;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for ML Kit's selfie Segmenter (its model is not served here). Instead of a neural
 * network it separates the subject from a plain background: the background colour is the median
 * colour of the image's border pixels, and a pixel's foreground confidence grows with its colour
 * distance from it: 0 up to NEAR, 1 from FAR on, linear in between (times the pixel's opacity, so
 * transparent pixels are background). Good for a person before a plain wall, poor for busy
 * backgrounds. The mask has the size of the (upright) image. Work runs on a background thread;
 * the Task's listeners run on the main looper.
 */
public final class Segmenter {
    /** RGB distances (0..441) below NEAR count as background, from FAR on as foreground. */
    public static final float NEAR = 30f;
    public static final float FAR = 90f;

    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "SelfieSegmenter");
        thread.setDaemon(true);
        return thread;
    });

    public final SelfieSegmenterOptions options;

    public Segmenter(SelfieSegmenterOptions options) {
        // The options are kept but never read, so stream or single-image mode and a raw-size mask
        // change nothing.
        this.options = options;
    }

    public Task<SegmentationMask> process(InputImage image) {
        return Tasks.call(EXECUTOR, () -> segment(upright(image)));
    }

    public static Bitmap upright(InputImage image) {
        Bitmap bitmap = image.bitmap;
        if (image.rotationDegrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(image.rotationDegrees);
        // The mask follows the rotated image's size, so a 640x480 bitmap at 90 degrees gives a
        // 480x640 mask.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static SegmentationMask segment(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int background = borderMedian(pixels, width, height);
        int bgRed = Color.red(background);
        int bgGreen = Color.green(background);
        int bgBlue = Color.blue(background);

        ByteBuffer buffer = ByteBuffer.allocateDirect(pixels.length * Float.BYTES).order(ByteOrder.nativeOrder());
        for (int pixel : pixels) {
            float dr = Color.red(pixel) - bgRed;
            float dg = Color.green(pixel) - bgGreen;
            float db = Color.blue(pixel) - bgBlue;
            float distance = (float) Math.sqrt(dr * dr + dg * dg + db * db);
            // Not a model's output: a pixel 60 away from the border median gets (60 - 30) / (90 -
            // 30) = 0.5.
            float confidence = Math.max(0f, Math.min(1f, (distance - NEAR) / (FAR - NEAR)));
            buffer.putFloat(confidence * Color.alpha(pixel) / 255f);
        }
        buffer.rewind();
        return new SegmentationMask(buffer, width, height);
    }

    /**
     * Median of each channel over the pixels of the four edges: a subject that reaches one edge
     * (a person's shoulders at the bottom) does not shift it as a mean would.
     */
    public static int borderMedian(int[] pixels, int width, int height) {
        int count = height == 1 ? width : width == 1 ? height : 2 * width + 2 * (height - 2);
        int[] reds = new int[count];
        int[] greens = new int[count];
        int[] blues = new int[count];
        int n = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (y != 0 && y != height - 1 && x != 0 && x != width - 1) {
                    continue;
                }
                int pixel = pixels[y * width + x];
                reds[n] = Color.red(pixel);
                greens[n] = Color.green(pixel);
                blues[n] = Color.blue(pixel);
                n++;
            }
        }
        Arrays.sort(reds);
        Arrays.sort(greens);
        Arrays.sort(blues);
        return Color.rgb(reds[n / 2], greens[n / 2], blues[n / 2]);
    }
}
