/*
 * A Loader whose constructor accepts Resources and another Loader but stores neither, so instances
 * hold no state.
 */
package loader;

import android.content.res.Resources;

/**
 * Declared only for a role of app.core.WrapperAdapter that nothing in the app uses; the smallest
 * declaration that lets WrapperAdapter compile.
 */
public class ResourcesLoader implements Loader {
    public ResourcesLoader(Resources resources, Loader uriLoader) {
    }
}
