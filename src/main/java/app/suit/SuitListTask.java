/*
 * Runnable with two modes that together fill the local suit strip. Mode 0 runs on a worker thread,
 * lists the "suits" asset folder into owner.localSuits and posts a mode 1 task to the UI thread.
 * Any other mode attaches a horizontal layout manager, a LocalSuitAdapter over that list and the
 * owner's touch listener, but only while the view still exists.
 */
package app.suit;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.layout.SuitLocalBinding;

public final class SuitListTask implements Runnable {
    public final SuitLocalFragment owner;
    public final int mode;

    @Override
    public final void run() {
        SuitLocalFragment owner = this.owner;
        switch (mode) {
            case 0: {
                // lists the bundled suits off the main thread
                try {
                    String[] assetNames = owner.getContext().getAssets().list("suits");
                    // A new list is assigned before the UI task is posted, so the adapter gets the
                    // complete list.
                    owner.localSuits = new ArrayList<String>(assetNames.length);
                    for (String item : assetNames) {
                        // Asset names come back without their folder, so "suits/" is added to form
                        // asset paths.
                        owner.localSuits.add("suits/" + item);
                    }
                    // The UI task is posted only while the fragment still has an activity and a
                    // context.
                    if (owner.getActivity() != null && owner.getContext() != null) {
                        owner.getActivity().runOnUiThread(new SuitListTask(owner, 1));
                    }
                } catch (Exception e) {
                    Log.d("SuitLocalFragment", "onViewCreated:listing local suit Exception:" + e.getMessage());
                }
                return;
            }
            default: {
                SuitLocalBinding binding = owner.binding;
                // The binding is null once the view has been destroyed, and then nothing is
                // attached.
                if (binding != null) {
                    RecyclerView recyclerView = (RecyclerView) binding.recyclerView;
                    // Horizontal strip, not reversed.
                    recyclerView.setLayoutManager(new LinearLayoutManager(owner.getContext(), LinearLayoutManager.HORIZONTAL, false));
                    Context context = owner.getContext();
                    ((RecyclerView) owner.binding.recyclerView).setAdapter(new LocalSuitAdapter(owner, context, owner.localSuits));
                    ((RecyclerView) owner.binding.recyclerView).addOnItemTouchListener(owner.touchListener);
                }
                return;
            }
        }
    }

    public SuitListTask(final SuitLocalFragment owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }

}
