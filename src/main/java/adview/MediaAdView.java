/*
 * A single listener slot with one completion callback; nothing here sets or calls it.
 */
package adview;

/**
 * Declared only for a role of app.core.WrapperAdapter that nothing in the app uses; the smallest
 * declaration that lets WrapperAdapter compile.
 */
public class MediaAdView {
    public Listener listener;

    public interface Listener {
        void onMediaComplete();
    }
}
