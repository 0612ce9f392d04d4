package app.suit;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import app.analytics.AnalyticsHelper;
import app.host.BaseHost;
import app.ui2.EditorUndoListener;

import com.melnomex.photosuit.R;

/**
 * Common base fragment. It takes the host from the context, sets slide transitions and dismisses
 * its progress dialog in R().
 */
public class BaseFragment extends androidx.fragment.app.u_2 {
    public BackStackListener listener;
    public String backStackName;
    public EditorFragment helper;
    public BaseHost host;
    public ProgressDialog progressDialog;

    @Override
    public void G(final Context context) {

        super.G(context);
        // The context must implement BaseHost, or this cast throws ClassCastException.
        host = (BaseHost) context;
    }

    @Override
    public void H(final Bundle savedInstanceState) {
        super.H(savedInstanceState);

        // The exit transition slides to the bottom and the enter transition slides from the
        // bottom.
        final i1.s0_2 inflater
            = new i1.s0_2(Y());
        final i1.r0_2 exitTransition
            = inflater.c(R.transition.slide_to_bottom);
        t().m = exitTransition;
        final i1.r0_2 enterTransition
            = inflater.c(R.transition.slide_from_bottom);
        t().k = enterTransition;

        progressDialog = new ProgressDialog(w());

    }
    @Override
    public final void R() {
        // Dismisses a showing dialog before the superclass call.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        super.R();
    }

    /**
     * The entry removed is chosen by the field backStackName. The parameter only labels the logged
     * event.
     */
    public final void removeOnBack(final String backStackName) {
        try {
            if (u() == null || w() == null) {
                return;
            }
            u().l()
                .N(this.backStackName, 1);
            // The undo callback runs only when a listener is set. A listener that is not an
            // EditorUndoListener makes the cast throw, and the catch below handles it.
            if (listener == null) {
                return;
            }
            EditorUndoListener callback = (EditorUndoListener)listener;
            callback.undo();


        } catch (Exception e) {
            // Errors are reported and logged, not rethrown.
            q6.c_2.a().b(e);
            Bundle bundle = new Bundle();
            bundle.putString("fragmentName", backStackName);
            AnalyticsHelper.getInstance().logEvent(bundle, backStackName);
            Log.d("BaseFragment", "removeOnBack: " + e.getMessage());
        }
    }
}
