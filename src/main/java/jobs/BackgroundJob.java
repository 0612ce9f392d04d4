/*
 * Runs off the main thread as a Callable: call ignores the kind, always treats input as a Bitmap
 * and owner as a Context, saves the bitmap as a PNG and returns where it landed. saveToGallery
 * picks the storage route by Android version, and any failure to create or write the file surfaces
 * as an IOException from call, which the Callable's caller receives.
 */
package jobs;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.melnomex.photosuit.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Callable;

/**
 * Background work for util.DeferredAction, by kind. Kind 12 (ImageDisplayActivity's download)
 * saves a copy of the bitmap where the user's gallery sees it and returns the copy's URI.
 */
public final class BackgroundJob implements Callable {

    public final Object input;
    public final int kind;
    public final Object owner;

    public BackgroundJob(Object input, int kind, Object owner) {
        this.input = input;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object call() throws IOException {
        switch (kind) {
            default:
                return saveToGallery((Bitmap) input, (Context) owner);
        }
    }

    /**
     * From Android 10 the copy goes through MediaStore into Pictures/<app name>, which needs no
     * permission; before that it is written to the public Pictures folder (the screen asked for the
     * storage permission) and handed to the media scanner.
     */
    public static Uri saveToGallery(Bitmap bitmap, Context context) throws IOException {
        String folder = context.getString(R.string.app_name);
        // Spaces in the app name become underscores and the current time in milliseconds keeps
        // names apart; an app named "My App" saving at time 1000 writes My_App_1000.png.
        String name = folder.replace(' ', '_') + "_" + System.currentTimeMillis() + ".png";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + folder);
            // insert creates the gallery entry first and returns null when the provider refuses,
            // which becomes an IOException.
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                throw new IOException("MediaStore refused " + name);
            }
            // try-with-resources closes the stream even when compress fails, so the provider
            // always sees the write end.
            try (OutputStream out = resolver.openOutputStream(uri)) {
                // Quality 100 has no effect for lossless PNG; compress returns false when it
                // cannot write.
                if (out == null || !bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw new IOException("Could not write " + uri);
                }
            }
            return uri;
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
        // If the folder cannot be made, the FileOutputStream below throws FileNotFoundException,
        // an IOException.
        dir.mkdirs();
        File file = new File(dir, name);
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("Could not write " + file);
            }
        }
        // Scanning makes the new file appear in the gallery; it is started and not awaited, since
        // the callback is null.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);
        // A file URI on this path, against the content URI the newer path returns.
        return Uri.fromFile(file);
    }
}
