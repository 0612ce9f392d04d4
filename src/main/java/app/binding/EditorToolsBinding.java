/*
 * Plain holder of one tool bar's views, set once in the constructor and never changed, since every
 * field is final. Callers read firstOption to fifthOption by position, so what each one means
 * depends on kind. For kind 2 the last two are null and must be checked before use.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding shared by two tool bars with the same shape (root, five options and a bar): kind 0
 * is layout editorhomefragment (bg, eraser, sticker, suit, text), kind 1 layout erasebtnfragment
 * (back, magic, manual, repair, zoom), kind 2 layout bglocalfragment (back, colour, online; the
 * fourth and fifth options are null). The options are kept in the order given.
 */
public final class EditorToolsBinding {
    public final ConstraintLayout root;
    public final LinearLayout firstOption;
    /**
     * bar is the third constructor parameter but is not an option; the options keep their own
     * order around it.
     */
    public final View bar;
    public final LinearLayout secondOption;
    public final LinearLayout thirdOption;
    public final LinearLayout fourthOption;
    public final LinearLayout fifthOption;
    public final int kind;

    public EditorToolsBinding(ConstraintLayout root, LinearLayout firstOption, View bar,
            LinearLayout secondOption, LinearLayout thirdOption, LinearLayout fourthOption,
            LinearLayout fifthOption, int kind) {
        this.root = root;
        this.firstOption = firstOption;
        this.bar = bar;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
        this.fourthOption = fourthOption;
        this.fifthOption = fifthOption;
        this.kind = kind;
    }
}
