/*
 * Screen for one saved picture. onCreate inflates the binding, reads the path from the "filepath"
 * extra and has Glide show it. It then wires the share and download buttons to
 * ImageDisplayListener with kinds 1 and 2. Sharing ends in onActionClick and downloading in
 * downloadBitmap. The permission launcher's answer reaches the listener built with kind 0.
 */
package com.melnomex.photosuit;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.velrenix.utils.GenericFileProvider;

import app.ui.AnimUtilsKt;
import app.ui2.BaseActivity;
import app.ui2.BitmapTarget;
import app.ui2.ImageDisplayListener;
import com.melnomex.photosuit.databinding.ActivityImageDisplayBinding;

/**
 * Shows one saved creation (extra "filepath"). The action button shares it, the download button
 * saves a copy to the user's gallery. The native ad slot stays empty: no native ad is served.
 */
public class ImageDisplayActivity extends BaseActivity {
    public ActivityImageDisplayBinding binding;
    public String filepath;
    // Set when the user asked for the download, whether it started at once or waits on the
    // permission answer.
    public boolean downloadRequested = false;
    // Registered before onCreate, as result launchers must be; the answer goes to
    // ImageDisplayListener, which downloads when the permission was granted.
    public final ActivityResultLauncher permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ImageDisplayListener(this, 0));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImageDisplayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A missing extra leaves filepath null, and every later step reads this field.
        filepath = getIntent().getStringExtra("filepath");
        // Glide is bound to this activity, so the load is cancelled when the activity is
        // destroyed.
        Glide.with(this).load(filepath).into(binding.imageView);
        AnimUtilsKt.setOnClickAction(binding.shareButton, new ImageDisplayListener(this, 1));
        AnimUtilsKt.setOnClickAction(binding.downloadButton, new ImageDisplayListener(this, 2));
    }

    /**
     * Decodes the shown file again as a bitmap; BitmapTarget(0) saves the copy in the background.
     */
    public void downloadBitmap() {
        // asBitmap makes Glide decode to a Bitmap instead of a Drawable, so the target receives a
        // Bitmap; the request also follows this activity's lifecycle.
        Glide.with(this).asBitmap().load(filepath).into(new BitmapTarget(0, this));
    }

    /**
     * Shares the shown image. Other apps get a content URI of the app's FileProvider with read
     * permission, never the file path.
     */
    public static void onActionClick(ImageDisplayActivity activity) {
        Uri uri = GenericFileProvider.getFileUri(activity, activity.filepath);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this flag the receiving app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // createChooser shows the app picker every time, titled with the share_with string.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_with)));
    }
}
