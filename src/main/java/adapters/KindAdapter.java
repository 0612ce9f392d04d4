package adapters;

import app.core.WrapperAdapter;

/**
 * Declared only for a role of app.core.WrapperAdapter that nothing in the app uses; the smallest
 * declaration that lets WrapperAdapter compile.
 */
public class KindAdapter {
    public final int kind;
    public final WrapperAdapter owner;

    public KindAdapter(int kind, WrapperAdapter owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
