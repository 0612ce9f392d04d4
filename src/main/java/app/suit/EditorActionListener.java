/*
 * A click and completion callback for the editor fragment, with behaviour chosen by the type code
 * given at construction. As a click callback, type 0 goes back and any other type starts a save:
 * it clears sticker and text selection, shows the progress dialog and runs a task over the main
 * edit layout, reporting to a TaskCallback bound to the editor. As a completion listener, type 2
 * takes a saved file path and moves on to the image display screen, and any other type takes a
 * bitmap for the scan image view.
 */
package app.suit;

import events.AppEvents;
import tasks.TaskCallback;
import crash.CrashReporter;
import app.listeners.CompletionListener;
import util.DeferredAction;
import app.widget.StyledTextView;
import app.work.ViewTask;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;


import com.melnomex.photosuit.EditorActivity;
import com.melnomex.photosuit.ImageDisplayActivity;

import callbacks.ClickCallback;
import ads.AdManager;

public final class EditorActionListener implements ClickCallback, CompletionListener {
    public final EditorFragment editor;
    /**
     * Read differently by the two callbacks: onClick separates 0 from the rest, and onCompleted
     * separates 2 from the rest.
     */
    public final int type;

    @Override
    public final void onClick(View view) {
        EditorFragment editor = this.editor;
        switch (type) {
            case 0:
                if (editor.getActivity() == null) {
                    return;
                }
                editor.getActivity().onBackPressed();
                return;
            default:
                editor.getClass();
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("savebtn", "saveBtnAtEditor");
                    AppEvents.getInstance().logEvent(bundle, "save_editor");
                    // binding is dereferenced here before the null checks below, so a null binding
                    // throws inside the try and ends in the catch block.
                    editor.binding.maineditRel.invalidate();
                    if (editor.binding != null) {
                        editor.binding.stickerView.setShowIcons(false);
                        editor.binding.stickerView.setShowBorder(false);
                    }
                    // Every StyledTextView child is set inactive before the task runs, and other
                    // child types are left unchanged.
                    if (editor.binding != null && editor.binding.textStickerView.getChildCount() != 0) {
                        for (int i = 0; i < editor.binding.textStickerView.getChildCount(); i++) {
                            View childAt = editor.binding.textStickerView.getChildAt(i);
                            if (childAt instanceof StyledTextView) {
                                ((StyledTextView) childAt).setActive(false);
                            }
                        }
                    }
                    editor.progressDialog.setMessage("Please wait...");
                    editor.progressDialog.show();
                    DeferredAction executor = new DeferredAction(14);
                    // The same DeferredAction instance both runs the task and is handed to the
                    // TaskCallback.
                    executor.execute(new ViewTask(6, editor.binding.maineditRel), new TaskCallback(editor, 9, executor));
                    return;
                } catch (Exception e) {
                    String sb = "onSaveBtnClick: Exception:" + e.getMessage();
                    Log.d("EditorFragment", sb);
                    CrashReporter.getInstance().recordException(new Throwable(sb));
                    return;
                }
        }
    }

    @Override
    public final void onCompleted(Object obj) {
        EditorFragment editor = this.editor;
        switch (type) {
            case 2:
                // obj must be a String path here, or the cast throws ClassCastException.
                String str = (String) obj;
                editor.getClass();
                Log.d("EditorFragment", "saving image to internal onCompleted: " + str);
                // The dialog is closed before the activity check, so it does not stay open when
                // the fragment has been detached.
                if (editor.progressDialog.isShowing()) {
                    editor.progressDialog.dismiss();
                }
                // As on the back path: once the fragment is detached there is no screen to go on from.
                if (editor.getActivity() == null) {
                    return;
                }
                Intent intent = new Intent(editor.getActivity(), ImageDisplayActivity.class);
                intent.putExtra("filepath", str);
                // The intent is not started here; it goes to the interstitial call wrapped in a
                // DeferredAction.
                AdManager.getInstance().showInterstitial(editor.getActivity(), new DeferredAction(editor, intent));
                return;
            default:
                // For non-2 types obj must be a Bitmap. The scan bar's animation is stopped and
                // the bar is hidden (8 is View.GONE), then the follow-up runnable is posted 100 ms
                // later.
                Bitmap bitmap = (Bitmap) obj;
                if (editor.binding != null) {
                    editor.binding.scanBar.clearAnimation();
                    editor.binding.scanBar.setVisibility(8);
                    editor.binding.imageviewScan.setImageBitmap(bitmap);
                    editor.binding.imageviewScan.postDelayed(new EditorRunnable(10, editor), 100L);
                }
                // Runs even when binding is null, so zoom mode is enabled on every non-2
                // completion.
                editor.enableZoomMode();
                return;
        }
    }

    public EditorActionListener(EditorFragment editorFragment, int i) {
        this.type = i;
        this.editor = editorFragment;
    }
}
