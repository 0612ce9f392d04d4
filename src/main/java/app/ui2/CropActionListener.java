/*
 * Handles the crop screen's buttons and its image-pick result for a CropActivity. Mode 0 goes
 * back, mode 1 rotates the crop image, and any other mode crops. Rotate and crop each first log an
 * analytics event tagged with the screen name. A picked image is loaded into the crop view, while
 * no image closes the screen.
 */
package app.ui2;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import com.canhub.cropper.CropImageView;
import com.melnomex.photosuit.CropActivity;

import callbacks.ClickCallback;
import events.AppEvents;

public final class CropActionListener implements ClickCallback, CropImageView.OnSetCropWindowChangeListener, ActivityResultCallback {

    public final int mode;
    public final CropActivity activity;

    public CropActionListener(CropActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CropActivity activity = this.activity;

        switch (mode) {
            case 0: {
                CropActivity.superBackPressed(activity);
            }
            break;

            case 1: {
                Bundle bundle = new Bundle();
                bundle.putString("location", "CropActivity");
                AppEvents.getInstance().logEvent(bundle, "onRotate_click");

                ((CropImageView) activity.binding.sixthView).rotateImage(90);
                Log.d("CropActivitytest", "updateRotationCounter: ");
            }
            break;

            default: {
                Bundle bundle = new Bundle();
                bundle.putString("location", "CropActivity");
                AppEvents.getInstance().logEvent(bundle, "onCrop_click");

                // pendingEditorLaunch is set before cropImage runs, so any code that reads it
                // during or after the crop sees true.
                activity.pendingEditorLaunch = true;
                activity.cropImage();
            }
            break;
        }
    }

    @Override
    public final void onActivityResult(Object o) {
        Uri uri = (Uri) o;
        Log.d("CropActivitytest", "result: " + uri);
        // A null Uri means no image came back, so the screen finishes instead of showing an empty
        // crop view. A non-null Uri is decoded asynchronously by the crop view.
        if (uri != null) {
            CropImageView cropImageView = (CropImageView) activity.binding.sixthView;
            cropImageView.setImageUriAsync(uri);
        } else {
            activity.finish();
        }
    }

    /**
     * Mode 3 is the crop-window listener; moving the crop window needs no action on this screen.
     */
    @Override
    public final void onCropWindowChanged() {
    }
}
