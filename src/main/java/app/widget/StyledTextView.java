/*
 * A text view that owns its style. Setters store the font, colours, opacities, shadow and
 * background index in public fields, then rebuild the real paint state through applyTextColor and
 * applyShadow, so the tool can read the values back through the getters. Touches feed a
 * GestureDetector built with GestureListener kind 2. Once the view is the saved text, a touch
 * marks it active, and moving the finger drags it by adding raw movement to its translation.
 * onDraw draws the border only while the view is active.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import java.io.InputStream;

import app.style.TypefaceUtils;
import app.ui2.GestureListener;
import app.util.StyleUtils;

/**
 * The text the text tool makes: its own font (an index into StyleUtils.fontFiles, 0 = the default
 * typeface), colour and text opacity, shadow colour and size, and a background image (an index
 * into assets/imagess/ground). On the canvas it follows the finger, and a double tap selects it
 * (GestureListener kind 2). The text tool's preview does not respond to touches (setIsResponse).
 */
public class StyledTextView extends AppCompatTextView {
    /**
     * Listed at run time; setTextBackground's index counts into this folder's listing in the order
     * the asset manager returns it.
     */
    public static final String BACKGROUND_FOLDER = "imagess/ground";

    public int fontNum;
    /**
     * Opacities run 0..1 and become an alpha byte when applied: 0.5 gives Math.round(127.5) = 128.
     */
    public float textAlpha = 1f;
    public int textColor = StyleUtils.colors[0];
    public float shadowAlpha = 1f;
    /**
     * Starts at 0, and the constructor never calls applyShadow, so a new view has no shadow layer
     * at all.
     */
    public float shadowSize;
    public int shadowColor = StyleUtils.colors[0];
    /** -1 = no background image. */
    public int textBackground = -1;
    /**
     * False for the text tool's preview: onTouchEvent then returns false at once, so touches go to
     * the views behind it.
     */
    public boolean isResponse = true;
    public boolean active;
    public final GestureDetector gestureDetector;
    private final Paint borderPaint = new Paint();
    /**
     * Screen coordinates of the last handled touch. Raw values are used because translation moves
     * the view under the finger, which would shift view-relative coordinates between events.
     */
    private float lastRawX;
    private float lastRawY;

    public StyledTextView(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, new GestureListener(2, this));
        float density = context.getResources().getDisplayMetrics().density;
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        setGravity(Gravity.CENTER);
        int pad = (int) (8 * density);
        setPadding(pad, pad, pad, pad);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Centred in a RelativeLayout parent; dragging then works through translation and leaves
        // these params untouched.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        setLayoutParams(params);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * density);
        applyTextColor();
    }

    public void setIsResponse(boolean response) {
        isResponse = response;
    }

    /** An active text shows a border; saving the picture clears it. */
    public void setActive(boolean active) {
        this.active = active;
        invalidate();
    }

    public int getFontNum() {
        return fontNum;
    }

    public void setFont(int num) {
        fontNum = num;
        // Index 0 is the platform default typeface; other indexes read StyleUtils.fontFiles, so
        // num must be below that array's length.
        setTypeface(num == 0 ? Typeface.DEFAULT
                : TypefaceUtils.loadTypeface(getContext(), "fonts/" + StyleUtils.fontFiles[num]));
    }

    public float getTextAlpha() {
        return textAlpha;
    }

    /** Text opacity 0..1, kept apart from the colour so a new colour keeps it. */
    public void setTextAlpha(float alpha) {
        textAlpha = alpha;
        applyTextColor();
    }

    /** The view's own alpha, which the background opacity bar sets. */
    public float getMyAlpha() {
        return getAlpha();
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * Only the RGB of color is used when applied; its alpha byte is replaced by textAlpha, so
     * 0x00FF0000 at opacity 1 shows as opaque red.
     */
    @Override
    public void setTextColor(int color) {
        textColor = color;
        applyTextColor();
    }

    public float getShadowAlpha() {
        return shadowAlpha;
    }

    public void setShadowAlpha(float alpha) {
        shadowAlpha = alpha;
        applyShadow();
    }

    public float getShadowSize() {
        return shadowSize;
    }

    /** -1..1: the shadow falls up-left for negative sizes, down-right for positive; 0 is none. */
    public void setShadowSize(float size) {
        shadowSize = size;
        applyShadow();
    }

    @Override
    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        applyShadow();
    }

    public int getTextBackground() {
        return textBackground;
    }

    /** Puts background image number index of assets/imagess/ground behind the text. */
    public void setTextBackground(int index) {
        textBackground = index;
        // Any negative index, not only -1, removes the image without reading the assets.
        if (index < 0) {
            setBackground(null);
            return;
        }
        try {
            // The folder is listed on every call. An index past the listing, a null listing or an
            // unreadable file lands in the catch, which only logs it. The old background stays,
            // while textBackground already holds the new index.
            String[] names = getContext().getAssets().list(BACKGROUND_FOLDER);
            InputStream in = getContext().getAssets().open(BACKGROUND_FOLDER + "/" + names[index]);
            Drawable background = Drawable.createFromStream(in, names[index]);
            in.close();
            setBackground(background);
        } catch (Exception e) {
            Log.d("StyledTextView", "setTextBackground: " + e.getMessage());
        }
    }

    private void applyTextColor() {
        int alpha = Math.round(255 * textAlpha);
        super.setTextColor(Color.argb(alpha, Color.red(textColor), Color.green(textColor), Color.blue(textColor)));
    }

    private void applyShadow() {
        // Each unit of size is 4dp: size 0.5 at density 2 gives radius 4px and offset (4, 4),
        // while size -0.5 gives the same radius with offset (-4, -4).
        float unit = 4 * getResources().getDisplayMetrics().density;
        int alpha = Math.round(255 * shadowAlpha);
        int color = Color.argb(alpha, Color.red(shadowColor), Color.green(shadowColor), Color.blue(shadowColor));
        // A radius of 0 removes the shadow layer.
        setShadowLayer(Math.abs(shadowSize) * unit, shadowSize * unit, shadowSize * unit, color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (active) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isResponse) {
            return false;
        }
        // Every event reaches the detector before the drag code, so a double tap is recognised
        // even though the same events also move the view.
        gestureDetector.onTouchEvent(event);
        // Turns the border on once this is the saved text; nothing in this method turns it off
        // again.
        if (StyleUtils.savedText == this && !active) {
            setActive(true);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Adds the raw finger movement since the last event: a finger going from x 100 to
                // x 130 moves the text 30px right.
                setTranslationX(getTranslationX() + event.getRawX() - lastRawX);
                setTranslationY(getTranslationY() + event.getRawY() - lastRawY);
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                break;
            default:
                break;
        }
        // Consumes every event while responsive, so the view keeps receiving the rest of the
        // gesture after ACTION_DOWN.
        return true;
    }
}
