/*
 * Holds nothing: the constructor ignores both arguments, so any kind and owner, null included, are
 * accepted.
 */
package adapters;

import app.core.WrapperAdapter;

/**
 * Declared only for a role of app.core.WrapperAdapter that nothing in the app uses; the smallest
 * declaration that lets WrapperAdapter compile.
 */
public class KindAdapter {
    public KindAdapter(int kind, WrapperAdapter owner) {
    }
}
