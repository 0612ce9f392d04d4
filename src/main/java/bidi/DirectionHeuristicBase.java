/*
 * Serves several unrelated roles through one untyped delegate, fixed by the constructor used. The
 * delegate can be a direction algorithm for isRtl, a ServiceContext for shutdown, an ArrayDeque
 * pool for acquireFromQueue and recycle, a HashMap cache for getCached, or loader options for
 * build. Each method casts delegate to the type it needs, so only the methods matching the
 * construction path can be used on a given instance. Subclasses supply create, createValue and
 * isRtlFallback.
 */
package bidi;

import android.content.Context;

import config.ConfigHolder;

import loading.FactoryRegistry;
import loading.KindLoader;
import loading.Loader;
import loading.LoaderFactory;
import loading.LoaderOptions;

import pooling.PoolItem;

import scheduling.Diagnostics;
import scheduling.ServiceContext;
import scheduling.ServiceScope;
import scheduling.Worker;

import timing.TimeSource;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

import util.MainThreadUtil;

public abstract class DirectionHeuristicBase implements LoaderFactory, ServiceScope {
    public final Object delegate;

    public DirectionHeuristicBase(final Object o) {
        this.delegate = o;
    }

    public DirectionHeuristicBase(final ServiceContext context) {
        com.bumptech.glide.e_2.h(context);
        this.delegate = context;
    }

    // Kind 5 selects a value cache; any other kind selects a pool of at most 20 items.
    public DirectionHeuristicBase(final int kind) {
        // The deque's capacity argument is only its starting size; the limit of 20 is enforced in
        // recycle.
        if (kind != 5) {
            char[] chars = MainThreadUtil.charTable;
            this.delegate = new ArrayDeque<>(20);
            return;
        }
        this.delegate = new HashMap<>();
    }

    public abstract PoolItem create();

    public abstract Object createValue(final Object key);

    @Override
    public final Diagnostics diagnostics() {
        throw null;
    }

    @Override
    public final Worker worker() {
        throw null;
    }

    @Override
    public final TimeSource timeSource() {
        throw null;
    }

    @Override
    public final Context context() {
        throw null;
    }

    @Override
    public final ConfigHolder config() {
        throw null;
    }

    @Override
    public final Loader build(FactoryRegistry registry) {
        return new KindLoader(2, (LoaderOptions) delegate);
    }

    public final PoolItem acquireFromQueue() {
        // An empty pool falls back to create, so it still yields a fresh item.
        final PoolItem item = (PoolItem)((Queue) delegate).poll();
        if (item == null) {
            return this.create();
        }
        return item;
    }

    public final Object getCached(final Object k) {
        synchronized ((Map) this.delegate) {
            // containsKey is checked instead of testing get for null, so a null value from
            // createValue is cached and not recomputed. Holding the map's lock means each key's
            // value is created at most once.
            if (((Map) delegate).containsKey(k)) {
                return ((Map) delegate).get(k);
            }
            final Object value = this.createValue(k);
            ((Map) delegate).put(k, value);
            return value;
        }
    }

    public final boolean isRtl(final CharSequence charSequence, final int i) {
        // Null text, a negative count, or a count longer than the text raises
        // IllegalArgumentException.
        if (charSequence != null && i >= 0 && charSequence.length() - i >= 0) {
            final DirectionAlgorithm algorithm = (DirectionAlgorithm)delegate;
            if (algorithm != null) {
                final int result = algorithm.checkRtl(charSequence, i);
                // An algorithm result of 0 means right-to-left and 1 means left-to-right. Any
                // other result, or a missing algorithm, defers to isRtlFallback.
                return result == 0 ||
                        (result != 1 && this.isRtlFallback());
            }
            return this.isRtlFallback();
        }
        throw new IllegalArgumentException();
    }

    public abstract boolean isRtlFallback();

    public final void recycle(final PoolItem item) {
        // Items offered while the pool already holds 20 are dropped.
        if (((Queue) delegate).size() < 20) {
            ((Queue) delegate).offer(item);
        }
    }

    public void shutdown() {
        Worker worker = ((ServiceContext)delegate).worker;
        ServiceContext.ensureInitialized(worker);
        worker.verify();
    }
}
