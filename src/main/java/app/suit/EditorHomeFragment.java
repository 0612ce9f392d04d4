/*
 * Inflates the editor home layout, checks that six child views exist and wraps them in an
 * EditorToolsBinding before returning the view. onViewCreated then gives each of five option views
 * an OptionClickListener built with this fragment and an index from 0 to 4, so onCreateView must
 * have set binding first. onDestroyView clears binding again.
 */
package app.suit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.EditorToolsBinding;

import androidx.viewbinding.ViewBindings;
import com.melnomex.photosuit.R;

public class EditorHomeFragment extends BaseFragment {
    public static final int tabIndex = 0;
    public EditorToolsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.editorhomefragment, null, false);
        // id always holds the resource looked up most recently, so when a lookup returns null the
        // exception below names exactly that view; e.g. if bottombar is absent, id is still
        // R.id.bottombar.
        int id = R.id.bgText;
        LinearLayout bgText = ViewBindings.findChildViewById(rootView, R.id.bgText);
        if (bgText != null) {
            id = R.id.bottombar;
            View bottombar = ViewBindings.findChildViewById(rootView, R.id.bottombar);
            if (bottombar != null) {
                id = R.id.eraserText;
                LinearLayout eraserText = ViewBindings.findChildViewById(rootView, R.id.eraserText);
                if (eraserText != null) {
                    id = R.id.stickerText;
                    LinearLayout stickerText = ViewBindings.findChildViewById(rootView, R.id.stickerText);
                    if (stickerText != null) {
                        id = R.id.suitText;
                        LinearLayout suitText = ViewBindings.findChildViewById(rootView, R.id.suitText);
                        if (suitText != null) {
                            id = R.id.textText;
                            LinearLayout textText = ViewBindings.findChildViewById(rootView, R.id.textText);
                            if (textText != null) {
                                // The trailing 0 is passed to EditorToolsBinding unchanged;
                                // EraseFragment passes 1 for its own layout.
                                binding = new EditorToolsBinding((ConstraintLayout) rootView, bgText, bottombar,
                                        eraserText, stickerText, suitText, textText,0);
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
        // Dropping the binding lets the view tree be collected while the fragment instance lives
        // on; any use of binding before the next onCreateView would throw.
        binding = null;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        binding.fourthOption.setOnClickListener(new OptionClickListener(this,0));
        binding.secondOption.setOnClickListener(new OptionClickListener(this,1));
        binding.firstOption.setOnClickListener(new OptionClickListener(this,2));
        binding.thirdOption.setOnClickListener(new OptionClickListener(this,3));
        binding.fifthOption.setOnClickListener(new OptionClickListener(this,4));
    }
}
