/*
 * An interface of four getters: a ClipData, two int values and the platform ContentInfo.
 */
package viewcompat;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * Declared only for a role of app.core.WrapperAdapter that nothing in the app uses; the smallest
 * declaration that lets WrapperAdapter compile.
 */
public interface ContentInfoSource {
    ClipData getClip2();

    int getFlags2();

    ContentInfo getContentInfo();

    int getSource2();
}
