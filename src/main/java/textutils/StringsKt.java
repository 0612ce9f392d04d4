/*
 * Provides three string helpers: a blank test that checks every index, the suffix after the last
 * dot, and an index search whose start index can be defaulted through a bit mask.
 */
package textutils;

import java.util.Collection;
import java.util.Iterator;

import ranges.IndexProgression;
import ranges.IndexProgressionIterator;
import ranges.IndexRange;

public abstract class StringsKt extends StringsBase {
    public static final boolean isBlank(CharSequence charSequence) {
        boolean z = true;
        // An empty sequence counts as blank and returns true without building a range.
        if (charSequence.length() != 0) {
            IndexProgression range = new IndexRange(0, charSequence.length() - 1);
            if (!(range instanceof Collection) || !((Collection) range).isEmpty()) {
                // Walks indices 0 to length - 1 and stops at the first character that is neither
                // whitespace nor a space character. Example: " \t" is blank, while " a" is not and
                // stops at index 1.
                Iterator it = range.iterator();
                while (true) {
                    IndexProgressionIterator iterator = (IndexProgressionIterator) it;
                    if (iterator.hasMore) {
                        char charAt = charSequence.charAt(iterator.nextIndex());
                        if (!Character.isWhitespace(charAt) && !Character.isSpaceChar(charAt)) {
                            z = false;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            return z;
        }
        return true;
    }

    public static String substringAfterLast(String str) {
        com.google.android.material.datepicker.d_2.f(str, "<this>");
        com.google.android.material.datepicker.d_2.f(str, "missingDelimiterValue");
        // Example: "a.b.c" gives "c"; "abc" has no dot and is returned whole; "abc." gives an
        // empty string.
        int lastIndexOf = str.lastIndexOf('.', str.length() - 1);
        if (lastIndexOf == -1) {
            return str;
        }
        String substring = str.substring(lastIndexOf + 1, str.length());
        com.google.android.material.datepicker.d_2.e(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        return substring;
    }

    public static int indexOfChar(String str, char ch, int fromIndex, int mask) {
        // Bit 2 of the mask means the start index was left at its default.
        if ((mask & 2) != 0) {
            fromIndex = 0;
        }
        // Example: indexOfChar("a,b", ',', 5, 2) ignores 5, searches from 0 and returns 1.
        return str.indexOf(ch, fromIndex);
    }
}
