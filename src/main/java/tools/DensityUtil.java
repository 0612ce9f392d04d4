/*
 * Builds a content URI for a new camera photo file in the app's temp folder. Only the path is made
 * here; no file is written. That folder is the one the main screen's clean-up empties.
 */
package tools;

import android.content.Context;
import android.net.Uri;

import com.melnomex.photosuit.MyApp;
import com.velrenix.utils.GenericFileProvider;

import java.io.File;

/**
 * Where the camera writes its photo. TakePicture needs a content URI the camera app may write to,
 * so the file in the app's temp folder is handed out through GenericFileProvider.
 */
public final class DensityUtil {

    /**
     * The file is named by the time of the call; the camera app creates it. Null when the provider
     * cannot serve the file (GenericFileProvider logs why).
     */
    public static Uri createImageUri(Context context) {
        // The current time in milliseconds makes each name distinct from one call to the next.
        File file = new File(MyApp.getInstance().getTempDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        return GenericFileProvider.getFileUri(context, file.getAbsolutePath());
    }
}
