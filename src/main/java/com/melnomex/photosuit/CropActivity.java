/*
 * Crops a photo and hands the result to EditorActivity. Depending on the inputAction extra,
 * onCreate opens the gallery picker, starts the camera, or loads the Intent's data Uri into the
 * CropImageView. Picked and returned Uris are loaded into the same view. When a load completes
 * while pendingEditorLaunch is true, onSetImageUriComplete stores the cropped bitmap in
 * BitmapStore, starts EditorActivity with the image Uri and finishes.
 */
package com.melnomex.photosuit;

import app.core.WrapperAdapter;

import ads.AdManager;

import events.AppEvents;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.melnomex.photosuit.databinding.ActivityCropBinding;

import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageView;
import com.google.android.gms.ads.AdView;

import androidx.activity.result.contract.ActivityResultContracts;

import crash.CrashReporter;

import kotlin.jvm.functions.Function1;

import data.BitmapStore;

import tools.DensityUtil;

import app.ui2.CropActionListener;

import app.ui.AnimUtilsKt;

public class CropActivity extends CropImageActivity {
    public static final int NO_ROTATION = 0;
    public ActivityCropBinding binding;
    /**
     * Kept because the TakePicture contract reports only success or failure, not where the picture
     * was written.
     */
    public Uri cameraImageUri;
    public final ActivityResultLauncher cameraCapture;
    public final ActivityResultLauncher galleryPicker;
    /**
     * Checked and cleared in onSetImageUriComplete. Clearing it before startActivity keeps a later
     * load from opening the editor a second time.
     */
    public boolean pendingEditorLaunch = false;

    public CropActivity() {
        // Both launchers are registered in the constructor because registerForActivityResult must
        // be called before the activity is started.
        this.galleryPicker = registerForActivityResult(new ActivityResultContracts.GetContent(), new CropActionListener(this, 4));
        this.cameraCapture = registerForActivityResult(new ActivityResultContracts.TakePicture(), new WrapperAdapter(25, this));
    }

    @Override
    public final void onSetImageUriComplete(CropImageView cropImageView, Uri uri, Exception exc) {
        super.onSetImageUriComplete(cropImageView, uri, exc);
        Log.d("CropActivitytest", "onSetImageUriComplete: uri:" + uri);
        Log.d("CropActivitytest", "updateRotationCounter: ");
        Log.d("CropActivitytest", "updateExpectedImageSize: ");
        try {
            // Skips all work once the activity is finishing or destroyed, so no editor is started
            // from a screen that is going away.
            if (!isFinishing() && !isDestroyed()) {
                Bitmap croppedImage = ((CropImageView) this.binding.sixthView).getCroppedImage();
                if (this.pendingEditorLaunch && croppedImage != null) {
                    // The bitmap is left in the BitmapStore singleton. Only the image Uri travels
                    // in the Intent.
                    BitmapStore.getInstance().bitmap = croppedImage;
                    Log.d("CropActivitytest", "startEditorActivity: ");
                    this.pendingEditorLaunch = false;
                    Intent intent = new Intent(this, EditorActivity.class);
                    // EditorActivity reads this Uri from getIntent().getData() and creates its
                    // EditorFragment only when it is present.
                    intent.setData(((CropImageView) this.binding.sixthView).getImageUri());
                    startActivity(intent);
                    // Finishing removes the crop screen, so pressing back in the editor does not
                    // return here.
                    finish();
                }
            }
        } catch (Exception e) {
            String str = "checkIfImageHasOneFace: Exception:" + e.getMessage();
            Log.d("CropActivitytest", str);
            CrashReporter.getInstance().recordException(new Throwable(str));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View viewInflate = getLayoutInflater().inflate(com.melnomex.photosuit.R.layout.activity_crop, null, false);
        // viewId tracks the view being looked up, so the final exception names whichever one is
        // missing.
        int viewId = com.melnomex.photosuit.R.id.adView_shareactivity;
        AdView adView = ViewBindings.findChildViewById(viewInflate, com.melnomex.photosuit.R.id.adView_shareactivity);
        if (adView != null) {
            viewId = com.melnomex.photosuit.R.id.adcontainer;
            LinearLayout linearLayout = ViewBindings.findChildViewById(viewInflate, com.melnomex.photosuit.R.id.adcontainer);
            if (linearLayout != null) {
                viewId = com.melnomex.photosuit.R.id.backtextview;
                TextView textView = ViewBindings.findChildViewById(viewInflate, com.melnomex.photosuit.R.id.backtextview);
                if (textView != null) {
                    viewId = com.melnomex.photosuit.R.id.crop_btn;
                    Button button = ViewBindings.findChildViewById(viewInflate, com.melnomex.photosuit.R.id.crop_btn);
                    if (button != null) {
                        viewId = com.melnomex.photosuit.R.id.cropImageView;
                        CropImageView cropImageView = ViewBindings.findChildViewById(viewInflate, com.melnomex.photosuit.R.id.cropImageView);
                        if (cropImageView != null) {
                            viewId = com.melnomex.photosuit.R.id.guidline;
                            Guideline guideline = ViewBindings.findChildViewById(viewInflate, com.melnomex.photosuit.R.id.guidline);
                            if (guideline != null) {
                                viewId = com.melnomex.photosuit.R.id.rotate_cropImage;
                                Button button2 = ViewBindings.findChildViewById(viewInflate, com.melnomex.photosuit.R.id.rotate_cropImage);
                                if (button2 != null) {
                                    viewId = com.melnomex.photosuit.R.id.topbar;
                                    View topBar = ViewBindings.findChildViewById(viewInflate, com.melnomex.photosuit.R.id.topbar);
                                    if (topBar != null) {
                                        // The binding's fields follow this order: thirdView is the
                                        // ad container, fourthView the back text, fifthView the
                                        // crop button, sixthView the crop view and eighthView the
                                        // rotate button.
                                        this.binding = new ActivityCropBinding((ConstraintLayout) viewInflate, adView, linearLayout, textView, button, cropImageView, guideline, button2, topBar);
                                        setContentView((ConstraintLayout) this.binding.root);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("location", "CropActivity");
                                        AppEvents.getInstance().logEvent(bundle, "Crop_onCreate");
                                        AdManager.getInstance().loadBanner(this, (LinearLayout) this.binding.thirdView);
                                        // CropActionListener variants 0 to 3 serve the back text,
                                        // the rotate button, the crop button and crop-window
                                        // changes. Variant 4 is the gallery result registered in
                                        // the constructor.
                                        AnimUtilsKt.setOnClickAction((TextView) this.binding.fourthView, new CropActionListener(this, 0));
                                        AnimUtilsKt.setOnClickAction((Button) this.binding.eighthView, new CropActionListener(this, 1));
                                        AnimUtilsKt.setOnClickAction((Button) this.binding.fifthView, new CropActionListener(this, 2));
                                        ((CropImageView) this.binding.sixthView).setOnCropWindowChangedListener(new CropActionListener(this, 3));
                                        CropImageView cropView = (CropImageView) this.binding.sixthView;
                                        // Registers the view with the CropImageActivity base
                                        // class, so its inherited handlers act on this layout's
                                        // crop view.
                                        setCropImageView(cropView);
                                        try {
                                            // If the extra is absent, stringExtra is null and
                                            // equalsIgnoreCase throws. The catch below then backs
                                            // out of the activity.
                                            String stringExtra = getIntent().getStringExtra("inputAction");
                                            if (stringExtra.equalsIgnoreCase("gallery")) {
                                                this.galleryPicker.launch("image/*");
                                            } else if (stringExtra.equalsIgnoreCase("camera")) {
                                                // The camera writes into this newly created Uri. It
                                                // is saved before launching so the TakePicture
                                                // callback can find the picture.
                                                Uri uri = DensityUtil.createImageUri(this);
                                                this.cameraImageUri = uri;
                                                this.cameraCapture.launch(uri);
                                            } else {
                                                ((CropImageView) this.binding.sixthView).setImageUriAsync(getIntent().getData());
                                            }
                                            return;
                                        } catch (Exception e2) {
                                            // Any failure while choosing or loading the source
                                            // ends in the inherited back handling.
                                            super.onBackPressed();
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(viewId)));
    }

    @Override
    public final void showImageSourceDialog(Function1 outcome) {
    }

    @Override
    public final void onPickImageResult(Uri uri) {
        super.onPickImageResult(uri);
        Log.d("CropActivitytest", "onPickImageResult: uri::" + uri);
        // A null Uri, such as one from a cancelled pick, leaves the current image in place.
        if (uri != null) {
            ((CropImageView) this.binding.sixthView).setImageUriAsync(uri);
        }
    }

    @Override
    public final void setResult(Uri uri, Exception exc, int sampleSize) {
        Log.d("CropActivitytest", "setResult: uri:" + uri);
        ((CropImageView) this.binding.sixthView).setImageUriAsync(uri);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    // Lets other classes run the inherited back handling directly.
    public static void superBackPressed(CropActivity activity) {
        activity.callSuperBackPressed();
    }

    /**
     * Private, so outside callers go through superBackPressed. It runs CropImageActivity's
     * onBackPressed.
     */
    private void callSuperBackPressed() {
        super.onBackPressed();
    }
}
