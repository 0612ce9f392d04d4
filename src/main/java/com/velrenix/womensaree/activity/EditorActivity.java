/*
 * Hosts the suit editor, where a SuitView shows a suit over the user's photo and a bottom panel
 * and fragments drive the edits. Input photos arrive by URI from the launch intent, the picker or
 * a crop result. Each is decoded on a worker thread into inputBitmap and then handed to the
 * SuitView on the UI thread. Tool screens exchange bitmaps with this activity through static
 * holders: startToolActivity fills a holder and picks a request code, and onActivityResult maps
 * that code back to the same holder to read the edited result. Saving captures the SuitView's view
 * and passes the bitmap on through EditorBitmapHolder.
 */
package com.velrenix.womensaree.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.w;

import c.b.a.i;
import c.b.a.q.i.f;

import com.editor.EditorBitmapHolder;
import com.editor.SuitEditorAdjActivity;
import com.facecrop.activity.FaceCropActivity;
import com.featurecrop.activity.FeatureCutActivity;
import com.velrenix.utils.AdManager;
import com.velrenix.utils.AppInitializer;
import com.velrenix.utils.FilterResultHolder;
import com.velrenix.utils.ImageSelectListener;
import com.gallery.activity.GalleryFragment;
import com.gallery.activity.ImageSelectAcivity;
import com.imageeraser.BgEraserActivity;
import com.imageeraser.EraserBitmapHolder;
import com.imageeraser.EraserInput;
import com.imageeraser.EraserTool;
import com.panel.BottomPanel;
import com.panel.PanelCallbacks;
import com.stickers.StickerFragment;
import com.stickers.StickerManager;
import com.stickers.StickerPanelFragment;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.theartofdev.edmodo.cropper.d_2;
import com.view.SuitView;
import com.widgets.VerticalSeekBar;
import com.melnomex.photosuit.R;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import tools.capture.core.CaptureSource;
import tools.capture.core.ViewCapturer;
import tools.crop.data.CropBitmapHolder;
import tools.crop.ui.CropActivity;
import tools.facecrop.data.FaceCropBitmapHolder;
import tools.featurecut.data.FeatureCutBitmapHolder;
import tools.imageload.util.BitmapLoader;

public class EditorActivity extends BaseActivity {

    private ImageButton flipXButton;
    private SuitView suitView;
    private BottomPanel bottomPanel;
    private Bitmap previewBitmap;

    private ImageButton saveButton;
    /**
     * Built once by showExitDialog at the end of onCreate; until then onBackPressed finds it null
     * and shows nothing.
     */
    private androidx.appcompat.app.b_2 exitDialog;
    /**
     * Latest decoded input photo; loadBitmapFromUri recycles and replaces it, and onDestroy
     * recycles it again.
     */
    private Bitmap inputBitmap;
    /**
     * Set by requestImage; it receives the picked URI and, for request code 6, the URI built from
     * outputPath.
     */
    private PanelCallbacks.ImageResultListener resultCallback;


    private ProgressDialog progressDialog;

    /**
     * Null and already recycled bitmaps are skipped, so this can be called more than once on the
     * same bitmap.
     */
    private void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Decoding runs on a new thread to keep the UI thread free, and the previous input is recycled
     * first so two decoded inputs are not held together.
     */
    private void loadBitmapFromUri(final Uri uri) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (EditorActivity.this.inputBitmap != null && !EditorActivity.this.inputBitmap.isRecycled()) {
                    EditorActivity.this.inputBitmap.recycle();
                }
                EditorActivity.this.inputBitmap = null;
                System.gc();
                // Decoded at AppInitializer's target size; a failed decode leaves the field null
                // and the SuitView keeps its current input.
                inputBitmap = BitmapLoader.getInstance().decodeUri(EditorActivity.this, uri, AppInitializer.targetWidth, AppInitializer.targetHeight);

                if (EditorActivity.this.inputBitmap != null) {
                    EditorActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again on the UI thread because the activity may be
                            // finishing, or a later load may have cleared the field, by the time
                            // this runs.
                            if (!EditorActivity.this.isFinishing() && inputBitmap != null) {
                                EditorActivity.this.suitView.setSuitInputBitmap(inputBitmap);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Loads the entry at index 6 of the assets "suits" listing as the starting suit; an
     * IOException from the listing is only printed.
     */
    private void loadSampleSuit() {
        try {
            String[] files = getAssets().list("suits");
            String file = files[6];
            suitView.loadSuitFromAssets("suits/" + file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Read when request code 6 returns RESULT_OK; a null path is treated like a cancelled result.
     */
    String outputPath;

    /**
     * Its click opens ImageSelectAcivity for a new input photo under request code 5.
     */
    ImageView flipYButton;


    // Builds the exit confirmation dialog shown on back press.
    private void showExitDialog() {

        View alertDialogView = View.inflate(this, R.layout.alertdialogview, null);

        TextView tView = (TextView) alertDialogView.findViewById(R.id.dialogtitle);
        // The title view is optional; without it the dialog simply has no title text.
        if (tView != null) {
            tView.setText(R.string.areyousuretogoback);
            tView.setTextColor(getResources().getColor(R.color.colorPrimary));
        }

        androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(this);
        builder.e(alertDialogView);
        builder.d(true);

        // A frame that fills its parent (-1 is MATCH_PARENT) is given to AdManager for a native ad
        // and then added to the dialog.
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        AdManager.loadNativeAd(this, frameLayout);
        builder.s(frameLayout);

        builder.o("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // Yes shows an interstitial through AdManager before finishing the activity.
        builder.l("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                AdManager.showInterstitialAd(EditorActivity.this);
                finish();
            }
        });
        // The dialog is only stored here; onBackPressed decides when to show or dismiss it.
        this.exitDialog = builder.a();

        exitDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

            }
        });
    }

    /**
     * Starts the filter screen by class name inside this app's own package, under request code 0.
     * Any failure is logged with its stack trace and the package code path, and is reported by a
     * toast instead of crashing.
     */
    private void launchFilterActivity() {


        try {
            Intent intent = new Intent()
                    .setClassName(this.createPackageContext(
                            this.getPackageName(), 0).getPackageName(),
                            "com.formation.filter.activity.FilterActivity");

            startActivityForResult(intent, 0);

        } catch (Exception e) {
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));

            Log.d("EditorActivity", writer.toString());

            Log.d("EditorActivity", this.getBaseContext()
                    .getPackageCodePath());
            Toast.makeText(this,"Error Launching", Toast.LENGTH_SHORT).show();

        }

    }


    private void startCrop(Uri uri) {
        d_2.a(uri).c(this);
    }


    /**
     * The callback is kept in a field so the same listener also serves the request code 6 path in
     * onActivityResult; results are dropped while it is null.
     */
    public void requestImage(PanelCallbacks.ImageResultListener callback) {
        this.resultCallback = callback;
        onBackgroundFileLoadedRequest(true, new ImageSelectListener() {
            @Override
            public void onImageSelected(Uri result) {
                if (EditorActivity.this.resultCallback != null) {
                    EditorActivity.this.resultCallback.onImageResult(result);
                }
            }
        });
    }

    /**
     * Goes through startToolActivity's EraserTool branch, which starts BgEraserActivity under
     * request code 7.
     */
    public void openBgEraser() {
        startToolActivity(EraserTool.class);
    }

    /**
     * Hides the top bar (8 is View.GONE) and adds the gallery under the tag "text"; onBackPressed
     * finds that tag to remove the fragment and show the bar again.
     */
    public void showGalleryFragment(GalleryFragment.GalleryListener listener) {
        findViewById(R.id.top_bar_ac).setVisibility(8);
        w loTransaction = v().l();
        loTransaction.c(R.id.rel_content, GalleryFragment.newInstance(listener), "text");
        loTransaction.g();
    }

    /**
     * Uses the same "text" tag so back removes it, but unlike the other two fragments it leaves
     * the top bar visible.
     */
    public void showStickersFragment() {
        w loTransaction = v().l();
        loTransaction.c(R.id.rel_content, new StickerFragment(), "text");
        loTransaction.g();
    }

    public void showStickersPanel() {
        findViewById(R.id.top_bar_ac).setVisibility(8);
        w loTransaction = v().l();
        loTransaction.c(R.id.rel_content, new StickerPanelFragment(), "text");
        loTransaction.h();
    }

    /**
     * Each tool reads its input from a static holder, so the holder is filled before the intent
     * starts. The request code set here (1, 3, 4 or 7) is what onActivityResult uses to read the
     * matching holder back. A class other than these four starts nothing.
     */
    public void startToolActivity(Class<?> toolClass) {
        Intent intent;
        if (toolClass == CropActivity.class) {
            CropBitmapHolder.setBitmap(suitView.currentInput);
            intent = new Intent(this, toolClass);
            startActivityForResult(intent, 1);
        } else if (toolClass == FaceCropActivity.class) {
            FaceCropBitmapHolder.setBitmap(suitView.currentInput);
            intent = new Intent(this, toolClass);
            startActivityForResult(intent, 3);
        } else if (toolClass == FeatureCutActivity.class) {
            FeatureCutBitmapHolder.getInstance().setBitmap(suitView.currentInput);
            intent = new Intent(this, toolClass);
            startActivityForResult(intent, 4);
        } else if (toolClass == EraserTool.class) {
            // The eraser also receives the SuitView's original input alongside the current one.
            EraserInput.original = suitView.originalInput;
            EraserInput.current = suitView.currentInput;
            EraserBitmapHolder.getInstance().setBitmap(suitView.currentInput);
            intent = new Intent(this, BgEraserActivity.class);
            startActivityForResult(intent, 7);
        }
    }

    /**
     * The file is loaded asynchronously, so the callback checks again that the view exists and the
     * activity is not finishing before setting the background.
     */
    @Override
    protected void onBackgroundFileLoaded(File file) {
        i<Bitmap> load = c.b.a.c_2.t(getApplicationContext()).j();
        load.s(file);
        load.j(new f<Bitmap>() {
            @Override
            public void b(Bitmap resource, c.b.a.q.j.b_2<? super Bitmap> animation) {

                if (suitView != null && !isFinishing()) {
                    suitView.setSuitViewBackGround(resource);
                }
            }
        });
    }

    /**
     * Same asynchronous pattern as onBackgroundFileLoaded, but it sets the overlay layer instead.
     */
    @Override
    protected void onOverlayFileLoaded(File file) {
        i<Bitmap> load = c.b.a.c_2.t(getApplicationContext()).j();
        load.s(file);
        load.j(new f<Bitmap>() {
            @Override
            public void b(Bitmap bitmap, c.b.a.q.j.b_2<? super Bitmap> transition) {
                if (suitView != null && !isFinishing()) {
                    suitView.setOverlayBitmap(bitmap);
                }
            }
        });
    }

    /**
     * Only package names containing "formationfilter" open the filter screen; any other request is
     * ignored.
     */
    @Override
    protected void onFilterRequested(String packageName) {
        if (packageName.contains("formationfilter")) {
            launchFilterActivity();
        }
    }

    /**
     * The progress dialog covers the capture. The view is invalidated first so the capture
     * reflects its latest state, and the callback stores the bitmap in EditorBitmapHolder before
     * opening SuitEditorAdjActivity.
     */
    @Override
    public void saveSuit() {
        super.saveSuit();
        this.progressDialog.show();
        suitView.getView().invalidate();
        new ViewCapturer().capture(new CaptureSource(suitView.getView()), bitmap -> {
            EditorBitmapHolder.getInstance().setBitmap(bitmap);
            progressDialog.dismiss();
            startActivity(new Intent(EditorActivity.this, SuitEditorAdjActivity.class));
            recycleBitmap(bitmap);
        });
    }

    /**
     * The nested ifs dispatch on request code. Codes 0, 1, 3 and 4 (filter, crop, face crop,
     * feature cut) read their holder on RESULT_OK (-1) and show a toast otherwise. Code 5 decodes
     * the picked URI, 6 sends outputPath's URI to resultCallback, and 7 takes the eraser bitmap.
     * Code 203 passes through every branch without effect and is handled after the chain.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap result;
        if (requestCode != 0) {
            if (requestCode != 1) {
                if (requestCode != 3) {
                    if (requestCode != 4) {
                        if (requestCode != 5) {
                            Uri result2;
                            if (requestCode != 6) {
                                if (requestCode == 7 && resultCode == -1) {
                                    suitView.setSuitInputBitmap(EraserBitmapHolder.getInstance().getBitmap());
                                }
                            } else {
                                try {
                                    // A non-OK result and a missing outputPath lead to the same
                                    // toast.
                                    if (resultCode != -1 || outputPath == null) {
                                        Toast.makeText(this, "RESULT!=RESULT_OK", Toast.LENGTH_SHORT).show();
                                    } else {
                                        result2 = Uri.fromFile(new File(outputPath));
                                        if (resultCallback != null) {
                                            resultCallback.onImageResult(result2);
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            }
                        } else if (resultCode == -1) {
                            // A result with no intent or no URI is ignored.
                            if (!(data == null || data.getData() == null)) {
                                loadBitmapFromUri(data.getData());
                            }
                        }
                    } else if (resultCode == -1) {
                        result = FeatureCutBitmapHolder.getInstance().getBitmap(true, true);
                        suitView.setSuitInputBitmapOnFeatureCrop(result);
                    } else {
                        Toast.makeText(this, "you have canceled", Toast.LENGTH_SHORT).show();
                    }
                } else if (resultCode == -1) {
                    result = FaceCropBitmapHolder.getBitmap();
                    suitView.setSuitInputBitmap(result);
                } else {
                    Toast.makeText(this, "you have canceled", Toast.LENGTH_SHORT).show();
                }
            } else if (resultCode == -1) {

                result = CropBitmapHolder.getBitmap();
                suitView.setSuitInputBitmap(result);
            } else {
                Toast.makeText(this, "you have canceled", Toast.LENGTH_SHORT).show();
            }
        } else if (resultCode == -1) {
            result = FilterResultHolder.getInstance().getBitmap(true, true);
            // A null filter result leaves the current input unchanged.
            if (result != null) {
                suitView.setSuitInputBitmap(result);
            }
        } else {
            Toast.makeText(this, "you have canceled", Toast.LENGTH_SHORT).show();
        }
        // This check sits outside the chain, so it runs for code 203 after the chain above did
        // nothing with it; exceptions here are swallowed.
        if (requestCode == 203) {
            try {
                CropImageView.b_2 cropResult = d_2.b(data);
                if (resultCode == -1) {
                    // On RESULT_OK the URI taken from the crop result is decoded like any other
                    // input.
                    loadBitmapFromUri(cropResult.j());
                } else if (resultCode == 204) {
                    cropResult.c();
                }
            } catch (Exception e2) {
            }
        }
    }

    /**
     * Sticker selection is cleared on every press. Back first removes any fragment tagged "text"
     * and restores the top bar (0 is View.VISIBLE). Otherwise the bottom panel may consume the
     * press, and only if it doesn't does the exit dialog toggle between shown and dismissed.
     */
    @Override
    public void onBackPressed() {
        StickerManager.clearSelection();
        Fragment fragById = v().h0("text");
        if (fragById != null) {
            w loTransaction = v().l();
            loTransaction.m(fragById);
            loTransaction.g();
            findViewById(R.id.top_bar_ac).setVisibility(0);
        } else if (!this.bottomPanel.handleBackPress()) {
            Dialog dialog = this.exitDialog;
            if (dialog != null) {
                if (dialog.isShowing()) {
                    this.exitDialog.dismiss();
                } else {
                    this.exitDialog.show();
                }
            }
        }
    }

    /**
     * The order matters: the SuitView is wired to the bottom panel and the sticker view before any
     * input loads, and the exit dialog is built last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editor_activity);


        AdManager.requestRewardedAd(this, null);
        AdManager.loadBannerAd(this, (LinearLayout) findViewById(R.id.adConatiner));

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");

        bottomPanel = (BottomPanel) findViewById(R.id.panel_bottommenu);
        suitView = (SuitView) findViewById(R.id.suitView);
        bottomPanel.setSuitView(suitView);
        attachStickerView(suitView.getStickerView());

        flipXButton = (ImageButton) findViewById(R.id.ib_col_flipX);
        flipXButton.setVisibility(View.VISIBLE);
        flipXButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                suitView.flipSuit();
            }
        });

        flipYButton = (ImageView) findViewById(R.id.ib_col_flipY);
        flipYButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EditorActivity.this, ImageSelectAcivity.class);
                EditorActivity.this.startActivityForResult(intent, 5);
            }
        });

        this.saveButton = (ImageButton) findViewById(R.id.ib_col_save);
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StickerManager.clearSelection();
                saveSuit();
            }
        });

        // A launch URI is both decoded at once and passed to startCrop, so the uncropped photo
        // shows first and the 203 branch of onActivityResult may decode a second URI later.
        if (!(getIntent() == null || getIntent().getData() == null)) {
            loadBitmapFromUri(getIntent().getData());
            startCrop(getIntent().getData());
        }
        loadSampleSuit();
        final VerticalSeekBar heightSeekBar = (VerticalSeekBar) findViewById(R.id.suitHeight_SeekBar);
        // Progress is set to 100 now and again after 1500 ms, and the delayed call overrides
        // whatever value the bar holds by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                heightSeekBar.setProgress(100);
            }
        }, 1500L);
        heightSeekBar.setProgress(100);
        heightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // The seek bar is vertical, so the height grows as progress falls.
                int currentProgress = heightSeekBar.getMax() - progress;
                // Values of 0 and 1 are ignored, so the smallest height set is (2 / 2) * 10 = 10.
                // Integer division makes heights step by 10: with a max of 100, progress 37 gives
                // 63, then 63 / 2 = 31, so the height is 310.
                if (currentProgress > 1) {
                    suitView.setSuitHeight((currentProgress / 2) * 10);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });

        showExitDialog();
    }

    /**
     * Both held bitmaps are recycled after super.onDestroy, followed by a garbage-collection hint.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        recycleBitmap(this.inputBitmap);
        recycleBitmap(this.previewBitmap);
        System.gc();
    }

    /**
     * Yes dismisses the dialog and asks AdManager for a rewarded ad, passing the sticker listener
     * along; No only dismisses it.
     */
    @Override
    public void showRewardDialog(boolean loaded, final StickerFragment.RewardListener listener) {

        androidx.appcompat.app.b_2.a_2 dialogBuilder = new androidx.appcompat.app.b_2.a_2(this);
        dialogBuilder.q(R.string.RewardedVideo_watch_title);
        dialogBuilder.g(R.string.rewarded_video_mesage);
        dialogBuilder.d(true);
        dialogBuilder.n(R.string.yes_text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                AdManager.requestRewardedAd(EditorActivity.this, listener);
            }
        });
        dialogBuilder.i(R.string.no_text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialogBuilder.a().show();
    }


}
