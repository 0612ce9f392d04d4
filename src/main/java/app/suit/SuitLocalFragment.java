/*
 * Screen listing the suits bundled in the app's assets. onCreateView builds the view binding by
 * hand and fails fast with the resource name of the first required child that is missing.
 * onViewCreated wires the download and back buttons through ClickActionListener and starts a
 * worker thread with SuitListTask, which fills localSuits and then sets up the recycler on the UI
 * thread. Taps on items reach SuitTouchListener, which needs gestureDetector and host2 set here
 * first.
 */
package app.suit;

import hosts.SuitHost;
import app.layout.SuitLocalBinding;
import app.ui.AnimUtilsKt;
import app.ui2.GestureListener;

import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.melnomex.photosuit.R;

import java.util.ArrayList;

public class SuitLocalFragment extends BaseFragment {

    public static final int LOAD_MODE = 0;
    /**
     * Null until the worker thread's listing finishes; touch handling reads it by adapter
     * position.
     */
    public ArrayList localSuits;
    /**
     * The same context as the BaseHost field, cast to SuitHost; an activity that is not a SuitHost
     * throws on attach.
     */
    public SuitHost host2;
    public SuitLocalBinding binding;
    public GestureDetector gestureDetector;
    /**
     * Created with the fragment and added to the recycler by SuitListTask.
     */
    public final SuitTouchListener touchListener = new SuitTouchListener(this);

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        host2 = (SuitHost) context;
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater,
        final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.suit_local, null, false);
        // missingId tracks the view being looked up so the exception can name it; the lookup order
        // is back button, download button, recycler.
        int missingId = R.id.backbtn_suitlocal;
        ImageView backButton = ViewBindings.findChildViewById(view, R.id.backbtn_suitlocal);
        if (backButton != null) {
            missingId = R.id.download;
            ImageView downloadButton = ViewBindings.findChildViewById(view, R.id.download);
            if (downloadButton != null) {
                missingId = R.id.recycler_suitlocal;
                RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recycler_suitlocal);
                if (recyclerView != null) {
                    SuitLocalBinding localBinding = new SuitLocalBinding((ConstraintLayout) view, backButton, downloadButton, recyclerView, 25);
                    binding = localBinding;
                    ConstraintLayout root;
                    // Both branches return the same root view.
                    switch (25) {
                        case 24:
                            root = (ConstraintLayout) localBinding.root;
                            break;
                        default:
                            root = (ConstraintLayout) localBinding.root;
                            break;
                    }
                    return root;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // Reached only when a required child view is missing from the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so the worker's UI task and other late callers can see that the view is gone.
        binding = null;
    }

    @Override
    public final void onViewCreated(View itemView, Bundle savedInstanceState) {
        // Created before the listing thread starts, so it already exists when touches can reach
        // SuitTouchListener.
        gestureDetector = new GestureDetector(getContext(),
            new GestureListener(1, this));

        AnimUtilsKt.setOnClickAction((ImageView) binding.downloadButton, new ClickActionListener(this, 0));
        AnimUtilsKt.setOnClickAction((ImageView) binding.backButton, new ClickActionListener(this, 1));

        // A new listing thread is started on every view creation.
        new Thread(new SuitListTask(this, 0)).start();
    }



}
