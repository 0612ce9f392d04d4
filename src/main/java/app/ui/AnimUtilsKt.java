/*
 * Stateless helpers for Android views and configuration: a circular reveal that shows a view, a
 * click-listener wrapper, and attribute resolvers that try AppCompat resource loading before the
 * raw TypedArray value. Also here: a KClass-to-Java-class mapping that boxes primitives, a
 * font-scale check, and system-property readers that parse, range-check or fall back to a default.
 * No fields are shared. The only internal call is parseIntSystemProperty delegating to
 * parseLongSystemProperty with int bounds, so the long result casts back without loss.
 */
package app.ui;

import android.animation.Animator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewAnimationUtils;
import callbacks.ClickCallback;
import callbacks.RevealListener;
import kotlin.jvm.internal.Intrinsics;
import app.suit.ClickDispatcher;
import kotlin.ranges.IntRange;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.ClassReference;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;

public abstract class AnimUtilsKt {
    public static void showWithCircularReveal(View view, ClickCallback callback) {
        view.clearAnimation();
        // The reveal grows from the top-left corner (0, 0) out to 1.1 times the larger side: a
        // 200x100 view ends at radius 220, while a view not yet laid out has zero size and so a
        // zero radius.
        Animator animator = ViewAnimationUtils.createCircularReveal(view, 0, 0, 0.0f,
                Math.max(view.getWidth(), view.getHeight()) * 1.1f);
        animator.setDuration(300L);
        animator.addListener(new RevealListener(view, callback));
        // Visibility is set before start so the growing clip is drawn on a shown view rather than
        // an invisible one.
        view.setVisibility(View.VISIBLE);
        animator.start();
    }

    public static void setOnClickAction(View view, ClickCallback action) {
        // A new ClickDispatcher is made on each call and replaces any click listener set earlier
        // on the view.
        view.setOnClickListener(new ClickDispatcher(1, action));
    }

    /**
     * Tries AppCompatResources first when the attribute holds a resource id, then falls back to
     * the TypedArray: a missing attribute, a literal color (resource id 0) or a null lookup all
     * end in a.getColorStateList, which returns null for a missing attribute.
     */
    public static ColorStateList resolveColorStateList(Context context, TypedArray a, int i) {
        if (a.hasValue(i)) {
            int resourceId = a.getResourceId(i, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return a.getColorStateList(i);
    }

    /**
     * Maps a KClass to a Java class, replacing a primitive with its wrapper: int gives
     * Integer.class, void gives Void.class, and String.class comes back unchanged. The receiver
     * must be a non-null ClassReference; null fails the parameter check and other KClass
     * implementations fail the cast.
     */
    public static final Class toJavaObjectClass(KClass kClass) {
        Class cls;
        Intrinsics.checkNotNullParameter(kClass, "<this>");
        Class javaClass = ((ClassReference) kClass).getJClass();
        if (!javaClass.isPrimitive()) {
            return javaClass;
        }
        String name = javaClass.getName();
        // Dispatches on the name's hash, then confirms with equals, so a name that merely shares a
        // hash keeps the primitive class.
        switch (name.hashCode()) {
            case -1325958191:
                if (name.equals("double")) {
                    cls = Double.class;
                    break;
                }
                cls = javaClass;
                break;
            case 104431:
                if (name.equals("int")) {
                    cls = Integer.class;
                    break;
                }
                cls = javaClass;
                break;
            case 3039496:
                if (name.equals("byte")) {
                    cls = Byte.class;
                    break;
                }
                cls = javaClass;
                break;
            case 3052374:
                if (name.equals("char")) {
                    cls = Character.class;
                    break;
                }
                cls = javaClass;
                break;
            case 3327612:
                if (name.equals("long")) {
                    cls = Long.class;
                    break;
                }
                cls = javaClass;
                break;
            case 3625364:
                if (name.equals("void")) {
                    cls = Void.class;
                    break;
                }
                cls = javaClass;
                break;
            case 64711720:
                if (name.equals("boolean")) {
                    cls = Boolean.class;
                    break;
                }
                cls = javaClass;
                break;
            case 97526364:
                if (name.equals("float")) {
                    cls = Float.class;
                    break;
                }
                cls = javaClass;
                break;
            case 109413500:
                if (name.equals("short")) {
                    cls = Short.class;
                    break;
                }
                cls = javaClass;
                break;
            default:
                cls = javaClass;
                break;
        }
        return cls;
    }

    /**
     * Same order of lookups as resolveColorStateList, read through AppCompat's TintTypedArray
     * wrapper.
     */
    public static ColorStateList resolveColorStateListFromWrapper(Context context, TintTypedArray a, int i) {
        if (a.hasValue(i)) {
            int resourceId = a.getResourceId(i, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return a.getColorStateList(i);
    }

    /**
     * Same lookup order for drawables; the final a.getDrawable returns null when the attribute is
     * absent.
     */
    public static Drawable resolveDrawable(Context context, TypedArray a, int i) {
        if (a.hasValue(i)) {
            int resourceId = a.getResourceId(i, 0);
            if (resourceId != 0) {
                Drawable drawable = AppCompatResources.getDrawable(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return a.getDrawable(i);
    }

    public static boolean isLargeFontScale(Context context) {
        // Inclusive bound: a scale of 1.3 counts as large, 1.15 does not.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    /**
     * An absent property, or one hidden by a SecurityException, returns defaultValue with no range
     * check. A present value must parse as a decimal long within min..max inclusive, else an
     * IllegalStateException names the key and value; with 1..10, both 1 and 10 pass and 11 throws.
     */
    public static final long parseLongSystemProperty(long defaultValue, String key, long min, long max) {
        String strD = null;
        try {
            strD = System.getProperty(key);
        } catch (SecurityException ignored) {}
        if (strD != null) {
            if ((10 <= new IntRange(2, 36).getLast() ? 1 : 0) == 0) {
                throw new IllegalArgumentException("radix 10 was not in valid range " + new IntRange(2, 36));
            }
            int length = strD.length();
            Long parsed;
            // Parses a decimal long, leaving null when the text is not a valid number.
            parse: {
                invalid: {
                    if (length != 0) {
                        char first = strD.charAt(0);
                        long limit;
                        int index;
                        int negative;
                        // Only characters below '0' take the sign branch, where a lone character
                        // or anything but '-' or '+' is invalid; other non-digits start at index 0
                        // and fail the digit check.
                        if ((first < '0' ? -1 : first == '0' ? 0 : 1) < 0) {
                            if (length == 1) {
                                break invalid;
                            }
                            // A leading '-' widens the bound to Long.MIN_VALUE, one past the
                            // positive bound, so the most negative long can parse.
                            if (first == '-') {
                                limit = Long.MIN_VALUE;
                                index = 1;
                                negative = 1;
                            } else {
                                if (first != '+') {
                                    break invalid;
                                }
                                index = 1;
                                limit = -9223372036854775807L;
                                negative = 0;
                            }
                        } else {
                            index = 0;
                            limit = -9223372036854775807L;
                            negative = 0;
                        }
                        // Digits accumulate as a negative number so Long.MIN_VALUE fits: for "-42"
                        // result goes 0, -4, -42 and is kept, while "42" builds the same -42 and
                        // negates it at the end.
                        long result = 0L;
                        long limitBeforeMultiply = -256204778801521550L;
                        while (true) {
                            if (index >= length) {
                                if (negative != 0) {
                                    parsed = result;
                                    break parse;
                                }
                                parsed = -result;
                                break parse;
                            }
                            int digit = Character.digit((int) strD.charAt(index), 10);
                            if (digit < 0) {
                                break;
                            }
                            // The starting threshold is loose; the first time result drops below
                            // it, it is replaced by limit / 10, and being below that means
                            // multiplying by 10 would overflow.
                            if (result < limitBeforeMultiply) {
                                if (limitBeforeMultiply != -256204778801521550L) {
                                    break;
                                }
                                limitBeforeMultiply = limit / 10;
                                if (result < limitBeforeMultiply) {
                                    break;
                                }
                            }
                            long multiplied = result * 10;
                            long digitValue = digit;
                            // Rejects a final digit that would pass the bound, so an unsigned
                            // "9223372036854775808" gives null instead of wrapping.
                            if (multiplied < limit + digitValue) {
                                break;
                            }
                            result = multiplied - digitValue;
                            index++;
                        }
                    }
                }
                // Every break out of the loop or out of the invalid block lands here.
                parsed = null;
            }
            if (parsed == null) {
                throw new IllegalStateException(("System property '" + key + "' has unrecognized value '" + strD + "'").toString());
            }
            long propertyValue = parsed;
            if (min <= propertyValue && propertyValue <= max) {
                return propertyValue;
            }
            throw new IllegalStateException(("System property '" + key + "' should be in range " + min + ".." + max + ", but is '" + propertyValue + '\'').toString());
        }
        return defaultValue;
    }

    // Bit 4 of defaultsMask selects the default minimum, bit 8 the default maximum.
    public static int parseIntSystemProperty(String key, int defaultValue, int min, int max, int defaultsMask) {
        // With defaultsMask 12 both bits apply, giving the range 1..Integer.MAX_VALUE.
        return (int) parseLongSystemProperty(defaultValue, key, (defaultsMask & 4) != 0 ? 1 : min, (defaultsMask & 8) != 0 ? Integer.MAX_VALUE : max);
    }
}
