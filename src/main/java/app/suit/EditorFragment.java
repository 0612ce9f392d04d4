/*
 * Hosts the photo editor screen: it inflates and binds the layout, sets up an ML Kit selfie
 * segmenter and loads the image at imageUri through Glide into a BitmapTarget. prepareGreenLayer
 * must run before any mode switch, because it creates eraserView and overlayView, and switchMode
 * dereferences both without checks. It reads the static width, height and maskBitmap and builds
 * the translucent overlay and the static shader. enableMagicMode, enableZoomMode and switchMode
 * then swap the container's touch handling, the visible seek panels and the eraser's mode. The
 * binding field is shared by every method and is cleared when the view is destroyed.
 */
package app.suit;

import app.ui.AnimUtilsKt;
import app.ui.UiUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBindings;

import app.ui2.BitmapTarget;
import app.ui2.EditorUndoListener;
import data.BitmapStore;

import com.google.mlkit.vision.segmentation.Segmentation;
import com.google.mlkit.vision.segmentation.Segmenter;
import com.google.mlkit.vision.segmentation.selfie.SelfieSegmenterOptions;
import com.bumptech.glide.Glide;
import com.melnomex.photosuit.EditorActivity;
import com.melnomex.photosuit.MyApp;
import com.melnomex.photosuit.R;
import com.melnomex.photosuit.views.StickerView;

import crash.CrashReporter;
import databinding.EditorCanvas;
import eraser.EraserView;
import eraser.ZoomTouchListener;
import listener.StickerListener;
import shared.UndoRedoListener;
import sticker.DrawableSticker;
import widget.StickerAddRunnable;
import app.core.WrapperAdapter;

/**
 * Static fields are shared by every instance; prepareGreenLayer reads width, height and
 * maskBitmap, so they must be set before it runs, and it writes shader.
 */
public class EditorFragment extends BaseFragment {
    public static BitmapShader shader;
    public static int height;
    public static int width;
    public static Bitmap maskBitmap;
    public ImageView overlayView;
    public Segmenter segmenter;
    public Uri imageUri;
    public EditorCanvas binding;
    public EditorUndoListener editorCallback;
    /**
     * Filled in onViewCreated from the display metrics; prepareGreenLayer scales both generated
     * bitmaps to screenWidth by canvasHeight.
     */
    public int screenWidth;
    public int canvasHeight;
    public EraserView eraserView;
    public Bitmap sourceBitmap = null;
    /**
     * Set to true by prepareGreenLayer and reset to false by enableZoomMode.
     */
    public boolean zoomEnabled = false;
    public final StickerListener stickerListener = new StickerListener(24, this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container, since the fragment framework adds the
        // returned root view itself.
        View view = inflater.inflate(R.layout.editorfragment, null, false);
        // id always holds the last resource looked up, so a break leaves it pointing at the view
        // that was missing.
        int id = R.id.backBtn;
        // Bind every child view; the first missing one is reported by its resource name
        missingId:
        {
            Button backBtn = ViewBindings.findChildViewById(view, id);
            if (backBtn == null) {
                break missingId;
            }
            id = R.id.backgroundImageView;
            ImageView backgroundImageView = ViewBindings.findChildViewById(view, id);
            if (backgroundImageView == null) {
                break missingId;
            }
            id = R.id.editMainContainerRel;
            // This view and the other presence-only checks below must exist in the layout, but
            // they are not kept in the binding.
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.guidline;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.headImageView;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.imageScanContainer;
            FrameLayout imageScanContainer = ViewBindings.findChildViewById(view, id);
            if (imageScanContainer == null) {
                break missingId;
            }
            id = R.id.imageview_scan;
            ImageView imageviewScan = ViewBindings.findChildViewById(view, id);
            if (imageviewScan == null) {
                break missingId;
            }
            id = R.id.lay_offset_seek;
            LinearLayout layOffsetSeek = ViewBindings.findChildViewById(view, id);
            if (layOffsetSeek == null) {
                break missingId;
            }
            id = R.id.lay_threshold_seek;
            LinearLayout layThresholdSeek = ViewBindings.findChildViewById(view, id);
            if (layThresholdSeek == null) {
                break missingId;
            }
            id = R.id.mainedit_rel;
            RelativeLayout maineditRel = ViewBindings.findChildViewById(view, id);
            if (maineditRel == null) {
                break missingId;
            }
            id = R.id.offset_ano_TV;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.offset_seekbar;
            SeekBar offsetSeekbar = ViewBindings.findChildViewById(view, id);
            if (offsetSeekbar == null) {
                break missingId;
            }
            id = R.id.offset_seekbar_another;
            SeekBar offsetSeekbarAnother = ViewBindings.findChildViewById(view, id);
            if (offsetSeekbarAnother == null) {
                break missingId;
            }
            id = R.id.offsetTV;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.radius_seekbar;
            SeekBar radiusSeekbar = ViewBindings.findChildViewById(view, id);
            if (radiusSeekbar == null) {
                break missingId;
            }
            id = R.id.radiusTV;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.rel_erase_main;
            RelativeLayout relEraseMain = ViewBindings.findChildViewById(view, id);
            if (relEraseMain == null) {
                break missingId;
            }
            id = R.id.saveBtn;
            Button saveButton = ViewBindings.findChildViewById(view, id);
            if (saveButton == null) {
                break missingId;
            }
            id = R.id.scan_bar;
            View scanBar = ViewBindings.findChildViewById(view, id);
            if (scanBar == null) {
                break missingId;
            }
            id = R.id.seek_container_reltive;
            RelativeLayout seekContainer = ViewBindings.findChildViewById(view, id);
            if (seekContainer == null) {
                break missingId;
            }
            id = R.id.stickerView;
            StickerView stickerView = ViewBindings.findChildViewById(view, id);
            if (stickerView == null) {
                break missingId;
            }
            id = R.id.suitImageView;
            ImageView suitImageView = ViewBindings.findChildViewById(view, id);
            if (suitImageView == null) {
                break missingId;
            }
            id = R.id.textStickerView;
            RelativeLayout textStickerView = ViewBindings.findChildViewById(view, id);
            if (textStickerView == null) {
                break missingId;
            }
            id = R.id.threshold_seekbar;
            SeekBar thresholdSeekbar = ViewBindings.findChildViewById(view, id);
            if (thresholdSeekbar == null) {
                break missingId;
            }
            id = R.id.thresholdTV;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            // The cast assumes the layout's root element is a ConstraintLayout.
            ConstraintLayout root = (ConstraintLayout) view;
            binding = new EditorCanvas(root, backBtn, backgroundImageView, imageScanContainer,
                    imageviewScan, layOffsetSeek, layThresholdSeek, maineditRel, offsetSeekbar,
                    offsetSeekbarAnother, radiusSeekbar, relEraseMain, saveButton, scanBar,
                    seekContainer, stickerView, suitImageView, textStickerView, thresholdSeekbar);
            return root;
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    /**
     * binding is cleared here. loadSuit, switchMode, enableMagicMode and enableZoomMode return
     * early on a null binding.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // SINGLE_IMAGE_MODE treats each input as an independent still image rather than a video
        // stream, which fits segmenting one loaded photo.
        SelfieSegmenterOptions.Builder builder = new SelfieSegmenterOptions.Builder();
        builder.setDetectorMode(SelfieSegmenterOptions.SINGLE_IMAGE_MODE);
        SelfieSegmenterOptions options = builder.build();
        segmenter = Segmentation.getClient(options);

        EditorUndoListener editorCallback = this.editorCallback;
        if (editorCallback != null) {
            EditorActivity activity = editorCallback.activity;
            // The runnable starts only when an editor callback was attached before the view was
            // created.
            new Thread(new EditorRunnable(8, activity)).start();
        }
        AnimUtilsKt.setOnClickAction(binding.backBtn, new EditorActionListener(this, 0));
        binding.stickerView.operationListener = stickerListener;
        AnimUtilsKt.setOnClickAction(binding.saveButton, new EditorActionListener(this, 1));

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int deviceHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;

        // The canvas leaves 120 dp of the screen height for other controls; for example, at 3 px
        // per dp that is 360 px, so a 2340 px tall display gives a canvasHeight of 1980.
        int dpToPx = UiUtils.dpToPx(getContext(), 120);
        canvasHeight = deviceHeight - dpToPx;

        if (binding != null) {
            binding.seekContainer.setVisibility(View.INVISIBLE);
            EditorSeekBarListener offsetSeekListener = new EditorSeekBarListener(this, 0);
            binding.offsetSeekbar.setOnSeekBarChangeListener(offsetSeekListener);
            // The same listener instance, with action 0, handles both offset seek bars, one for
            // each panel.
            binding.offsetSeekbarAnother.setOnSeekBarChangeListener(offsetSeekListener);
            binding.radiusSeekbar.setOnSeekBarChangeListener(new EditorSeekBarListener(this, 1));
            binding.thresholdSeekbar.setOnSeekBarChangeListener(new EditorSeekBarListener(this, 2));
        }

        // Glide is bound to the application context, so the load is tied to the application's
        // lifecycle rather than this fragment's; the target is responsible for what happens with
        // the bitmap.
        Glide.with(MyApp.getInstance()).asBitmap().load(imageUri).into(new BitmapTarget(1, this));
    }

    public final void addSticker(Bitmap bitmap) {
        try {
            DrawableSticker sticker = new DrawableSticker(new BitmapDrawable(getResources(), bitmap));
            StickerView stickerView = binding.stickerView;
            // Before the first layout pass the sticker view has no size, so the add is posted to
            // run after layout instead of placing the sticker now.
            if (ViewCompat.isLaidOut(stickerView)) {
                stickerView.addStickerAt(sticker, 1);
            } else {
                stickerView.post(new StickerAddRunnable(stickerView, sticker));
            }
        } catch (Exception e) {
            String message = "addSticker: bitmap Exception:" + e.getMessage();
            Log.d("EditorFragment", message);
            CrashReporter.getInstance().recordException(new Throwable(message));
        }
    }

    public final void enableMagicMode() {
        if (eraserView == null || binding == null) {
            return;
        }
        // Switching to "magic" first syncs the offset seek bar and hides the overlay before the
        // eraser state changes.
        switchMode("magic");

        eraserView.setMagicEnabled(true);
        // Removes the zoom touch listener that enableZoomMode installs, so the container no longer
        // pans or scales in this mode.
        binding.relEraseMain.setOnTouchListener(null);
        eraserView.segmenter = segmenter;
        // The eraser gets the fragment's segmenter plus a callback, so segmentation results come
        // back to this fragment.
        eraserView.segmentCallback = new EditorActionListener(this, 3);

        eraserView.setMODE(5);
        eraserView.invalidate();
    }

    public final void enableZoomMode() {
        try {
            if (eraserView == null || binding == null) {
                return;
            }
            eraserView.setMagicEnabled(false);
            ZoomTouchListener zoomTouchListener = new ZoomTouchListener();
            // A fresh listener replaces whatever the container had, so repeated calls never stack
            // listeners.
            binding.relEraseMain.setOnTouchListener(zoomTouchListener);
            if (zoomEnabled) {
                zoomEnabled = false;
            }
            switchMode("onzoom");
            eraserView.setMODE(3);
            eraserView.invalidate();
        } catch (Exception e) {
            String message = "onViewZoom: Exception:" + e.getMessage();
            Log.d("EditorFragment", message);
            CrashReporter.getInstance().recordException(new Throwable(message));
        }
    }

    public final void prepareGreenLayer() {
        // Each call creates a new eraser and overlay, and removeAllViews below drops the previous
        // pair from the container.
        eraserView = new EraserView(getContext());
        overlayView = new ImageView(getContext());
        eraserView.setImageBitmap(sourceBitmap);
        ImageView overlay = overlayView;
        // Starts as the source image, so if building the layer throws, the overlay falls back to
        // showing sourceBitmap unchanged.
        Bitmap greenLayerBitmap = sourceBitmap;
        try {
            Paint paint = new Paint();
            paint.setColor(Color.parseColor("#87ceeb"));
            paint.setAlpha(100);
            // The 40 dp margin pads both bitmaps on every side; for example, with width 1000,
            // height 800 and a 120 px margin, each bitmap is 1240 by 1040 and the mask is drawn at
            // (120, 120).
            int dpToPx = UiUtils.dpToPx(getContext(), 40);
            // getConfig can return null for some bitmap formats, and ARGB_8888 keeps an alpha
            // channel for the transparent background.
            Bitmap.Config config = greenLayerBitmap.getConfig();
            if (config == null) {
                config = Bitmap.Config.ARGB_8888;
            }
            Bitmap layerBitmap = Bitmap.createBitmap(width + dpToPx + dpToPx, height + dpToPx + dpToPx, config);
            Canvas canvas = new Canvas(layerBitmap);
            canvas.drawColor(0);
            float f = (float) dpToPx;
            canvas.drawBitmap(maskBitmap, f, f, (Paint) null);
            // The translucent rectangle covers exactly the mask area inside the margin, tinting
            // the mask in the overlay bitmap only.
            canvas.drawRect(f, f, (float) (width + dpToPx), (float) (height + dpToPx), paint);
            // The shader bitmap has the same padded size as the layer bitmap but holds only the
            // mask, without the tint.
            Bitmap shaderBitmap = Bitmap.createBitmap(width + dpToPx + dpToPx, height + dpToPx + dpToPx, config);
            Canvas canvas1 = new Canvas(shaderBitmap);
            canvas1.drawColor(0);
            canvas1.drawBitmap(maskBitmap, f, f, (Paint) null);
            EditorFragment.shader = new BitmapShader(UiUtils.scaleBitmap(shaderBitmap, screenWidth, canvasHeight), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            greenLayerBitmap = UiUtils.scaleBitmap(layerBitmap, screenWidth, canvasHeight);
        } catch (Exception e) {
            String message = "getGreenLayerBitmap: Exception:" + e.getMessage();
            Log.d("EditorFragment", message);
            CrashReporter.getInstance().recordException(new Throwable(message));
        }
        // Runs after the try block, so the overlay always gets a bitmap, scaled or fallback.
        overlay.setImageBitmap(greenLayerBitmap);

        eraserView.setMagicEnabled(false);
        eraserView.setMODE(0);
        eraserView.invalidate();
        // These seek values match the eraser settings below; the offset of 75 plus the 150 added
        // in switchMode's magic branch also gives 225 on the other offset bar.
        binding.offsetSeekbar.setProgress(225);
        binding.radiusSeekbar.setProgress(18);
        binding.thresholdSeekbar.setProgress(20);

        eraserView.setRadius(20);
        eraserView.setOffset(75);
        eraserView.invalidate();
        // Resets any pan and zoom left on the container so the new views start unscaled;
        // switchMode later copies this scale of 1.0 into the eraser.
        binding.relEraseMain.setScaleX(1.0f);
        binding.relEraseMain.setScaleY(1.0f);
        binding.relEraseMain.setTranslationX(0.0f);
        binding.relEraseMain.setTranslationY(0.0f);
        binding.relEraseMain.removeAllViews();
        // Adding order puts the overlay below the eraser, so the eraser draws and takes touches on
        // top.
        binding.relEraseMain.addView(overlayView);
        binding.relEraseMain.addView(eraserView);

        eraserView.invalidate();
        // Hidden until switchMode is called with "repaire".
        overlayView.setVisibility(View.GONE);
        // Publishes the source bitmap through the shared BitmapStore singleton for code outside
        // this fragment.
        BitmapStore.getInstance().bitmap = sourceBitmap;
        eraserView.setUndoRedoListener(new UndoRedoListener(26, this));
        eraserView.setActionListener(new WrapperAdapter(26, this));
        zoomEnabled = true;
        // Magic mode is the initial mode after setup; it needs the eraser and overlay created
        // above.
        enableMagicMode();

        // Show the source image under the scanning bar animation
        Bitmap scanBitmap = sourceBitmap;
        if (binding != null) {
            binding.imageScanContainer.setVisibility(View.VISIBLE);
            binding.imageviewScan.setImageBitmap(scanBitmap);
            binding.scanBar.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.translateanim);
            // The listener is given this fragment when the scan bar animation is set up.
            animation.setAnimationListener(new HideAnimationListener(this));
            binding.scanBar.startAnimation(animation);
        }
    }

    /**
     * Can be called from any thread. The load is posted to the UI thread, and it is dropped if
     * the fragment has no activity, context or binding.
     */
    public final void loadSuit(String url) {
        if (getActivity() == null ||
                binding == null || getContext() == null) {
            return;
        }
        getActivity().runOnUiThread(new ImageLoadRunnable(this, url, 0));
    }

    /**
     * Mode names are compared without case; an unknown name changes neither seek panel but still
     * hides the overlay and syncs the eraser scale.
     */
    public final void switchMode(String mode) {
        if (binding == null) {
            return;
        }
        if (mode.equalsIgnoreCase("manual")) {
            binding.layOffsetSeek.setVisibility(View.VISIBLE);
            binding.layThresholdSeek.setVisibility(View.GONE);
        } else if (mode.equalsIgnoreCase("magic")) {
            // Shows the eraser offset on the magic panel's bar shifted by 150; for example, an
            // offset of 75 gives progress 225.
            binding.offsetSeekbarAnother.setProgress(eraserView.getOffset() + 150);
            binding.layOffsetSeek.setVisibility(View.GONE);
            binding.layThresholdSeek.setVisibility(View.VISIBLE);
        } else if (mode.equalsIgnoreCase("repaire")) {
            binding.layOffsetSeek.setVisibility(View.GONE);
            binding.layThresholdSeek.setVisibility(View.GONE);
        } else if (mode.equalsIgnoreCase("onzoom")) {
            binding.layOffsetSeek.setVisibility(View.GONE);
            binding.layThresholdSeek.setVisibility(View.GONE);
        }
        // The overlay is visible only in "repaire" mode, so each other mode hides it.
        if (mode.equalsIgnoreCase("repaire")) {
            overlayView.setVisibility(View.VISIBLE);
        } else {
            overlayView.setVisibility(View.GONE);
        }
        // In zoom mode the container scale is still changing under the touch listener, so the
        // eraser scale is synced only when leaving for another mode.
        if (!mode.equalsIgnoreCase("onzoom")) {
            eraserView.setScale(binding.relEraseMain.getScaleX());
        }
    }
}
