/*
 * A background-colour picker with two seek bars. The primary bar's position indexes
 * StyleUtils.colors and paints the helper's background image view. The secondary bar only copies
 * its position onto the primary bar. onCreateView builds the binding by hand, onViewCreated wires
 * the back button and both bars, and onDestroyView drops the binding, so every handler here is
 * valid only between view creation and destruction.
 */
package app.suit;

import app.actions.ClickAction;
import app.ui.AnimUtilsKt;
import app.util.StyleUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.content.res.AppCompatResources;
import com.melnomex.photosuit.databinding.ColorfragmentBinding;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.melnomex.photosuit.R;

public class ColorFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener {

    public static final int INITIAL_PROGRESS = 0;
	/**
	 * Set only when every required child view is found, and set back to null in onDestroyView.
	 */
	public ColorfragmentBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.colorfragment, (ViewGroup) null, false);
        // i holds the id currently being looked up, so when a lookup returns null the exception
        // names that first missing view.
        int i = R.id.backBtn;
        LinearLayout linearLayout = ViewBindings.findChildViewById(inflate, R.id.backBtn);
        if (linearLayout != null) {
            i = R.id.bottomBtnBar;
            View m = ViewBindings.findChildViewById(inflate, R.id.bottomBtnBar);
            if (m != null) {
                i = R.id.colorseekbar;
                RelativeLayout relativeLayout = ViewBindings.findChildViewById(inflate, R.id.colorseekbar);
                if (relativeLayout != null) {
                    i = R.id.ln_sb_txtcolor;
                    LinearLayout m2 = ViewBindings.findChildViewById(inflate, R.id.ln_sb_txtcolor);
                    if (m2 != null) {
                        i = R.id.sb_txtcolor;
                        SeekBar m3 = ViewBindings.findChildViewById(inflate, R.id.sb_txtcolor);
                        if (m3 != null) {
                            i = R.id.sb_txtcolor_sec;
                            SeekBar m4 = ViewBindings.findChildViewById(inflate, R.id.sb_txtcolor_sec);
                            if (m4 != null) {
                                // The root is cast to ConstraintLayout, so the layout's root
                                // element must be of that type.
                                binding = new ColorfragmentBinding((ConstraintLayout) inflate, linearLayout, m, relativeLayout, m2, m3, m4);
                                return binding.root;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        AnimUtilsKt.setOnClickAction(binding.backBtn, new ClickAction(20, this));
        // Max 40 gives positions 0 to 40, and each one is used as an index into StyleUtils.colors,
        // so that table needs at least 41 entries.
        binding.sbTxtcolor.setMax(40);
        binding.sbTxtcolor.setOnSeekBarChangeListener(this);
        binding.sbTxtcolor.setThumb(StyleUtils.createThumb(getResources(), 0));
        binding.sbTxtcolorSec.setMax(40);
        // The secondary bar uses the empty_bg drawable as its thumb instead of a generated colour
        // thumb.
        binding.sbTxtcolorSec.setThumb(AppCompatResources.getDrawable(this.getActivity(), R.drawable.empty_bg));
        binding.sbTxtcolorSec.setOnSeekBarChangeListener(this);
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Both bars share this listener, so they are told apart by id. For example, progress 7
        // sets the background to colors[7] and rebuilds the thumb for 7.
        if (seekBar.getId() == binding.sbTxtcolor.getId()) {
            if (super.helper != null) {
                if (super.helper.binding != null) {
                    int color = StyleUtils.colors[progress];
                    super.helper.binding.backgroundImageView.setBackgroundColor(color);
                }
            }
            // The thumb is rebuilt even when the helper or its binding is absent.
            binding.sbTxtcolor.setThumb(StyleUtils.createThumb(this.getResources(), progress));
        } else if (seekBar.getId() == binding.sbTxtcolorSec.getId()) {
            // setProgress on the primary bar calls back into this method for that bar, which then
            // applies the colour. The equality check skips a set that would change nothing.
            int progress2 = binding.sbTxtcolor.getProgress();
            if (progress2 != progress) {
                binding.sbTxtcolor.setProgress(progress);
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
