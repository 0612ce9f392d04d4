/*
 * A thread factory with three naming schemes chosen by constructor. holder and data hold different
 * types for each kind and are cast to match in newThread.
 */
package threading;

import java.io.Serializable;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import tasks.WrappedRunnable;

public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;
    public final Serializable holder;
    public final Object data;

    public NamedThreadFactory(final ExecutorDelegate handlerCompat) {
        this.kind = 0;
        // Each factory of this kind counts from 0, giving names arch_disk_io_0, arch_disk_io_1 and
        // so on.
        this.holder = new AtomicInteger(0);
        this.data = handlerCompat;
    }

    public NamedThreadFactory(final String name, final AtomicLong id) {
        this.kind   = 1;
        this.holder = name;
        // The AtomicLong comes from the caller, so factories that share it draw suffixes from one
        // sequence.
        this.data   = id;
    }

    public NamedThreadFactory(final String name) {
        this.kind = 2;
        // Counting starts at 1. Example: new NamedThreadFactory("x") first yields a thread named
        // FirebaseStorage-x1.
        this.holder = new AtomicInteger(1);
        this.data = name;
    }

    @Override
    public final Thread newThread(final Runnable target) {
        switch (kind) {
            case 0:
                Thread thread = new Thread(target);
                thread.setName(String.format("arch_disk_io_%d", ((AtomicInteger) holder).getAndIncrement()));
            return thread;
            case 1:
                // Kind 1 wraps the task in WrappedRunnable and takes its thread from the default
                // factory before renaming it.
                Thread thread1 = Executors.defaultThreadFactory().newThread(new WrappedRunnable(target));
                thread1.setName(((String) holder) + ((AtomicLong) data).getAndIncrement());
            return thread1;
            default:
                Thread thread2 = new Thread(target, "FirebaseStorage-" + ((String) data) + ((AtomicInteger) holder).getAndIncrement());
                // Kind 2 threads are non-daemon and run at priority 9.
                thread2.setDaemon(false);
                thread2.setPriority(9);
            return thread2;
        }
    }
}
