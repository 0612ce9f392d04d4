/*
 * Base for the suit screens: it casts the attaching context to BaseHost, sets slide-up enter and
 * slide-down exit transitions, creates a ProgressDialog that is dismissed on stop, and offers
 * removeOnBack to pop this fragment's back-stack entry and undo through its listener.
 */
package app.suit;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.transition.Transition;
import androidx.transition.TransitionInflater;

import crash.CrashReporter;
import editor.UndoListener;
import events.AppEvents;
import hosts.BaseHost;
import app.ui2.EditorUndoListener;

import com.melnomex.photosuit.R;

public class BaseFragment extends Fragment {
    public UndoListener listener;
    public String backStackName;
    public EditorFragment helper;
    public BaseHost host;
    public ProgressDialog progressDialog;

    @Override
    public void onAttach(final Context context) {

        super.onAttach(context);
        // Throws ClassCastException if the hosting activity is not a BaseHost.
        host = (BaseHost) context;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final TransitionInflater inflater
            = TransitionInflater.from(requireContext());
        final Transition exitTransition
            = inflater.inflateTransition(R.transition.slide_to_bottom);
        setExitTransition(exitTransition);
        final Transition enterTransition
            = inflater.inflateTransition(R.transition.slide_from_bottom);
        setEnterTransition(enterTransition);

        // Created in onCreate, so onStop finds it non-null after any normal creation.
        progressDialog = new ProgressDialog(getContext());

    }
    @Override
    public final void onStop() {
        // A visible dialog is dismissed so it does not stay on screen after the fragment stops.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        super.onStop();
    }

    /**
     * Pops by the field backStackName, not by the parameter; the parameter is used only in the
     * error report.
     */
    public final void removeOnBack(final String backStackName) {
        try {
            if (getActivity() == null || getContext() == null) {
                return;
            }
            getActivity().getSupportFragmentManager()
                .popBackStack(this.backStackName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            if (listener == null) {
                return;
            }
            // The listener must be an EditorUndoListener; any other type throws and is reported by
            // the catch below.
            EditorUndoListener callback = (EditorUndoListener)listener;
            callback.undo();


        } catch (Exception e) {
            // Failures are recorded and logged under the passed name instead of propagating.
            CrashReporter.getInstance().recordException(e);
            Bundle bundle = new Bundle();
            bundle.putString("fragmentName", backStackName);
            AppEvents.getInstance().logEvent(bundle, backStackName);
            Log.d("BaseFragment", "removeOnBack: " + e.getMessage());
        }
    }
}
