/*
 * Holds the paint, direction heuristic, break strategy and hyphenation frequency used for text
 * layout, built either from raw values or from PrecomputedText.Params. equals and hashCode examine
 * the paint attribute by attribute rather than by identity, choosing the locale accessor and some
 * compared fields by API level. As a result, separately created but matching paints can compare
 * equal. toString lists the same attributes.
 */
package bidi;

import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.appcompat.widget.z0_2;

import compat.HashUtil;

public final class TextLayoutParams {
    public final         int         breakStrategy;
    public final         int         hyphenationFrequency;
    public final TextPaint paint;
    public final TextDirectionHeuristic direction;

    public TextLayoutParams(TextPaint paint,
                            TextDirectionHeuristic direction,
                            int breakStrategy,
                            int hyphenationFrequency) {
        // On API 29 and above, the same three settings are also applied to a builder from
        // z0_2.l(paint); the fields below are set on every API level.
        if (Build.VERSION.SDK_INT >= 29) {
            z0_2.q();
            z0_2.t(z0_2.l(paint).setBreakStrategy(breakStrategy)
                    .setHyphenationFrequency(hyphenationFrequency)
                    .setTextDirection(direction));
        }
        this.paint = paint;
        this.direction = direction;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }

    /**
     * PrecomputedText.Params exists only from API 28, so this constructor is usable there and
     * above.
     */
    public TextLayoutParams(final PrecomputedText.Params params) {
        this.paint = params.getTextPaint();
        this.direction = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TextLayoutParams)) {
            return false;
        }
        final TextLayoutParams textLayoutParams = (TextLayoutParams)o;
        boolean b;
        // The labelled blocks yield the result: break mismatch gives b = false, break decided
        // gives b = true, and falling out of mismatch also gives false.
        decided: {
            mismatch: {
                // Below API 23, break strategy and hyphenation frequency are ignored, so two
                // params that differ only in them compare equal there.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (breakStrategy != textLayoutParams.breakStrategy) {
                        break mismatch;
                    }
                    if (hyphenationFrequency != textLayoutParams.hyphenationFrequency) {
                        break mismatch;
                    }
                }
                // Paint fields are compared one by one; from API 24 the whole locale list is
                // compared, and before that only the primary locale.
                if (paint.getTextSize() == textLayoutParams.paint.getTextSize() && paint.getTextScaleX() == textLayoutParams.paint.getTextScaleX() && paint.getTextSkewX() == textLayoutParams.paint.getTextSkewX() && paint.getLetterSpacing() == textLayoutParams.paint.getLetterSpacing() && TextUtils.equals(paint.getFontFeatureSettings(), textLayoutParams.paint.getFontFeatureSettings()) && paint.getFlags() == textLayoutParams.paint.getFlags() && paint.isElegantTextHeight() == textLayoutParams.paint.isElegantTextHeight() && (Build.VERSION.SDK_INT < 24 ? paint.getTextLocale().equals(textLayoutParams.paint.getTextLocale()) : paint.getTextLocales().equals(textLayoutParams.paint.getTextLocales()))) {
                    // Typefaces match when both are null or equal; a null typeface on only one
                    // side gives false.
                    if (paint.getTypeface() == null) {
                        if (textLayoutParams.paint.getTypeface() == null) {
                            b = true;
                            break decided;
                        }
                    }
                    else if (paint.getTypeface().equals(textLayoutParams.paint.getTypeface())) {
                        b = true;
                        break decided;
                    }
                }
            }
            b = false;
        }
        // The direction heuristic is compared by reference, so two distinct heuristic objects make
        // the params unequal even if they behave the same.
        return b && direction == textLayoutParams.direction;
    }

    @Override
    public int hashCode() {
        final int sdkInt = Build.VERSION.SDK_INT;
        final int hyphenationFrequency = this.hyphenationFrequency;
        final int breakStrategy = this.breakStrategy;
        final TextDirectionHeuristic direction = this.direction;
        final TextPaint paint = this.paint;
        // Hashes the paint fields, direction, break strategy and hyphenation frequency; the locale
        // accessor switches at API 24, as in equals.
        if (sdkInt < 24) {
            return HashUtil.hash(paint.getTextSize(), paint.getTextScaleX(), paint.getTextSkewX(), paint.getLetterSpacing(), paint.getFlags(), paint.getTextLocale(), paint.getTypeface(), paint.isElegantTextHeight(), direction, breakStrategy, hyphenationFrequency);
        }
        return HashUtil.hash(paint.getTextSize(), paint.getTextScaleX(), paint.getTextSkewX(), paint.getLetterSpacing(), paint.getFlags(), paint.getTextLocales(), paint.getTypeface(), paint.isElegantTextHeight(), direction, breakStrategy, hyphenationFrequency);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("{");
        sb.append("textSize=" + this.paint.getTextSize());
        sb.append(", textScaleX=" + this.paint.getTextScaleX());
        sb.append(", textSkewX=" + this.paint.getTextSkewX());
        sb.append(", letterSpacing=" + this.paint.getLetterSpacing());
        sb.append(", elegantTextHeight=" + this.paint.isElegantTextHeight());
        if (Build.VERSION.SDK_INT >= 24) {
            sb.append(", textLocale=" + this.paint.getTextLocales());
        }
        else {
            sb.append(", textLocale=" + this.paint.getTextLocale());
        }
        sb.append(", typeface=" + this.paint.getTypeface());
        // Font variation settings are only read on API 26 and above, where TextPaint provides
        // them.
        if (Build.VERSION.SDK_INT >= 26) {
            sb.append(", variationSettings=" + this.paint.getFontVariationSettings());
        }
        sb.append(", textDir=" + this.direction);
        sb.append(", breakStrategy=" + this.breakStrategy);
        sb.append(", hyphenationFrequency=" + this.hyphenationFrequency);
        sb.append("}");
        return sb.toString();
    }
}
