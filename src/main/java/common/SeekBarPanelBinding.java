package common;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBindings;
import com.google.android.gms.internal.ads.oj;
import com.melnomex.photosuit.R;

/**
 * View binding of the main screen (layout activity_main), under the name R8 gave it: the toolbar
 * and the included content (oj).
 */
public final class SeekBarPanelBinding {
    public final View root;
    public Object toolbar;
    public Object mainInclude;

    public SeekBarPanelBinding(View root) {
        this.root = root;
        this.toolbar = ViewBindings.findChildViewById(root, R.id.toolbar);
        this.mainInclude = new oj(ViewBindings.findChildViewById(root, R.id.main_include));
    }

    public static SeekBarPanelBinding inflate(LayoutInflater inflater) {
        return new SeekBarPanelBinding(inflater.inflate(R.layout.activity_main, null, false));
    }

    public View getRoot() {
        return root;
    }
}
