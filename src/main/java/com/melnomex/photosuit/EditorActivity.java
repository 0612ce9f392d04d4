/*
 * Hosts the photo editor. A home fragment sits in the main container, an EditorFragment for the
 * incoming image Uri sits in the editor area, and tool fragments stack on top, either in the main
 * container or in an overlay container. Each tool fragment is added with its tag both to the
 * FragmentManager back stack and to backStack, and onBackPressed pops one tag at a time from both.
 * With no tool open, back shows the exit dialog. switchEditMode and the tool callbacks drive the
 * shared EditorFragment, and each branch that calls into it checks that it exists.
 */
package com.melnomex.photosuit;

import actions.ExitAction;

import ads.AdManager;

import events.AppEvents;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.viewbinding.ViewBindings;
import com.google.android.gms.ads.AdView;

import crash.CrashReporter;

import dialogs.ExitDialog;

import app.suit.BackgroundFragment;
import app.suit.BaseFragment;
import app.suit.ColorFragment;
import fragments.EditModeListener;
import app.suit.EditorFragment;
import app.suit.EditorHomeFragment;
import app.suit.EraseFragment;
import fragments.LocalBackgroundFragment;
import app.suit.StickersFragment;
import app.suit.SuitFragment;
import app.suit.SuitLocalFragment;
import app.suit.TextStyleFragment;

import handlers.ResultHandler;

import hosts.BaseHost;
import hosts.SuitHost;

import java.util.Stack;

import tasks.StringTask;

import app.ui2.BaseActivity;
import app.ui2.EditorUndoListener;

import util.DeferredAction;

public class EditorActivity extends BaseActivity implements BaseHost, SuitHost, EditModeListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Mirrors the names given to addToBackStack, newest on top. An empty stack means no tool
     * fragment is open.
     */
    public Stack backStack;
    public AdManager binding;
    public ExitDialog exitDialog;
    /**
     * Set only when the launching Intent carries a data Uri, so it may stay null.
     */
    public EditorFragment editorFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View viewInflate = getLayoutInflater().inflate(R.layout.activity_editor, null, false);
        // viewId names the view being checked, so the exception at the end reports the first one
        // that is missing.
        int viewId = R.id.adView_shareactivity;
        AdView adView = ViewBindings.findChildViewById(viewInflate, R.id.adView_shareactivity);
        if (adView != null) {
            viewId = R.id.editorArea;
            FrameLayout frameLayout = ViewBindings.findChildViewById(viewInflate, R.id.editorArea);
            if (frameLayout != null) {
                viewId = R.id.fragmentContainer;
                FrameLayout frameLayout2 = ViewBindings.findChildViewById(viewInflate, R.id.fragmentContainer);
                if (frameLayout2 != null) {
                    viewId = R.id.overlay_fragment_container;
                    FrameLayout frameLayout3 = ViewBindings.findChildViewById(viewInflate, R.id.overlay_fragment_container);
                    if (frameLayout3 != null) {
                        viewId = R.id.topbar;
                        LinearLayout linearLayout = ViewBindings.findChildViewById(viewInflate, R.id.topbar);
                        if (linearLayout != null) {
                            // The binding's fields follow this order: thirdView is the editor
                            // area, fourthView the main fragment container, fifthView the overlay
                            // container and sixthView the top bar that holds the banner.
                            this.binding = new AdManager((ConstraintLayout) viewInflate, adView, frameLayout, frameLayout2, frameLayout3, linearLayout, 10);
                            setContentView(this.binding.getRoot());
                            Bundle bundle = new Bundle();
                            bundle.putString("location", "EditorActivity");
                            AppEvents.getInstance().logEvent(bundle, "Editor_onCreate");
                            AdManager.getInstance().loadBanner(this, (LinearLayout) this.binding.sixthView);
                            // Created before any tool can be opened, because addOverlayFragment
                            // and replaceFragment push onto it.
                            this.backStack = new Stack<>();
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            // The home fragment is not added to the back stack, so back presses
                            // never remove it.
                            transaction.add(((FrameLayout) this.binding.fourthView).getId(), new EditorHomeFragment(), null);
                            transaction.commit();
                            if (getIntent() != null && getIntent().getData() != null) {
                                EditorUndoListener editorUndoListener = new EditorUndoListener(this, 0);
                                Uri data = getIntent().getData();
                                EditorFragment editorFragment = new EditorFragment();
                                editorFragment.editorCallback = editorUndoListener;
                                editorFragment.imageUri = data;
                                this.editorFragment = editorFragment;
                                FragmentTransaction editorTransaction = getSupportFragmentManager().beginTransaction();
                                editorTransaction.add(((FrameLayout) this.binding.thirdView).getId(), this.editorFragment, "EditorFragment");
                                // commitAllowingStateLoss lets the commit go through even after
                                // state has been saved, at the cost of the change being lost on
                                // restore.
                                editorTransaction.commitAllowingStateLoss();
                            }
                            this.exitDialog = new ExitDialog(this);
                            return;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(viewId)));
    }

    @Override
    public final void onBackPressed() {
        try {
            // When the stack is empty, shows the exit dialog with an ExitAction, or falls back to
            // the inherited back handling if no dialog exists.
            if (this.backStack.empty()) {
                ExitDialog dialog = this.exitDialog;
                if (dialog != null) {
                    dialog.action = new ExitAction(23, this);
                    dialog.show();
                } else {
                    super.onBackPressed();
                }
            } else {
                String str = (String) this.backStack.pop();
                // POP_BACK_STACK_INCLUSIVE removes the named entry and every entry above it. With
                // SuitLocalFragment and then TextFragment opened, one back press pops TextFragment
                // and leaves SuitLocalFragment showing.
                getSupportFragmentManager().popBackStack(str, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                EditorFragment editorFragment = this.editorFragment;
                if (editorFragment != null) {
                    // After a tool closes, the editor returns to zoom mode.
                    editorFragment.enableZoomMode();
                }
            }
        } catch (Exception e) {
            // Any failure is recorded, sent as an analytics event and logged, then swallowed, so
            // the back press does nothing further.
            CrashReporter.getInstance().recordException(e);
            Bundle bundle = new Bundle();
            bundle.putString("error", e.getMessage());
            AppEvents.getInstance().logEvent(bundle, "editorActivity_exception");
            Log.d("EditorActivity", "onBackPressed: " + e.getMessage());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.binding = null;
    }

    @Override
    public final void switchEditMode(String mode) {
        // Unknown mode strings fall to default and do nothing. manual and repaire run the same
        // steps and differ only in setMODE, 1 versus 2.
        switch (mode) {
            case "onzoom":
                EditorFragment editorFragment = this.editorFragment;
                if (editorFragment != null) {
                    editorFragment.enableZoomMode();
                }
                break;
            case "manual":
                EditorFragment editorFragment2 = this.editorFragment;
                // Requires the fragment's eraser view and binding to exist, so a call made before
                // the fragment has built them is ignored.
                if (editorFragment2 != null && editorFragment2.eraserView != null && editorFragment2.binding != null) {
                    editorFragment2.switchMode("manual");
                    editorFragment2.eraserView.setActive(true);
                    editorFragment2.binding.relEraseMain.setOnTouchListener(null);
                    editorFragment2.eraserView.setMODE(1);
                    editorFragment2.eraserView.invalidate();
                }
                break;
            case "magic":
                EditorFragment editorFragment3 = this.editorFragment;
                if (editorFragment3 != null) {
                    editorFragment3.enableMagicMode();
                }
                break;
            case "repaire":
                EditorFragment editorFragment4 = this.editorFragment;
                if (editorFragment4 != null && editorFragment4.eraserView != null && editorFragment4.binding != null) {
                    editorFragment4.switchMode("repaire");
                    editorFragment4.eraserView.setActive(true);
                    editorFragment4.binding.relEraseMain.setOnTouchListener(null);
                    editorFragment4.eraserView.setMODE(2);
                    editorFragment4.eraserView.invalidate();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void openToolFragment(String toolName) {
        // Tools fall into two groups. bg_serverfragment, text, sticker and downloadsuit go to the
        // overlay container; the rest go to the main container with the EditorFragment as helper.
        // Unknown names are ignored.
        switch (toolName) {
            case "bg_serverfragment":
                // These callbacks live in static fields and are set before the fragment is
                // created, so each new opening overwrites the earlier one.
                BackgroundFragment.callback = new EditorUndoListener(this, 2);
                addOverlayFragment(new BackgroundFragment(), "BackgroundServerFragment");
                break;
            case "color_bglocalfragment":
                replaceFragment(new ColorFragment(), "colorfragment");
                break;
            case "bg":
                replaceFragment(new LocalBackgroundFragment(), "bglocalfragment");
                break;
            case "text":
                {
                    EditorUndoListener editorUndoListener = new EditorUndoListener(this, 4);
                    TextStyleFragment textStyleFragment = new TextStyleFragment();
                    textStyleFragment.callback = editorUndoListener;
                    addOverlayFragment(textStyleFragment, "TextFragment");
                    break;
                }
            case "suit":
                replaceFragment(new SuitLocalFragment(), "SuitLocalFragment");
                break;
            case "sticker":
                StickersFragment.editorHolder = new EditorUndoListener(this, 3);
                addOverlayFragment(new StickersFragment(), "StickerFragment");
                break;
            case "eraser":
                replaceFragment(new EraseFragment(), "EraseBtnFragment");
                break;
            case "downloadsuit":
                SuitFragment.appContext = new EditorUndoListener(this, 1);
                addOverlayFragment(new SuitFragment(), "OnlineSuitFragment");
                break;
            default:
                break;
        }
    }

    @Override
    public final void downloadAndOpen(String url, String warningTxt) {
        // Runs a StringTask on the url through DeferredAction and passes the result, together with
        // warningTxt, to a ResultHandler.
        new DeferredAction(14).execute(new StringTask(url, 11, warningTxt), new ResultHandler(this, 6, warningTxt));
    }

    // Shows the fragment in the overlay container and records its tag on the back stack.
    public final void addOverlayFragment(BaseFragment fragment, String tag) {
        // The fragment receives its own tag and an EditorUndoListener of variant 6;
        // replaceFragment uses variant 5.
        fragment.backStackName = tag;
        fragment.listener = new EditorUndoListener(this, 6);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(((FrameLayout) this.binding.fifthView).getId(), fragment, tag);
        // The tag serves as both the fragment tag and the back-stack name, and onBackPressed
        // relies on that to pop by name.
        transaction.addToBackStack(tag);
        transaction.commitAllowingStateLoss();
        // Pushed after the commit so that backStack and the FragmentManager stack stay in step,
        // with one entry per opened tool.
        this.backStack.push(tag);
    }

    /**
     * Despite the name, this adds rather than replaces, so the fragment underneath stays attached
     * and is uncovered again on back. It also gives the new fragment the EditorFragment as helper,
     * which may be null.
     */
    public final void replaceFragment(BaseFragment fragment, String tag) {
        fragment.backStackName = tag;
        fragment.listener = new EditorUndoListener(this, 5);
        fragment.helper = this.editorFragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(((FrameLayout) this.binding.fourthView).getId(), fragment, tag);
        transaction.addToBackStack(tag);
        transaction.commitAllowingStateLoss();
        this.backStack.push(tag);
    }

    // Lets other classes run the inherited back handling, bypassing this class's override.
    public static void superBackPressed(EditorActivity activity) {
        activity.callSuperBackPressed();
    }

    /**
     * Private, so outside callers go through superBackPressed. This path skips the exit dialog and
     * the backStack handling above.
     */
    private void callSuperBackPressed() {
        super.onBackPressed();
    }
}
