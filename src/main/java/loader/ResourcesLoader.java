package loader;

import android.content.res.Resources;

/**
 * Declared only for a role of app.core.WrapperAdapter that nothing in the app uses; the smallest
 * declaration that lets WrapperAdapter compile.
 */
public class ResourcesLoader implements Loader {
    public final Resources resources;
    public final Loader uriLoader;

    public ResourcesLoader(Resources resources, Loader uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }
}
