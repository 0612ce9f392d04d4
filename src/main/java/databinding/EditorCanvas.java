/*
 * A plain holder of the editor layout's views, filled once by the constructor and then only read.
 * All fields are final, so a new inflation needs a new instance.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melnomex.photosuit.views.StickerView;

/**
 * View binding of layout editorfragment (EditorFragment's canvas): the views it looks up, by id.
 */
public final class EditorCanvas {
    public final ConstraintLayout root;
    public final Button backBtn;
    public final ImageView backgroundImageView;
    public final FrameLayout imageScanContainer;
    public final ImageView imageviewScan;
    public final LinearLayout layOffsetSeek;
    public final LinearLayout layThresholdSeek;
    /** The canvas that is saved: background, photo, suit, stickers and text. */
    public final RelativeLayout maineditRel;
    public final SeekBar offsetSeekbar;
    public final SeekBar offsetSeekbarAnother;
    public final SeekBar radiusSeekbar;
    /** Holds the eraser view; the zoom listener scales and moves it. */
    public final RelativeLayout relEraseMain;
    public final Button saveButton;
    public final View scanBar;
    public final RelativeLayout seekContainer;
    /**
     * The sticker layer sits inside the saved canvas, so its border and icons must be hidden
     * before maineditRel is captured.
     */
    public final StickerView stickerView;
    public final ImageView suitImageView;
    /**
     * This is a plain RelativeLayout, not a StickerView.
     */
    public final RelativeLayout textStickerView;
    public final SeekBar thresholdSeekbar;

    /**
     * The arguments come in the same order as the fields, and each is stored as given; nothing is
     * checked for null.
     */
    public EditorCanvas(ConstraintLayout root, Button backBtn, ImageView backgroundImageView,
            FrameLayout imageScanContainer, ImageView imageviewScan, LinearLayout layOffsetSeek,
            LinearLayout layThresholdSeek, RelativeLayout maineditRel, SeekBar offsetSeekbar,
            SeekBar offsetSeekbarAnother, SeekBar radiusSeekbar, RelativeLayout relEraseMain,
            Button saveButton, View scanBar, RelativeLayout seekContainer, StickerView stickerView,
            ImageView suitImageView, RelativeLayout textStickerView, SeekBar thresholdSeekbar) {
        this.root = root;
        this.backBtn = backBtn;
        this.backgroundImageView = backgroundImageView;
        this.imageScanContainer = imageScanContainer;
        this.imageviewScan = imageviewScan;
        this.layOffsetSeek = layOffsetSeek;
        this.layThresholdSeek = layThresholdSeek;
        this.maineditRel = maineditRel;
        this.offsetSeekbar = offsetSeekbar;
        this.offsetSeekbarAnother = offsetSeekbarAnother;
        this.radiusSeekbar = radiusSeekbar;
        this.relEraseMain = relEraseMain;
        this.saveButton = saveButton;
        this.scanBar = scanBar;
        this.seekContainer = seekContainer;
        this.stickerView = stickerView;
        this.suitImageView = suitImageView;
        this.textStickerView = textStickerView;
        this.thresholdSeekbar = thresholdSeekbar;
    }
}
