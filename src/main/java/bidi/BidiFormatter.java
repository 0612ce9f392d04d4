/*
 * Wraps text with Unicode directional controls so it can be placed inside a left-to-right or
 * right-to-left context. unicodeWrap asks the caller's heuristic whether the text is
 * right-to-left. When that differs from the context, it encloses the text in an embedding. It also
 * adds a directional mark before and after the text, chosen using getEntryDirection and
 * getExitDirection. Those two methods scan the text forward or backward with DirectionalityScanner
 * and track explicit embedding levels. The shared LTR and RTL instances both use flag 2 and the
 * FIRST_STRONG_LTR heuristic.
 */
package bidi;

import android.text.SpannableStringBuilder;

public final class BidiFormatter {
    public static final String RLM_STRING;
    public static final String LRM_STRING;

    public static final BidiFormatter LTR;
    public static final BidiFormatter RTL;

    /**
     * True when the surrounding text runs right-to-left; it decides which marks and which
     * embedding unicodeWrap emits.
     */
    public final boolean isRtlContext;
    /**
     * Bit 2 enables the leading mark in unicodeWrap, and both shared instances set it.
     */
    public final int flags;
    public final DirectionHeuristicBase textDirectionHeuristic;

    static {
        final FixedDirectionHeuristic heuristic = TextDirectionHeuristics.FIRST_STRONG_LTR;
        // Code points 8206 and 8207 are U+200E and U+200F, the Unicode left-to-right and
        // right-to-left marks.
        LRM_STRING = Character.toString((char) 8206);
        RLM_STRING = Character.toString((char) 8207);
        LTR = new BidiFormatter(false, 2, heuristic);
        RTL = new BidiFormatter(true, 2, heuristic);
    }

    public BidiFormatter(final boolean isRtlContext, final int flags, final FixedDirectionHeuristic textDirectionHeuristic) {
        this.isRtlContext = isRtlContext;
        this.flags = flags;
        this.textDirectionHeuristic = textDirectionHeuristic;
    }

    // Direction of the first strong character outside any embedding, or of the embedding it starts in.
    public static int getEntryDirection(final CharSequence charSequence) {
        // Returns -1 for left-to-right, 1 for right-to-left, and 0 when no direction is found,
        // which includes an empty sequence.
        final DirectionalityScanner state = new DirectionalityScanner(charSequence);
        state.position = 0;
        int firstNonEmptyLevel = 0;
        int embeddingDirection = 0;
        int embeddingLevel = 0;
        // The loop runs while only level-0 characters have been seen. The first non-control
        // character inside an embedding records that level and ends the loop.
        while (state.position < state.length && firstNonEmptyLevel == 0) {
            final CharSequence text = state.text;
            byte directionality;
            // A high surrogate is read as a full code point, and the position moves past both
            // units. Characters below U+0700 use the scanner's cache table instead of
            // Character.getDirectionality.
            if (Character.isHighSurrogate(state.lastChar = text.charAt(state.position))) {
                final int codePoint = Character.codePointAt(text, state.position);
                final int position = state.position;
                state.position = Character.charCount(codePoint) + position;
                directionality = Character.getDirectionality(codePoint);
            } else {
                state.position++;
                final char lastChar = state.lastChar;
                if (lastChar < '\u0700') {
                    directionality = DirectionalityScanner.directionalityCache[lastChar];
                } else {
                    directionality = Character.getDirectionality(lastChar);
                }
            }
            // Java directionality 0 is strong left-to-right, and 1 and 2 are strong right-to-left;
            // at level 0 these decide the result at once.
            if (directionality != 0) {
                if (directionality != 1 && directionality != 2) {
                    // Boundary-neutral characters (9) are skipped without affecting any level.
                    if (directionality == 9) {
                        continue;
                    }
                    // Codes 14 and 15 open a left-to-right embedding or override, 16 and 17 open a
                    // right-to-left one, and 18 pops one level. The direction of the last one seen
                    // is remembered.
                    switch (directionality) {
                        case 14:
                        case 15:
                            embeddingLevel++;
                            embeddingDirection = -1;
                            continue;
                        case 16:
                        case 17:
                            embeddingLevel++;
                            embeddingDirection = 1;
                            continue;
                        case 18:
                            embeddingLevel--;
                            embeddingDirection = 0;
                            continue;
                        default:
                            break;
                    }
                } else if (embeddingLevel == 0) {
                    return 1;
                }
            } else if (embeddingLevel == 0) {
                return -1;
            }
            // This is reached for neutrals and for strong characters inside an embedding. At level
            // 0 the value stays 0 and scanning continues.
            firstNonEmptyLevel = embeddingLevel;
        }
        if (firstNonEmptyLevel == 0) {
            return 0;
        }
        // Example: for RLE (U+202B) followed by "abc", the RLE sets level 1 and direction 1, then
        // "a" ends the loop at level 1, and 1 is returned here.
        if (embeddingDirection != 0) {
            return embeddingDirection;
        }
        // Walk back to find the embedding that opened the first non-empty level.
        while (state.position > 0) {
            // Walking backward, a pop raises the level and an opener at the first non-empty level
            // gives its direction. Example: for RLE, LRE, PDF, "a", the walk passes "a", raises to
            // 2 at PDF, lowers to 1 at LRE, and returns 1 at RLE.
            switch (state.previousDirectionality()) {
                case 14:
                case 15:
                    if (firstNonEmptyLevel == embeddingLevel) {
                        return -1;
                    }
                    break;
                case 16:
                case 17:
                    if (firstNonEmptyLevel == embeddingLevel) {
                        return 1;
                    }
                    break;
                case 18:
                    embeddingLevel++;
                    continue;
                default:
                    continue;
            }
            embeddingLevel--;
        }
        // Reached when the backward walk runs out of text without meeting the matching opener.
        return 0;
    }

    // Direction of the last strong character, scanning backwards through embeddings.
    public static int getExitDirection(final CharSequence charSequence) {
        // Returns -1, 1 or 0 with the same meanings as getEntryDirection, but scans from the end.
        final DirectionalityScanner state = new DirectionalityScanner(charSequence);
        state.position = state.length;
        int embeddingLevel = 0;
        int lastNonEmptyLevel = 0;
        // Example: for "abc", RLE, Hebrew text, PDF, the PDF raises the level to 1, the Hebrew
        // letter records lastNonEmptyLevel 1, and the RLE then returns 1 before "abc" is reached.
        while (state.position > 0) {
            final byte directionality = state.previousDirectionality();
            if (directionality != 0) {
                if (directionality != 1 && directionality != 2) {
                    if (directionality == 9) {
                        continue;
                    }
                    switch (directionality) {
                        case 14:
                        case 15:
                            if (lastNonEmptyLevel == embeddingLevel) {
                                return -1;
                            }
                            embeddingLevel--;
                            continue;
                        case 16:
                        case 17:
                            if (lastNonEmptyLevel == embeddingLevel) {
                                return 1;
                            }
                            embeddingLevel--;
                            continue;
                        case 18:
                            embeddingLevel++;
                            continue;
                        default:
                            // Other characters at level 0 leave lastNonEmptyLevel at 0; inside an
                            // embedding only the first one seen records the level.
                            if (lastNonEmptyLevel == 0) {
                                break;
                            }
                            continue;
                    }
                } else {
                    if (embeddingLevel == 0) {
                        return 1;
                    }
                    if (lastNonEmptyLevel != 0) {
                        continue;
                    }
                }
            } else {
                if (embeddingLevel == 0) {
                    return -1;
                }
                if (lastNonEmptyLevel != 0) {
                    continue;
                }
            }
            lastNonEmptyLevel = embeddingLevel;
        }
        // Reached when no strong character or matching opener decides, for example for an empty or
        // all-neutral string.
        return 0;
    }

    public final SpannableStringBuilder unicodeWrap(final CharSequence charSequence, final DirectionHeuristicBase textDirectionHeuristic) {
        // A null input yields null rather than an empty builder.
        if (charSequence == null) {
            return null;
        }
        // isRtl comes from the caller's heuristic, not from the textDirectionHeuristic field.
        final boolean isRtl = textDirectionHeuristic.isRtl(charSequence, charSequence.length());
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if ((flags & 0x2) != 0x0) {
            // LTR and RTL have no algorithm, so isRtl2 always equals isRtl.
            final boolean isRtl2 = (isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR)
                    .isRtl(charSequence, charSequence.length());
            // In a left-to-right context, an LRM is prepended when the text is right-to-left or
            // enters right-to-left. In a right-to-left context, an RLM is prepended when the text
            // is left-to-right or enters left-to-right. Otherwise nothing is added.
            spannableStringBuilder.append(!isRtlContext && (isRtl2 || getEntryDirection(charSequence) == 1)
                    ? LRM_STRING
                    : isRtlContext && (!isRtl2 || getEntryDirection(charSequence) == -1) ? RLM_STRING : "");
        }
        // When the text's direction differs from the context, it is enclosed in RLE (U+202B) or
        // LRE (U+202A) and closed with PDF (U+202C).
        if (isRtl != isRtlContext) {
            spannableStringBuilder.append(isRtl ? '\u202b' : '\u202a');
            spannableStringBuilder.append(charSequence);
            spannableStringBuilder.append('\u202c');
        } else {
            spannableStringBuilder.append(charSequence);
        }
        // rtl equals isRtl, for the same reason as isRtl2.
        final boolean rtl = (isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR)
                .isRtl(charSequence, charSequence.length());
        // The trailing mark uses the exit direction. It is an LRM in a left-to-right context after
        // right-to-left text, an RLM in a right-to-left context after left-to-right text, and
        // otherwise nothing.
        String text = RLM_STRING;
        if (!isRtlContext && (rtl || getExitDirection(charSequence) == 1)) {
            text = LRM_STRING;
        } else if (!isRtlContext || rtl && getExitDirection(charSequence) != -1) {
            text = "";
        }
        spannableStringBuilder.append(text);
        // Example: LTR.unicodeWrap with a heuristic reporting right-to-left produces LRM, RLE, the
        // text, PDF, LRM.
        return spannableStringBuilder;
    }

}
