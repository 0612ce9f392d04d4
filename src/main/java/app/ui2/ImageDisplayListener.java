/*
 * Serves the image display screen as a permission-result callback, a click listener and a
 * native-ad listener. A click in mode 1 forwards to the activity's action handler. Any other mode
 * starts a download, first asking for the storage write permission on Android 6 through 9. The
 * permission answer comes back to onActivityResult, which downloads on approval. A loaded native
 * ad is styled with a white background and placed in the screen's template view.
 */
package app.ui2;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.melnomex.photosuit.ImageDisplayActivity;
import com.melnomex.photosuit.R;

import com.melnomex.photosuit.databinding.ActivityImageDisplayBinding;
import callbacks.ClickCallback;
import nativead.NativeAdListener;
import styles.TemplateStyle;

public final class ImageDisplayListener implements ActivityResultCallback, ClickCallback, NativeAdListener {

    public final int mode;
    public final ImageDisplayActivity activity;

    public ImageDisplayListener(ImageDisplayActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object o) {
        // The result is the granted flag from the single-permission request started in onClick.
        Boolean agreed = (Boolean) o;
        Log.d("ImageDisplayActivity", "onActivityResult: permission:"+agreed);
        if (agreed) {
            activity.downloadBitmap();
        } else {
            // On denial the only action is a log line when the system says a rationale should be
            // shown; no download happens.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Log.d("ImageDisplayActivity", "requestPermissionLauncher: showPermissionRationale");
            }
        }
    }

    @Override
    public final void onClick(View v) {
        ImageDisplayActivity activity = this.activity;

        switch (mode) {
            case 1:
                ImageDisplayActivity.onActionClick(activity);
                break;

            default:
                int currentapiVersion = Build.VERSION.SDK_INT;
                // From Android 10 (Q) saving proceeds without asking. From Android 6 (M) the
                // runtime write permission is checked and requested if it is missing.
                if (currentapiVersion >= Build.VERSION_CODES.Q) {
                    activity.downloadBitmap();
                } else if (currentapiVersion >= Build.VERSION_CODES.M) {
                    Log.d("ImageDisplayActivity", "checkPermissionAndDownloadBitmap: " + currentapiVersion);
                    if(ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                        Log.d("ImageDisplayActivity", "checkPermissionAndDownloadBitmap: granted");
                        activity.downloadBitmap();
                    }else {
                        // The download then waits for the user's answer, which is delivered to
                        // onActivityResult.
                        activity.permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        Log.d("ImageDisplayActivity", "checkPermissionAndDownloadBitmap: launch");
                    }
                } else {
                    // Before 6 the storage permission is granted at install.
                    activity.downloadBitmap();
                }
                // This flag is set on every path, including while the permission request is still
                // open.
                activity.downloadRequested = true;
                break;
        }
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        ImageDisplayActivity activity = this.activity;
        ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(activity, R.color.white));
        TemplateStyle styles = new TemplateStyle();
        styles.background = colorDrawable;
        ActivityImageDisplayBinding suitBackgroundBinding = activity.binding;
        // The binding and template are checked because the ad may arrive after the views are gone.
        // The style is applied before the ad is set.
        if (suitBackgroundBinding != null) {
            TemplateView myTemplate = (TemplateView) suitBackgroundBinding.content;
            if (myTemplate != null) {
                myTemplate.setStyles(styles);
                ((TemplateView) activity.binding.content).setNativeAd(nativeAd);
            }
        }
    }
}
