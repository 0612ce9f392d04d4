/*
 * Inflates the three-option tool bar layout, checks each required view, wraps them in an
 * EditorToolsBinding and, once the view exists, wires each option to a BackgroundToolClickListener
 * of kind 0, 1 or 2. The binding lives only between onCreateView and onDestroyView, so
 * onViewCreated depends on a successful onCreateView and nothing should read binding after the
 * view is destroyed.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.EditorToolsBinding;
import app.suit.BaseFragment;
import app.ui.AnimUtilsKt;

import androidx.viewbinding.ViewBindings;
import com.melnomex.photosuit.R;

/**
 * Background tool bar (the editor's "bg" tool) with back, colour and online options. Colour and
 * online open the two background tools, ColorFragment and BackgroundFragment.
 */
public class LocalBackgroundFragment extends BaseFragment {
    public EditorToolsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the layout's root gets no parent layout params; the framework
        // attaches the returned view to container itself.
        View rootView = inflater.inflate(R.layout.bglocalfragment, null, false);
        // Required views are checked in turn, and id tracks the current one so the exception names
        // the first missing view.
        int id = R.id.backbtn_bglocal;
        LinearLayout backButton = ViewBindings.findChildViewById(rootView, R.id.backbtn_bglocal);
        if (backButton != null) {
            id = R.id.bottomContainer;
            View bottombar = ViewBindings.findChildViewById(rootView, R.id.bottomContainer);
            if (bottombar != null) {
                id = R.id.onColorBg;
                LinearLayout colorOption = ViewBindings.findChildViewById(rootView, R.id.onColorBg);
                if (colorOption != null) {
                    id = R.id.onOnlineBg;
                    LinearLayout onlineOption = ViewBindings.findChildViewById(rootView, R.id.onOnlineBg);
                    if (onlineOption != null) {
                        // Kind 2 of the merged tool-bar binding: three options, the last two unused.
                        binding = new EditorToolsBinding((ConstraintLayout) rootView, backButton, bottombar,
                                colorOption, onlineOption, null, null, 2);
                        return rootView;
                    }
                }
            }
        }
        // Reached only when a check fails; if onColorBg is absent, for example, id holds
        // R.id.onColorBg and its resource name is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed view hierarchy is not kept reachable through the fragment.
        binding = null;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        // The kind given to each listener selects its action: 0 closes the bar, 1 opens the colour
        // tool, 2 the online backgrounds.
        AnimUtilsKt.setOnClickAction(binding.firstOption, new BackgroundToolClickListener(this, 0));
        AnimUtilsKt.setOnClickAction(binding.secondOption, new BackgroundToolClickListener(this, 1));
        AnimUtilsKt.setOnClickAction(binding.thirdOption, new BackgroundToolClickListener(this, 2));
    }
}
