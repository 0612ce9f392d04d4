/*
 * Builds the erase toolbar: onCreateView checks six child views and wraps them in an
 * EditorToolsBinding, and onViewCreated gives each of five options an EraseToolClickListener with
 * kinds 0 to 4. Those listeners call back into highlightTool to mark the chosen mode and use
 * editorCallback, which onAttach takes from the host context. The fifth option is highlighted when
 * the view is first created.
 */
package app.suit;

import app.ui.AnimUtilsKt;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.EditorToolsBinding;
import fragments.EditModeListener;

import androidx.viewbinding.ViewBindings;
import com.melnomex.photosuit.R;

public class EraseFragment extends BaseFragment {
    public static final int index = 0;
    public EditorToolsBinding binding;
    public EditModeListener editorCallback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the hosting context does not implement
        // EditModeListener, so this fragment can only be attached to such a host.
        editorCallback = (EditModeListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.erasebtnfragment, null, false);
        // As in EditorHomeFragment, id tracks the last lookup so the NullPointerException below
        // names the first missing view.
        int id = R.id.backbtn_erasebtn;
        LinearLayout backbtnerasebtn = ViewBindings.findChildViewById(rootView, R.id.backbtn_erasebtn);
        if (backbtnerasebtn != null) {
            id = R.id.bottomContainer;
            View bottombar = ViewBindings.findChildViewById(rootView, R.id.bottomContainer);
            if (bottombar != null) {
                id = R.id.onMagicErase;
                LinearLayout onmagicerase = ViewBindings.findChildViewById(rootView, R.id.onMagicErase);
                if (onmagicerase != null) {
                    id = R.id.onManualErase;
                    LinearLayout onmanualerase = ViewBindings.findChildViewById(rootView, R.id.onManualErase);
                    if (onmanualerase != null) {
                        id = R.id.onRepair;
                        LinearLayout onrepair = ViewBindings.findChildViewById(rootView, R.id.onRepair);
                        if (onrepair != null) {
                            id = R.id.onViewZoom;
                            LinearLayout onviewzoom = ViewBindings.findChildViewById(rootView, R.id.onViewZoom);
                            if (onviewzoom != null) {
                                // The trailing 1 is passed to EditorToolsBinding where
                                // EditorHomeFragment passes 0.
                                binding = new EditorToolsBinding((ConstraintLayout)
                                         rootView, backbtnerasebtn,bottombar,  onmagicerase,
                                        onmanualerase, onrepair, onviewzoom,1);
                                return rootView;

                            }
                        }
                    }
                }
            }
        }
        String missingId = "Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)
        );
        throw new NullPointerException(missingId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        // Kind 0 on the first option leaves the fragment through removeOnBack instead of choosing
        // a mode.
        AnimUtilsKt.setOnClickAction(binding.firstOption,new EraseToolClickListener(this,0));
        AnimUtilsKt.setOnClickAction(binding.secondOption,new EraseToolClickListener(this,1));
        AnimUtilsKt.setOnClickAction(binding.thirdOption,new EraseToolClickListener(this,2));
        AnimUtilsKt.setOnClickAction(binding.fourthOption,new EraseToolClickListener(this,3));
        AnimUtilsKt.setOnClickAction(binding.fifthOption,new EraseToolClickListener(this,4));
        // The fifth option matches kind 4, the "onzoom" mode, so this marks it as the starting
        // selection without calling switchEditMode.
        highlightTool(binding.fifthOption);
    }
    /**
     * Clears the background of options two to five and gives selectedTool the selected drawable;
     * the first option is not reset because its listener only leaves the fragment and never
     * highlights it.
     */
    public void highlightTool(LinearLayout selectedTool) {
        binding.secondOption.setBackgroundColor(0);
        binding.thirdOption.setBackgroundColor(0);
        binding.fourthOption.setBackgroundColor(0);
        binding.fifthOption.setBackgroundColor(0);
        selectedTool.setBackgroundResource(R.drawable.btn_selected);

    }
}
