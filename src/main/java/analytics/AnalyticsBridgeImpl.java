/*
 * One method that logs an event, given where it comes from, its name and its parameters as a
 * Bundle.
 */
package analytics;

import android.os.Bundle;

/**
 * Declared only for a role of app.core.WrapperAdapter that nothing in the app uses; the smallest
 * declaration that lets WrapperAdapter compile.
 */
public interface AnalyticsBridgeImpl {
    void logEvent(String origin, String name, Bundle params);
}
