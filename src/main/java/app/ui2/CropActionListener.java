package app.ui2;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.result.c_2;

import com.canhub.cropper.CropImageView;
import com.melnomex.photosuit.CropActivity;

import base.Analytics;
import common.ClickCallback;
import listeners.CropCallback;

/**
 * Handles the crop screen buttons by mode (0 back, 1 rotate, any other crop) and the image
 * returned for cropping.
 */
public final class CropActionListener implements ClickCallback, CropCallback, c_2 {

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
                CropActivity.invokeSuperOnBackPressed(activity);
            }
            break;

            case 1: {
                Bundle bundle = new Bundle();
                bundle.putString("location", "CropActivity");
                // Every rotate tap is logged with the screen name as its location.
                Analytics.getInstance().logEvent(bundle, "onRotate_click");

                ((CropImageView) activity.binding.cropImageView).e(90);
                Log.d("CropActivitytest", "updateRotationCounter: ");
            }
            break;

            default: {
                Bundle bundle = new Bundle();
                bundle.putString("location", "CropActivity");
                Analytics.getInstance().logEvent(bundle, "onCrop_click");

                // The flag is set before cropImage runs, so it is already true during that call.
                activity.pendingEditorLaunch = true;
                activity.cropImage();
            }
            break;
        }
    }

    @Override
    public final void g(Object o) {
        Uri uri = (Uri) o;
        Log.d("CropActivitytest", "result: " + uri);
        // A null result means no image came back. The crop screen then closes instead of staying
        // empty.
        if (uri != null) {
            CropImageView cropImageView = (CropImageView) activity.binding.cropImageView;
            cropImageView.setImageUriAsync(uri);
        } else {
            activity.finish();
        }
    }
}
