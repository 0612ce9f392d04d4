/*
 * Handles a failed Play services task in one of two ways chosen by kind: 0 shows the exception
 * message in a short toast on MainActivity, and any other kind treats the target as a
 * BackgroundFragment.
 */
package app.ui2;

import android.util.Log;
import android.widget.Toast;

import app.suit.BackgroundFragment;

import com.melnomex.photosuit.MainActivity;

import com.google.android.gms.tasks.OnFailureListener;

public final class FailureHandler implements OnFailureListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onFailure(Exception exc) {

        switch (this.kind) {
            case 0: {
                MainActivity mainActivity = (MainActivity) this.target;
                int i = MainActivity.DEFAULT_FLAG;
                Toast.makeText(mainActivity, "Exception:" + exc.getMessage(), 0).show();
                break;
            }
            default: {
                BackgroundFragment fragment = (BackgroundFragment) this.target;
                Log.d("h", "BackgroundFrag.readFirebaseStorage Failure Exception" + exc.getMessage());
                // Shows the empty state first, then falls back to the locally cached suits.
                fragment.showNoData();
                fragment.loadCachedSuits();
            }
        }

    }

    public FailureHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
