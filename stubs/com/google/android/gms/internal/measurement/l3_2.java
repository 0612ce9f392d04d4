package com.google.android.gms.internal.measurement;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * Declaration only, not a stand-in with behaviour: Firebase measurement is not served here, and only a role of
 * app.core.WrapperAdapter that nothing in the app uses names this type. The smallest declaration
 * that lets WrapperAdapter compile.
 */
public class l3_2 {
    public static String[] i;
    public ContentResolver a;
    public Uri b;
}
