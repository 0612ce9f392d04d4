/*
 * On a failed storage read for the suit fragment, logs the exception message and falls back to the
 * fragment's cached suit list.
 */
package app.suit;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class ReadStorageFailureCallback implements OnFailureListener {
    public final SuitFragment fragment;

    @Override
    public final void onFailure(Exception exception) {
        Log.d("u0", "SuitFragment.readFirebaseStorage Failure Exception" + exception.getMessage());
        this.fragment.loadCachedSuitList();
    }

    public ReadStorageFailureCallback(SuitFragment suitFragment) {
        this.fragment = suitFragment;
    }
}
