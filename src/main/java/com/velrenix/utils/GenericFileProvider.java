/*
 * Turns a file path into a content Uri through FileProvider, using an authority made of the app's
 * package name plus a fixed suffix; any failure is logged and gives null.
 */
package com.velrenix.utils;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;

public class GenericFileProvider extends FileProvider {
    public static Uri getFileUri(Context ctx, String path) {
        try {
            return FileProvider.getUriForFile(
                    ctx,
                    ctx.getPackageName() + ".com.photo.velrenix",
                    new File(path));
        } catch (Exception e) {
            Log.i("GFP", "Exception:" + e.getMessage());
            return null;
        }
    }
}
