/*
 * Text watcher whose only active hook is onTextChanged. For kind 3 it casts owner to
 * TextStyleFragment and copies the field's whole current text into previewText on every change.
 */
package app.suit;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The app's TextWatchers in one class; kind says which. Kind 3: the text tool's hidden edit field,
 * whose text the preview shows as it is typed.
 */
public final class EditTextWatcher implements TextWatcher {
    public final int kind;
    public final Object owner;

    public EditTextWatcher(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (kind) {
            case 3:
                ((TextStyleFragment) owner).previewText.setText(s.toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
