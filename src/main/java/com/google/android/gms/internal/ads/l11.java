/*
 * Provides compare-and-set and swap operations on an r11's fields w, v and x by locking on the r11
 * itself, so the check and the write happen as one step for any thread that goes through these
 * methods. The q11 fields a and b are set with plain writes and no lock.
 */
package com.google.android.gms.internal.ads;

public final class l11 extends u51 {
    public l11() {
        super(0);
    }

    @Override
    public final void V(q11 waiter, Thread thread) {
        waiter.a = thread;
    }

    @Override
    public final void H(q11 waiter, q11 next) {
        waiter.b = next;
    }

    @Override
    public final boolean c0(r11 future, i11 expect, i11 update) {
        synchronized (future) {
            if (future.w != expect) {
                return false;
            }
            future.w = update;
            return true;
        }
    }

    /**
     * Swaps w for the shared i11.d and returns the previous value. When w already holds i11.d it
     * is left alone, so repeated calls keep returning i11.d. s does the same for x with q11.c.
     */
    @Override
    public final i11 e(r11 future) {
        i11 empty = i11.d;
        synchronized (future) {
            i11 current = future.w;
            if (current != empty) {
                future.w = empty;
            }
            return current;
        }
    }

    @Override
    public final boolean g0(r11 future, Object expect, Object update) {
        synchronized (future) {
            if (future.v != expect) {
                return false;
            }
            future.v = update;
            return true;
        }
    }

    @Override
    public final boolean k0(r11 future, q11 expect, q11 update) {
        synchronized (future) {
            if (future.x != expect) {
                return false;
            }
            future.x = update;
            return true;
        }
    }

    @Override
    public final q11 s(r11 future) {
        q11 empty = q11.c;
        synchronized (future) {
            q11 current = future.x;
            if (current != empty) {
                future.x = empty;
            }
            return current;
        }
    }
}
