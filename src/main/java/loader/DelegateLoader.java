/*
 * Implements Loader with a constructor that takes an int and a KindAdapter and keeps neither.
 */
package loader;

import adapters.KindAdapter;

/**
 * Declared only for a role of app.core.WrapperAdapter that nothing in the app uses; the smallest
 * declaration that lets WrapperAdapter compile.
 */
public class DelegateLoader implements Loader {
    public DelegateLoader(int kind, KindAdapter adapter) {
    }
}
