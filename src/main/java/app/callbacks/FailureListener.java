/*
 * Task failure listener. For kind 1 it only logs the exception's message under the tag "f0"; other
 * kinds ignore the failure, and no kind rethrows or retries.
 */
package app.callbacks;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Failure listeners in one class; kind says which. Kind 1: the sticker list
 * download failed; the list already loaded from the cache stays.
 */
public final class FailureListener implements OnFailureListener {
    public final int kind;

    public FailureListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        switch (kind) {
            case 1:
                // getMessage may return null, which the concatenation prints as "null".
                Log.d("f0", "sticker list download failed: " + e.getMessage());
                break;
            default:
                break;
        }
    }
}
