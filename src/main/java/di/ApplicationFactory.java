/*
 * An empty class whose constructor takes an Application and keeps nothing.
 */
package di;

import android.app.Application;

/**
 * Declared only for a role of app.core.WrapperAdapter that nothing in the app uses; the smallest
 * declaration that lets WrapperAdapter compile.
 */
public class ApplicationFactory {
    public ApplicationFactory(Application application) {
    }
}
