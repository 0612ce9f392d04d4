/*
 * Runs a text-styling screen: it inflates and checks its layout by hand, wires a hidden text
 * field, four tab buttons and several seek bars to a live StyledTextView preview, and on confirm
 * moves that preview onto the editor canvas. onCreateView must run first, because onViewCreated
 * reads the binding it builds, then looks up the views, creates the preview and restores
 * StyleUtils.savedText when present. selectTab chooses which option panel is shown, and onClick
 * routes the tab buttons by their tags and handles the two closing buttons. onProgressChanged
 * turns each bar's position into a color, alpha or shadow size on the preview. StyleUtils is
 * shared static state here: the font file list, the color table and the saved text.
 */
package app.suit;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import ads.AdManager;
import app.bindings.SeekBarPanelBinding;
import databinding.EditorCanvas;
import app.click.ClickListener;
import app.layout.LayoutListener;
import app.panels.ColorPanelBinding;
import app.ui2.EmptyAdCallback;
import app.ui2.EditorUndoListener;
import app.util.ButtonImageTarget;
import app.util.DensityUtil;
import app.util.StyleUtils;
import app.widget.StyledTextView;

import com.bumptech.glide.Glide;
import androidx.viewbinding.ViewBindings;
import com.bumptech.glide.RequestBuilder;
import com.melnomex.photosuit.databinding.Textfragment2Binding;
import com.melnomex.photosuit.MyApp;
import com.melnomex.photosuit.R;
import com.melnomex.photosuit.views.DotIndicator;

import java.io.IOException;

import editor.EditorCallback;

/**
 * Serves as the click and seek-bar listener for its own views, so onClick and onProgressChanged
 * tell sources apart by view id.
 */
public class TextStyleFragment extends BaseFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Equals TAB_KEYPAD, so the screen opens on the keyboard tab with the text field focused.
     */
    public static final int DEFAULT_TAB = 0;
    private static final int TAB_COLOR = 2;
    private static final int TAB_BACKGROUND = 3;
    private static final int TAB_KEYPAD = 0;
    private static final int TAB_FONT = 1;
    /**
     * Read only when confirming non-empty text, and then cast to EditorUndoListener, so any other
     * implementation set here fails with a ClassCastException at that point.
     */
    public EditorCallback callback;
    /**
     * Set to full transparency in onViewCreated; it still takes focus and typing while the visible
     * result is drawn by previewText.
     */
    public EditText editText;
    public DotIndicator fontIndicator;
    public ViewPager fontPager;
    /**
     * Built by onCreateView and read by onViewCreated, selectTab and onClick, so none of those may
     * run before onCreateView has returned.
     */
    public Textfragment2Binding binding;
    public LinearLayout txtBgContainer;
    public View rootView;
    /**
     * Set to DEFAULT_TAB in onViewCreated; selectTab itself does not update it.
     */
    public int selectedTab;
    public View menuContentView;
    public final ClickListener tabClickListener = new ClickListener(6, this);
    /**
     * Created in onViewCreated, so every seek-bar callback depends on onViewCreated having reached
     * that line; the bars are given their start positions before their listeners are attached, so
     * no callback fires earlier.
     */
    public StyledTextView previewText;
    public RelativeLayout mainView;
    public SeekBar txtBgOpacityBar;
    public SeekBar txtShadowOpacityBar;
    public SeekBar txtColorOpacityBar;
    public SeekBar txtColorSecBar;
    public SeekBar txtShadowColorSecBar;
    public SeekBar txtColorBar;
    public SeekBar txtShadowColorBar;
    public String appTag = "Examplestudio";

    // Recursively applies the alpha to backgrounds, image drawables and text colors.
    public static void applyAlpha(View v, int alpha) {
        // A group passes the alpha down to every child before its own background is changed, so a
        // whole subtree is faded in one call.
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                applyAlpha(vg.getChildAt(i), alpha);
                // Runs once per child, so the group's own background is only touched when the
                // group has at least one child.
                if (v.getBackground() != null) {
                    v.getBackground().setAlpha(alpha);
                }
            }
        } else if (v instanceof ImageView) {
            ImageView iv = (ImageView) v;
            if (iv.getDrawable() != null) {
                iv.getDrawable().setAlpha(alpha);
            }
            if (v.getBackground() != null) {
                v.getBackground().setAlpha(alpha);
            }
        } else if (v instanceof TextView) {
            // withAlpha keeps the RGB of every state in the color list and replaces only the
            // alpha, so pressed or disabled colors keep their hues.
            TextView iv = (TextView) v;
            iv.setTextColor(iv.getTextColors().withAlpha(alpha));
            if (v.getBackground() != null) {
                v.getBackground().setAlpha(alpha);
            }
        } else if (v instanceof EditText) {
            EditText iv = (EditText) v;
            iv.setTextColor(iv.getTextColors().withAlpha(alpha));
            if (v.getBackground() != null) {
                v.getBackground().setAlpha(alpha);
            }
        }
    }

    /**
     * Performs the view-binding checks by hand: every required view is looked up in turn, and the
     * first one missing is reported by resource name in a NullPointerException.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup rootContainer, Bundle savedInstanceState) {
        // With a null parent and attachToRoot false, the layout_ attributes on the layout's root
        // are not applied; the view is returned to the framework to attach.
        View inflate = inflater.inflate(R.layout.textfragment2, null, false);
        // i always holds the id currently being looked up on the inflated root, so after the label
        // block exits the final throw names the view that was not found.
        int i = R.id.adConatiner;
        LinearLayout linearLayout = ViewBindings.findChildViewById(inflate, R.id.adConatiner);
        // The labeled block lets a missing top-level view jump straight to the throw at the end
        // instead of unwinding every nested if.
        findViews:
        {
            if (linearLayout != null) {
                i = R.id.edit_text;
                EditText editText = ViewBindings.findChildViewById(inflate, R.id.edit_text);
                if (editText != null) {
                    i = R.id.ib_st_font;
                    AppCompatImageButton appCompatImageButton = ViewBindings.findChildViewById(inflate, R.id.ib_st_font);
                    if (appCompatImageButton != null) {
                        i = R.id.ib_st_keypad;
                        AppCompatImageButton appCompatImageButton2 = ViewBindings.findChildViewById(inflate, R.id.ib_st_keypad);
                        if (appCompatImageButton2 != null) {
                            i = R.id.ib_st_tbg;
                            AppCompatImageButton appCompatImageButton3 = ViewBindings.findChildViewById(inflate, R.id.ib_st_tbg);
                            if (appCompatImageButton3 != null) {
                                i = R.id.ib_st_tcolor;
                                AppCompatImageButton appCompatImageButton4 = ViewBindings.findChildViewById(inflate, R.id.ib_st_tcolor);
                                if (appCompatImageButton4 != null) {
                                    i = R.id.ib_tf_apply;
                                    AppCompatImageButton appCompatImageButton5 = ViewBindings.findChildViewById(inflate, R.id.ib_tf_apply);
                                    if (appCompatImageButton5 != null) {
                                        i = R.id.ib_tf_discard;
                                        AppCompatImageButton appCompatImageButton6 = ViewBindings.findChildViewById(inflate, R.id.ib_tf_discard);
                                        if (appCompatImageButton6 != null) {
                                            i = R.id.ln_vts_menu_view;
                                            LinearLayout linearLayout2 = ViewBindings.findChildViewById(inflate, R.id.ln_vts_menu_view);
                                            if (linearLayout2 != null) {
                                                i = R.id.rl_st_main_view;
                                                RelativeLayout relativeLayout = ViewBindings.findChildViewById(inflate, R.id.rl_st_main_view);
                                                if (relativeLayout != null) {
                                                    i = R.id.text_menu_content_view;
                                                    RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(inflate, R.id.text_menu_content_view);
                                                    if (relativeLayout2 != null) {
                                                        i = R.id.topbar;
                                                        View topBar = ViewBindings.findChildViewById(inflate, R.id.topbar);
                                                        if (topBar != null) {
                                                            i = R.id.v_st_divider;
                                                            View divider = ViewBindings.findChildViewById(inflate, R.id.v_st_divider);
                                                            if (divider != null) {
                                                                i = R.id.vst_font_view;
                                                                View fontView = ViewBindings.findChildViewById(inflate, R.id.vst_font_view);
                                                                if (fontView != null) {
                                                                    // i2 does for the font panel what i does for the
                                                                    // root; its lookups search inside fontView, and its
                                                                    // throw uses fontView's resources.
                                                                    int i2 = R.id.di_st_font;
                                                                    DotIndicator dotIndicator = ViewBindings.findChildViewById(fontView, R.id.di_st_font);
                                                                    if (dotIndicator != null) {
                                                                        ViewPager viewPager = ViewBindings.findChildViewById(fontView, R.id.vp_st_font);
                                                                        if (viewPager != null) {
                                                                            // fontView is cast to LinearLayout, so the layout
                                                                            // must give that panel a LinearLayout root or a
                                                                            // ClassCastException is thrown here.
                                                                            SeekBarPanelBinding seekBarPanelBinding = new SeekBarPanelBinding((LinearLayout) fontView, dotIndicator, viewPager, 17);
                                                                            i = R.id.vst_tcolor_view;
                                                                            View colorView = ViewBindings.findChildViewById(inflate, R.id.vst_tcolor_view);
                                                                            if (colorView != null) {
                                                                                int i3 = R.id.ln_sb_txtcolor;
                                                                                LinearLayout linearLayout3 = ViewBindings.findChildViewById(colorView, R.id.ln_sb_txtcolor);
                                                                                if (linearLayout3 != null) {
                                                                                    i3 = R.id.ln_sb_txtshadow_color;
                                                                                    LinearLayout linearLayout4 = ViewBindings.findChildViewById(colorView, R.id.ln_sb_txtshadow_color);
                                                                                    if (linearLayout4 != null) {
                                                                                        i3 = R.id.sb_txtcolor;
                                                                                        SeekBar seekBar = ViewBindings.findChildViewById(colorView, R.id.sb_txtcolor);
                                                                                        if (seekBar != null) {
                                                                                            i3 = R.id.sb_txtcolor_opacity;
                                                                                            SeekBar seekBar2 = ViewBindings.findChildViewById(colorView, R.id.sb_txtcolor_opacity);
                                                                                            if (seekBar2 != null) {
                                                                                                i3 = R.id.sb_txtcolor_sec;
                                                                                                SeekBar seekBar3 = ViewBindings.findChildViewById(colorView, R.id.sb_txtcolor_sec);
                                                                                                if (seekBar3 != null) {
                                                                                                    i3 = R.id.sb_txtshadow_color;
                                                                                                    SeekBar seekBar4 = ViewBindings.findChildViewById(colorView, R.id.sb_txtshadow_color);
                                                                                                    if (seekBar4 != null) {
                                                                                                        i3 = R.id.sb_txtshadow_color_sec;
                                                                                                        SeekBar seekBar5 = ViewBindings.findChildViewById(colorView, R.id.sb_txtshadow_color_sec);
                                                                                                        if (seekBar5 != null) {
                                                                                                            i3 = R.id.sb_txtshadow_opacity;
                                                                                                            SeekBar seekBar6 = ViewBindings.findChildViewById(colorView, R.id.sb_txtshadow_opacity);
                                                                                                            if (seekBar6 != null) {
                                                                                                                // Only reached when all six color-panel children
                                                                                                                // exist; i3 names the first one missing otherwise.
                                                                                                                ColorPanelBinding colorPanelBinding = new ColorPanelBinding((LinearLayout) colorView, linearLayout3, linearLayout4, seekBar, seekBar2, seekBar3, seekBar4, seekBar5, seekBar6);
                                                                                                                View backgroundView = ViewBindings.findChildViewById(inflate, R.id.vts_tbg_view);
                                                                                                                if (backgroundView != null) {
                                                                                                                    int i4 = R.id.ln_txtbg_con;
                                                                                                                    LinearLayout linearLayout5 = ViewBindings.findChildViewById(backgroundView, R.id.ln_txtbg_con);
                                                                                                                    if (linearLayout5 != null) {
                                                                                                                        SeekBar seekBar7 = ViewBindings.findChildViewById(backgroundView, R.id.sb_txtbg_opacity);
                                                                                                                        if (seekBar7 != null) {
                                                                                                                            // Same pattern for the background panel: i4 starts
                                                                                                                            // at ln_txtbg_con and moves to sb_txtbg_opacity only
                                                                                                                            // once the container is found.
                                                                                                                            SeekBarPanelBinding seekBarPanelBinding2 = new SeekBarPanelBinding((LinearLayout) backgroundView, linearLayout5, seekBar7, 18);
                                                                                                                            // The root is cast to ConstraintLayout, so the
                                                                                                                            // layout's top element must be one; binding is
                                                                                                                            // assigned only after all views above have been
                                                                                                                            // found.
                                                                                                                            this.binding = new Textfragment2Binding((ConstraintLayout) inflate, linearLayout, editText, appCompatImageButton, appCompatImageButton2, appCompatImageButton3, appCompatImageButton4, appCompatImageButton5, appCompatImageButton6, linearLayout2, relativeLayout, relativeLayout2, topBar, divider, seekBarPanelBinding, colorPanelBinding, seekBarPanelBinding2);
                                                                                                                            return inflate;
                                                                                                                        }
                                                                                                                        i4 = R.id.sb_txtbg_opacity;
                                                                                                                    }
                                                                                                                    // Reached when the background container is missing
                                                                                                                    // (i4 still ln_txtbg_con) or its opacity bar is
                                                                                                                    // missing (i4 set just above).
                                                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(backgroundView.getResources().getResourceName(i4)));
                                                                                                                }
                                                                                                                // A missing background panel breaks out of the label
                                                                                                                // with i pointing at it, so the shared throw at the
                                                                                                                // end reports vts_tbg_view.
                                                                                                                i = R.id.vts_tbg_view;
                                                                                                                break findViews;
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                                throw new NullPointerException("Missing required view with ID: ".concat(colorView.getResources().getResourceName(i3)));
                                                                            }
                                                                            // Reached when the font panel is complete but
                                                                            // vst_tcolor_view is missing; i already holds that
                                                                            // id.
                                                                            break findViews;
                                                                        }
                                                                        // A found indicator with a missing pager moves i2 to
                                                                        // vp_st_font; a missing indicator leaves i2 on
                                                                        // di_st_font.
                                                                        i2 = R.id.vp_st_font;
                                                                    }
                                                                    throw new NullPointerException("Missing required view with ID: ".concat(fontView.getResources().getResourceName(i2)));
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every early exit from the label ends here; for example, if edit_text is not found, i is
        // R.id.edit_text and the message carries that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Drops the reference while the fragment is paused.
        rootView = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Brings up the soft keyboard for the text field.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getActivity() is called without a null check, so this relies on the fragment being
        // attached when it starts.
        inputMethodManager.toggleSoftInput(1, 0);
        // Flag 1 is SHOW_IMPLICIT. The toggle above hides a keyboard that was already up, so the
        // keyboard is shown for the text field whatever the toggle did.
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Depends on binding from onCreateView; the order of steps matters because previewText is
     * created late, after every seek bar has received its start value.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            // Shared static list; if listing fails, the stack trace is printed and
            // StyleUtils.fontFiles keeps whatever value it had before.
            StyleUtils.fontFiles = getActivity().getAssets().list("fonts");
        } catch (IOException e) {
            e.printStackTrace();
        }
        ((AppCompatImageButton) this.binding.h).setOnClickListener(this);
        ((AppCompatImageButton) this.binding.i).setOnClickListener(this);
        AdManager.getInstance().loadBanner(getContext(), this.binding.b);
        txtBgContainer = view.findViewById(R.id.ln_txtbg_con);
        fontPager = view.findViewById(R.id.vp_st_font);
        fontIndicator = view.findViewById(R.id.di_st_font);
        txtColorBar = view.findViewById(R.id.sb_txtcolor);
        txtColorOpacityBar = view.findViewById(R.id.sb_txtcolor_opacity);
        txtShadowColorBar = view.findViewById(R.id.sb_txtshadow_color);
        txtShadowOpacityBar = view.findViewById(R.id.sb_txtshadow_opacity);
        txtBgOpacityBar = view.findViewById(R.id.sb_txtbg_opacity);
        txtColorSecBar = view.findViewById(R.id.sb_txtcolor_sec);
        txtShadowColorSecBar = view.findViewById(R.id.sb_txtshadow_color_sec);
        editText = view.findViewById(R.id.edit_text);
        mainView = view.findViewById(R.id.rl_st_main_view);
        menuContentView = view.findViewById(R.id.text_menu_content_view);
        // layoutListener is declared further down the class but is a field initializer, so it is
        // already set when this line runs.
        view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // The secondary bars and the main color bars share the same maximum of 40 because a
        // secondary bar copies its progress into its main bar unchanged; StyleUtils.colors is
        // indexed by progress, so it needs at least 41 entries.
        txtColorSecBar.setMax(40);
        txtShadowColorSecBar.setMax(40);
        // The secondary bars get an empty thumb, so only the track shows; each needs its own
        // drawable lookup because the thumb is set per bar.
        txtColorSecBar.setThumb(AppCompatResources.getDrawable(getActivity(), R.drawable.empty_bg));
        txtShadowColorSecBar.setThumb(AppCompatResources.getDrawable(getActivity(), R.drawable.empty_bg));
        txtColorBar.setMax(40);
        txtShadowColorBar.setMax(40);
        // Only the three opacity bars get the resized thumb; the color bars get a generated thumb
        // below.
        DensityUtil.setThumbSize(txtBgOpacityBar);
        DensityUtil.setThumbSize(txtShadowOpacityBar);
        DensityUtil.setThumbSize(txtColorOpacityBar);
        txtColorSecBar.setOnSeekBarChangeListener(this);
        txtShadowColorSecBar.setOnSeekBarChangeListener(this);
        txtColorBar.setOnSeekBarChangeListener(this);
        txtColorBar.setThumb(StyleUtils.createThumb(getResources(), 0));
        // Progress is set before the listener is attached, so onProgressChanged does not fire here
        // while previewText is still null.
        txtColorOpacityBar.setProgress(txtColorOpacityBar.getMax());
        txtColorOpacityBar.setOnSeekBarChangeListener(this);
        txtShadowColorBar.setOnSeekBarChangeListener(this);
        txtShadowColorBar.setThumb(StyleUtils.createThumb(getResources(), 0));
        // Half of the maximum makes the shadow size zero in onProgressChanged: with a maximum of
        // 100, 50/100*2-1 = 0, and the sign flip keeps it 0.
        txtShadowOpacityBar.setProgress(txtShadowOpacityBar.getMax() / 2);
        txtShadowOpacityBar.setOnSeekBarChangeListener(this);
        // Uses the color-opacity bar's maximum, which also leaves the background bar at full
        // opacity as long as both bars share the same maximum.
        txtBgOpacityBar.setProgress(txtColorOpacityBar.getMax());
        txtBgOpacityBar.setOnSeekBarChangeListener(this);
        // Field initializer, so textWatcher already exists when it is registered here.
        editText.addTextChangedListener(textWatcher);
        // Alpha 0 hides the field without removing it from layout or focus, so the keyboard still
        // types into it.
        editText.setAlpha(0.0f);
        ((AppCompatImageButton) this.binding.e).setSelected(true);
        ((AppCompatImageButton) this.binding.e).setOnClickListener(this);
        ((AppCompatImageButton) this.binding.d).setOnClickListener(this);
        ((AppCompatImageButton) this.binding.g).setOnClickListener(this);
        ((AppCompatImageButton) this.binding.f).setOnClickListener(this);
        // The tags set below are the tab numbers selectTab expects: 0 keypad, 1 font, 2 color, 3
        // background, matching the TAB_ constants; onClick reads these tags back.
        DensityUtil.setButtonIcon((AppCompatImageButton) this.binding.e, R.drawable.ic_keyboard_);
        DensityUtil.setButtonIcon((AppCompatImageButton) this.binding.d, R.mipmap.ic_text);
        DensityUtil.setButtonIcon((AppCompatImageButton) this.binding.g, R.drawable.ic_text_color_style);
        DensityUtil.setButtonIcon((AppCompatImageButton) this.binding.f, R.drawable.ic_text_background);
        ((AppCompatImageButton) binding.e).setTag(0);
        ((AppCompatImageButton) binding.d).setTag(1);
        ((AppCompatImageButton) binding.g).setTag(2);
        ((AppCompatImageButton) binding.f).setTag(3);
        // fontIndicator is bound after the pager has its adapter.
        fontPager.setAdapter(new FontPagerAdapter(this, getActivity()));
        fontIndicator.setViewPager(fontPager);
        if (getActivity() != null && getContext() != null) {
            // One LayoutParams object, 56 dp square with no margins, is shared by every background
            // button.
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams((int) DensityUtil.dpToPx(56f), (int) DensityUtil.dpToPx(56f));
            imageParams.setMargins(0, 0, 0, 0);
            try {
                // One button per background image found in the assets
                String[] imageAssets = getActivity().getAssets().list("imagess/ground");

                // An empty or missing asset folder adds no buttons, and the background panel stays
                // empty.
                if (imageAssets != null && imageAssets.length > 0) {
                    for (int i = 0; i < imageAssets.length; i++) {
                        // Each button is created and added in asset order, and its tag is its
                        // index in imageAssets, so a click handler can map the tag back to the
                        // file.
                        final ImageButton imageButton = new ImageButton(getActivity());
                        // Loads through the application context, so the request is not tied to
                        // this fragment's lifecycle; the asset path is built from the file name
                        // listed above.
                        RequestBuilder<Drawable> request = Glide
                                .with(MyApp.getInstance())
                                .load("file:///android_asset/imagess/ground/" + imageAssets[i]);
                        request.into(new ButtonImageTarget(imageButton, new EmptyAdCallback()));
                        txtBgContainer.addView(imageButton);
                        imageButton.setLayoutParams(imageParams);
                        imageButton.setTag(i);
                        imageButton.setOnClickListener(new ClickDispatcher(0, this));
                    }

                }

            } catch (Exception e) {
                // Any failure while adding buttons is only logged; buttons already added stay in
                // the container.
                Log.d("z0", "loadBackgrounds: " + e.getMessage());
            }
        }
        // Created in code and placed in mainView, so the preview lives in this screen until
        // confirm moves it elsewhere.
        previewText = new StyledTextView(getActivity());
        mainView.addView(previewText);
        // Kept false while editing; onClick sets it true only after the preview has been handed to
        // the editor canvas.
        previewText.setIsResponse(false);
        // Restores a previously saved text: the field and the preview get the same string, and
        // every style property is copied onto the preview.
        if (StyleUtils.savedText != null) {
            editText.setText(StyleUtils.savedText.getText());
            previewText.setText(StyleUtils.savedText.getText());
            previewText.setFont(StyleUtils.savedText.getFontNum());
            previewText.setTextAlpha(StyleUtils.savedText.getTextAlpha());
            previewText.setAlpha(StyleUtils.savedText.getMyAlpha());
            previewText.setTextColor(StyleUtils.savedText.getTextColor());
            previewText.setShadowAlpha(StyleUtils.savedText.getShadowAlpha());
            previewText.setShadowSize(StyleUtils.savedText.getShadowSize());
            previewText.setShadowColor(StyleUtils.savedText.getShadowColor());
            previewText.setTextBackground(StyleUtils.savedText.getTextBackground());
        }
        // Sets the field and shows the default tab in one step, which also brings up the keyboard
        // since the default is the keypad tab.
        selectTab(selectedTab = DEFAULT_TAB);
        // The confirm icon is tinted with the theme's colorPrimary; resolving with resolveRefs
        // true puts the final color value in typedValue.data.
        AppCompatImageButton btn = (AppCompatImageButton) binding.h;
        Context context = btn.getContext();
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        int color = typedValue.data;
        // mutate() gives this button its own drawable state, so the color filter does not tint
        // other users of the same icon resource.
        Drawable icon = AppCompatResources.getDrawable(btn.getContext(), R.mipmap.ic_done).mutate();
        icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        btn.setImageDrawable(icon);
        btn.setBackgroundResource(R.drawable.btn_selector);
    }

    /**
     * Clears every tab's selected state and hides all three option panels, then shows only the
     * chosen one; an index outside 0 to 3 leaves every panel hidden and no tab selected.
     */
    public final void selectTab(int index) {
        ((AppCompatImageButton) this.binding.e).setSelected(false);
        ((AppCompatImageButton) this.binding.d).setSelected(false);
        ((AppCompatImageButton) this.binding.g).setSelected(false);
        ((AppCompatImageButton) this.binding.f).setSelected(false);

        ((SeekBarPanelBinding) this.binding.o).getRoot().setVisibility(View.GONE);
        ((LinearLayout) ((ColorPanelBinding) this.binding.p).root).setVisibility(View.GONE);
        ((SeekBarPanelBinding) this.binding.q).getRoot().setVisibility(View.GONE);
        // The keyboard is wanted only on the keypad tab, so choosing any other tab hides it.
        StyleUtils.setKeyboard(getActivity(), editText, index == TAB_KEYPAD);
        // The content area is made visible for every index, including unknown ones.
        menuContentView.setVisibility(View.VISIBLE);
        // The keypad tab has no panel of its own; it only focuses the hidden field.
        switch (index) {
            case TAB_KEYPAD:
                ((AppCompatImageButton) this.binding.e).setSelected(true);
                editText.requestFocus();
                break;
            case TAB_FONT:
                ((AppCompatImageButton) this.binding.d).setSelected(true);
                ((SeekBarPanelBinding) this.binding.o).getRoot().setVisibility(View.VISIBLE);
                break;
            case TAB_COLOR:
                ((AppCompatImageButton) this.binding.g).setSelected(true);
                ((LinearLayout) ((ColorPanelBinding) this.binding.p).root).setVisibility(View.VISIBLE);
                break;
            case TAB_BACKGROUND:
                ((AppCompatImageButton) this.binding.f).setSelected(true);
                ((SeekBarPanelBinding) this.binding.q).getRoot().setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Declared after use in the file, but as a field initializer it is set before onViewCreated
     * registers it.
     */
    public final LayoutListener layoutListener = new LayoutListener(4, this);

    /**
     * Handles the four tab buttons, the discard button and the apply button; any other id does
     * nothing.
     */
    @Override
    public final void onClick(View view) {
        int i = view.getId();
        // All four tab ids take the same path, and the tab is chosen by the Integer tag set in
        // onViewCreated.
        if (i == R.id.ib_st_keypad || i == R.id.ib_st_font || i == R.id.ib_st_tcolor || i == R.id.ib_st_tbg) {
            // A tab button without an Integer tag would throw here, so every tab button must be
            // tagged 0 to 3.
            selectTab((Integer) ((ImageButton) view).getTag());
        } else if (i == ((AppCompatImageButton) this.binding.i).getId()) {
            // Closes the screen without moving the preview, so nothing is added to the canvas.
            StyleUtils.setKeyboard(getActivity(), editText, false);
            removeOnBack("TextFrament");

        } else if (i == ((AppCompatImageButton) this.binding.h).getId()) {
            StyleUtils.setKeyboard(getActivity(), editText, false);
            removeOnBack("TextFrament");
            // Empty text closes the screen just the same, but the preview is left inside this
            // screen and not added anywhere.
            if (editText.getText().toString().length() > 0) {
                // Removed first because a view can have only one parent; adding it to the canvas
                // while still in mainView would throw IllegalStateException.
                mainView.removeView(previewText);
                // Moves the finished text onto the editor canvas
                if (callback != null) {
                    // Each step down to the canvas is null-checked; if any link is missing, the
                    // preview is dropped from this screen and added nowhere, though it is still
                    // marked active below.
                    StyledTextView textView = previewText;
                    EditorFragment editorFragment = ((EditorUndoListener) callback).activity.editorFragment;
                    if (editorFragment != null) {
                        EditorCanvas canvas = editorFragment.binding;
                        if (canvas != null) {
                            canvas.textStickerView.addView(textView);
                        }
                    }
                }
                // Runs whether or not the canvas accepted the view, turning the preview into an
                // active, responsive sticker.
                previewText.setIsResponse(true);
                previewText.setActive(true);

            }

        }
    }

    /**
     * Each branch maps one bar's progress onto the preview; previewText must exist, which
     * onViewCreated guarantees before any user drag.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int i = seekBar.getId();
        if (i == R.id.sb_txtbg_opacity) {
            // Scales progress to 0 to 255 with float math, then truncates: with a maximum of 100
            // and progress 40, 255*40/100 = 102.
            applyAlpha(previewText, (int) (255f * progress / txtBgOpacityBar.getMax()));
            // The same fraction is also applied as view alpha, so with progress 40 of 100 the
            // preview is at 0.4 on top of the per-drawable alpha.
            previewText.setAlpha(((float) progress / (float) txtBgOpacityBar.getMax()));
        } else if (i == R.id.sb_txtcolor) {
            // progress indexes StyleUtils.colors directly, so the table must cover 0 to the bar's
            // maximum of 40; the thumb is rebuilt to show the chosen color.
            previewText.setTextColor(StyleUtils.colors[progress]);
            txtColorBar.setThumb(StyleUtils.createThumb(getResources(), progress));

        } else if (i == R.id.sb_txtcolor_sec) {
            // A secondary bar only moves its main bar, whose own callback then recolors the text;
            // the check avoids setting a value that is already there.
            if (txtColorBar.getProgress() != progress) {
                txtColorBar.setProgress(progress);
            }
        } else if (i == R.id.sb_txtcolor_opacity) {
            // Text alpha is a 0 to 1 fraction of the bar's range; at full progress the text is
            // opaque.
            previewText.setTextAlpha((float) progress / (float) txtColorOpacityBar.getMax());
        } else if (i == R.id.sb_txtshadow_color) {
            // Same lookup as the text color, applied to the shadow, with the shadow bar's thumb
            // redrawn to match.
            previewText.setShadowColor(StyleUtils.colors[progress]);
            txtShadowColorBar.setThumb(StyleUtils.createThumb(getResources(), progress));
        } else if (i == R.id.sb_txtshadow_color_sec) {
            // Mirrors the text-color pairing: the secondary shadow bar drives the main shadow bar,
            // which then sets the shadow color.
            if (txtShadowColorBar.getProgress() != progress) {
                txtShadowColorBar.setProgress(progress);
            }
        } else if (i == R.id.sb_txtshadow_opacity) {
            // Maps progress to a range from 1 down to -1: with a maximum of 100, progress 0 gives
            // 1, 50 gives 0 and 100 gives -1.
            previewText.setShadowSize(((((float) progress / (float) txtShadowOpacityBar.getMax()) * 2.0f) - 1.0f) * -1.0f);
        }
    }

    /**
     * Nothing needs to happen when a drag starts or stops, because every change is applied in
     * onProgressChanged as it happens.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Created with the fragment, so it is ready when onViewCreated adds it to the text field.
     */
    public final EditTextWatcher textWatcher = new EditTextWatcher(3, this);
}
