/*
 * One Runnable class that dispatches on kind and casts target to the type that kind needs; a
 * target of the wrong type throws ClassCastException. Kinds 9 and 12 persist the unlock in the
 * shared preferences before touching any view, so it holds even when the page's view no longer
 * exists.
 */
package app.suit;

import android.util.Log;
import android.view.View;

import com.melnomex.photosuit.EditorActivity;

import java.io.IOException;

/**
 * The editor's small Runnables in one class; the kind picks the job. 8 (EditorFragment, on a new
 * thread, with the EditorActivity): put the first bundled suit on the editor's suit frame, so the
 * photo starts dressed (as the other version's editor starts with a sample suit from assets/suits).
 * 10 (EditorFragment, posted after the segmentation result is shown): take the scan overlay away,
 * uncovering the eraser. 9 (BackgroundPageFragment) and 12 (SuitPageFragment), run once a rewarded
 * ad has paid for the page: remember the page as unlocked and take its lock away.
 */
public final class EditorRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public EditorRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 8: {
                EditorActivity activity = (EditorActivity) target;
                try {
                    // list returns only the file names inside assets/suits, so the asset URL is
                    // built around suits[0].
                    String[] suits = activity.getAssets().list("suits");
                    // loadSuit posts the load to the UI thread and drops it once the canvas is
                    // gone.
                    if (suits != null && suits.length > 0) {
                        // Which suit comes first depends on the order that list returns; this code
                        // does not sort the names.
                        activity.editorFragment.loadSuit("file:///android_asset/suits/" + suits[0]);
                    }
                } catch (IOException e) {
                    Log.d("EditorFragment", "starting suit: " + e.getMessage());
                }
                break;
            }
            case 10: {
                EditorFragment editor = (EditorFragment) target;
                // The post can run after the fragment's view has been destroyed, and binding is
                // null then.
                if (editor.binding != null) {
                    editor.binding.imageScanContainer.setVisibility(View.GONE);
                }
                break;
            }
            case 9: {
                BackgroundFragment.BackgroundPageFragment page = (BackgroundFragment.BackgroundPageFragment) target;
                // Writing false records the page as unlocked under a key built from its index, for
                // example "bglockPos3".
                BackgroundFragment.prefs.edit().putBoolean("bglockPos" + page.pageIndex, false).apply();
                if (page.binding != null) {
                    page.binding.lockLayout.setVisibility(View.GONE);
                }
                break;
            }
            case 12: {
                SuitFragment.SuitPageFragment page = (SuitFragment.SuitPageFragment) target;
                // Suit pages are keyed by position rather than pageIndex, under the prefix
                // "suitlockPos".
                SuitFragment.prefs.edit().putBoolean("suitlockPos" + page.position, false).apply();
                if (page.binding != null) {
                    page.binding.lockLayout.setVisibility(View.GONE);
                }
                break;
            }
            default:
                break;
        }
    }
}
