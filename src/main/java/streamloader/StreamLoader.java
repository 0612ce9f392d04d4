/*
 * Implements Loader through a constructor that takes a StreamSource and keeps nothing from it.
 */
package streamloader;

import loader.Loader;
import support.StreamSource;

/**
 * Declared only for a role of app.core.WrapperAdapter that nothing in the app uses; the smallest
 * declaration that lets WrapperAdapter compile.
 */
public class StreamLoader implements Loader {
    public StreamLoader(StreamSource source) {
    }
}
