/*
 * Holds one optional Listener told a finished request's elapsed time and code, or a failed one's
 * code, time, two objects and message.
 */
package network;

/**
 * Declared only for a role of app.core.WrapperAdapter that nothing in the app uses; the smallest
 * declaration that lets WrapperAdapter compile.
 */
public class RequestTracker {
    public Listener listener;

    public interface Listener {
        void onRequestFinished(long elapsedMillis, int code);

        void onRequestFailed(int code, long elapsedMillis, Object first, Object second, String message);
    }
}
