/*
 * Declares an interface extending jm1 whose methods take and return long values, a callback, an
 * nm1, and parallel arrays in c.
 */
package com.google.android.gms.internal.ads;

public interface ll1 extends jm1 {
    long j(long value, hh1 params);

    long i();

    void l(long value);

    void s(kl1 callback, long value);

    nm1 d();

    void m();

    long c(ln1[] inputs, boolean[] keepFlags, im1[] outputs, boolean[] resetFlags, long value);

    long g(long value);
}
