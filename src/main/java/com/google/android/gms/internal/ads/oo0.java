/*
 * Runs one of three actions chosen by a. 0 builds an lo0 around an empty JSONObject. 1 builds a
 * zm0 from the c list of the dm0 held in b. Any other value calls zza on the qs0 held in b and
 * returns null.
 */
package com.google.android.gms.internal.ads;

import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public final class oo0 implements Callable {
    public final int a;
    public final Object b;

    public oo0(int i, Object obj) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final Object call() throws lr0 {
        int i = this.a;
        Object obj = this.b;
        switch (i) {
            case 0:
                return new lo0(new JSONObject(), 1);
            case 1:
                return new zm0(4, (List) ((dm0) obj).c);
            default:
                ((qs0) obj).zza();
                return null;
        }
    }
}
