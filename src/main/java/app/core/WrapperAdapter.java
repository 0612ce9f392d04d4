/*
 * Lets one object play many unrelated callback roles by forwarding each interface method to a
 * wrapped delegate. Most methods cast the delegate to the one type they need, so an adapter only
 * works for the role its delegate was built for. Any other call fails with ClassCastException. The
 * constructors fix the kind, and only createModelLoader and toString branch on it. The int
 * constructor also creates the delegate itself for several kinds, such as a main-looper Handler or
 * a queue.
 */
package app.core;

import android.app.Application;
import android.content.ClipData;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.MenuItemHoverListener;
import androidx.collection.ArrayMap;
import androidx.core.view.ViewCompat;
import coordinator.CoordinatorLayout;

import measurement.MeasurementLog;
import measurement.MeasurementService;
import measurement.ServiceHolder;
import measurement.UploadCallback;
import measurement.UploadManager;

import com.canhub.cropper.CropImageView;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.google.android.gms.internal.ads.xv0;
import com.google.android.gms.internal.measurement.l3_2;
import com.google.android.gms.internal.mlkit_vision_mediapipe.i4_2;
import com.melnomex.photosuit.CropActivity;

import support.StreamSource;

import keys.DigestContainer;

import loader.DelegateLoader;
import loader.Loader;
import loader.LoaderFactory;
import loader.MultiLoaderFactory;
import loader.ResourcesLoader;

import menu.CascadingPopup;
import menu.HoverAction;
import androidx.appcompat.view.menu.MenuBuilder;
import menu.SubmenuInfo;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

import viewcompat.ContentInfoSource;
import viewcompat.Insets;
import viewcompat.InsetsImpl;
import viewcompat.InsetsListener;
import viewcompat.ViewCompatState;

import network.RequestTracker;

import model.ContentValue;

import di.ApplicationFactory;
import di.ApplicationProvider;
import di.InstanceProvider;

import timing.TimingListener;
import pool.PoolFactory;
import crash.EventLogger;
import inject.ValueProvider;
import appcontext.ContextProvider;
import adview.MediaAdView;
import analytics.AnalyticsBridgeImpl;
import logging.LogWriter;
import coordinator.ChildLayoutParams;
import adapters.KindAdapter;
import streamloader.StreamLoader;
import app.suit.EditorFragment;
import runnables.IndexedTask;

/**
 * Adapter serving several callback roles; {@code kind} selects the behaviour where methods differ
 * and {@code delegate} holds the wrapped object.
 */

public class WrapperAdapter implements MenuItemHoverListener, InsetsListener, ContentInfoSource, TimingListener, LoaderFactory,
        com.bumptech.glide.load.data.DataRewinder, MediaViewListener, PoolFactory, xv0, InstanceProvider, UploadCallback,
        EventLogger, androidx.activity.result.ActivityResultCallback, ValueProvider, eraser.EraserView.ActionListener {

    /**
     * Set once by each constructor and never changed; 4 marks a ContentInfo wrapper, and 10 and 11
     * choose the loader built in createModelLoader.
     */
    public final int kind;

    /**
     * Holds the wrapped object whose type each callback assumes; for the int constructor with kind
     * 24 it stays null.
     */
    public Object delegate;

    public WrapperAdapter(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }



    @Override
    public final Object createFactory() {
        // Asks the provider for its Application and wraps it in a new ApplicationFactory on each
        // call.
        Application application = (Application) ((ApplicationProvider) this.delegate).createFactory();
        return new ApplicationFactory(application);
    }

    @Override
    public final void recordElapsed(long startMillis, int code) {
        ((RequestTracker) this.delegate).listener.onRequestFinished(System.currentTimeMillis() - startMillis, code);
    }

    @Override
    public final Object getPackageName2() {
        // A null package name raises NullPointerException instead of being passed on, so callers
        // always receive a non-null String.
        String packageName = ((Context) ((ContextProvider) this.delegate).getContext()).getPackageName();
        if (packageName == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return packageName;
    }

    public WrapperAdapter(Set set) {
        // Only an empty set gets past the loop check, leaving kind 0 and an empty HashMap as the
        // delegate.
        this.delegate = new HashMap();
        new HashMap();
        Iterator it = set.iterator();
        // A non-empty set is rejected.
        if (it.hasNext()) {
            i4_2.q(it.next());
            throw null;
        }
        this.kind = 0;
    }

    @Override
    public final void onItemHoverEnter(MenuBuilder menu, MenuItem item) {
        ((CascadingPopup) this.delegate).hoverHandler.removeCallbacksAndMessages(null);
        // Searches the showing submenus for this menu by identity; the index ends as -1 when it is
        // not found.
        int size = ((CascadingPopup) this.delegate).showingMenus.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            } else if (menu == ((SubmenuInfo) ((CascadingPopup) this.delegate).showingMenus.get(index)).menu) {
                break;
            } else {
                index++;
            }
        }
        if (index != -1) {
            // Targets the submenu after the hovered one, or null when it is last; with three
            // showing menus, index 1 targets entry 2, and index 2 gives null.
            int nextIndex = index + 1;
            ((CascadingPopup) this.delegate).hoverHandler.postAtTime(new HoverAction(this, nextIndex < ((CascadingPopup) this.delegate).showingMenus.size() ? (SubmenuInfo) ((CascadingPopup) this.delegate).showingMenus.get(nextIndex) : null, item, menu, 0), menu, SystemClock.uptimeMillis() + 200);
        }
    }

    @Override
    public final void onActivityResult(Object result) {
        // The result is a Boolean; true loads the captured image URI into the crop view
        // asynchronously, and false logs and closes the activity.
        if (((Boolean) result).booleanValue()) {
            CropActivity cropActivity = (CropActivity) this.delegate;
            ((CropImageView) cropActivity.binding.sixthView).setImageUriAsync(cropActivity.cameraImageUri);
            return;
        }
        Log.d("CropActivitytest", "onActivityResult: taking picture errror");
        ((CropActivity) this.delegate).finish();
    }

    @Override
    public final void logEvent(int code, long startMillis, String message) {
        ((RequestTracker) this.delegate).listener.onRequestFailed(code, System.currentTimeMillis() - startMillis, null, null, message);
    }

    public final void runOnUi(int kind) {
        ((EditorFragment) this.delegate).getActivity().runOnUiThread(new IndexedTask(this, kind, 7));
    }

    @Override
    public final Object createSha256Digest() {
        try {
            // Each call builds a fresh SHA-256 MessageDigest. The checked NoSuchAlgorithmException
            // is rethrown unchecked so that callers need no throws clause.
            return new DigestContainer(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    public WrapperAdapter(ContentInfo contentInfo) {
        // Kind 4 makes toString print the ContentInfoCompat form; null content fails at once
        // rather than at the first getter.
        this.kind = 4;
        Objects.requireNonNull(contentInfo);
        this.delegate = contentInfo;
    }

    /**
     * These four getters pass straight through to the wrapped ContentInfo.
     */
    @Override
    public final ClipData getClip2() { return ((ContentInfo) this.delegate).getClip(); }

    @Override
    public final int getFlags2() { return ((ContentInfo) this.delegate).getFlags(); }

    @Override
    public final ContentInfo getContentInfo() { return (ContentInfo) this.delegate; }

    @Override
    public final int getSource2() { return ((ContentInfo) this.delegate).getSource(); }

    /**
     * Creates the delegate from the kind. Kind 6 gets an ArrayList, 7 a main-looper Handler, 10 a
     * KindAdapter, 12 a StreamSource and 24 nothing. Every other kind gets an ArrayDeque.
     */
    public WrapperAdapter(int kind) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException{
        this.kind = kind;
        if (kind == 6) {
            this.delegate = new ArrayList<>();
        } else if (kind == 7) {
            Looper mainLooper = Looper.getMainLooper();
            Handler handler = null;
            // API 28 and later create an async Handler directly. Older releases reach the
            // three-argument constructor by reflection, with async set to true.
            if (Build.VERSION.SDK_INT >= 28) {
                handler = Handler.createAsync(mainLooper);
            } else {
                try {
                    handler = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE).newInstance(mainLooper, null, true);
                } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                    Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                    // If the constructor cannot be reached, this falls back to an ordinary Handler
                    // on the main looper, which is not async.
                    handler = new Handler(mainLooper);
                } catch (InvocationTargetException e) {
                    // An exception thrown inside the constructor is unwrapped and rethrown as is
                    // when unchecked, or wrapped in RuntimeException otherwise.
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    } else if (cause instanceof Error) {
                        throw (Error) cause;
                    } else {
                        throw new RuntimeException(cause);
                    }
                }
            }
            this.delegate = handler;
        } else if (kind == 10) {
            // The KindAdapter keeps a back reference to this adapter; createModelLoader with kind
            // 10 wraps it in a DelegateLoader.
            this.delegate = new KindAdapter(8, this);
        } else if (kind == 12) {
            this.delegate = new StreamSource((i4_2) null);
        } else if (kind != 24) {
            this.delegate = new ArrayDeque<>();
        }
    }

    @Override
    public final void cleanup() {
    }

    // Picks the writer for the level and flags, then logs with up to three arguments.
    public final void dispatchEvent(int level, String message, List args, boolean forService, boolean monitored) {
        LogWriter writer;
        // Levels count from 1: 1 is verbose, 2 is error, 4 is debug and 5 is warning. Any other
        // level, such as 3 or 0, logs as info. For example, level 5 gives index 4 and the warning
        // branch.
        int index = level - 1;
        if (index == 0) {
            // Each branch checks that the service log is initialized before it takes a writer from
            // it.
            MeasurementLog log = ((MeasurementService) ((ServiceHolder) this.delegate).service).log;
            MeasurementService.checkInitialized(log);
            writer = log.verbose;
        } else if (index == 1) {
            // For errors and warnings, forService takes priority over monitored, and a monitored
            // event uses the plain error or warning writer.
            if (forService) {
                MeasurementLog log = ((MeasurementService) ((ServiceHolder) this.delegate).service).log;
                MeasurementService.checkInitialized(log);
                writer = log.errorForService;
            } else {
                if (!monitored) {
                    MeasurementLog log = ((MeasurementService) ((ServiceHolder) this.delegate).service).log;
                    MeasurementService.checkInitialized(log);
                    writer = log.errorNotMonitored;
                } else {
                    MeasurementLog log = ((MeasurementService) ((ServiceHolder) this.delegate).service).log;
                    MeasurementService.checkInitialized(log);
                    writer = log.error;
                }
            }
        }  else if (index != 3) {
            if (index != 4 ) {
                MeasurementLog log = ((MeasurementService) ((ServiceHolder) this.delegate).service).log;
                MeasurementService.checkInitialized(log);
                writer = log.info;
            } else {
                if (forService) {
                    MeasurementLog log = ((MeasurementService) ((ServiceHolder) this.delegate).service).log;
                    MeasurementService.checkInitialized(log);
                    writer = log.warningForService;
                } else {
                    if (!monitored) {
                        MeasurementLog log = ((MeasurementService) ((ServiceHolder) this.delegate).service).log;
                        MeasurementService.checkInitialized(log);
                        writer = log.warningNotMonitored;
                    } else {
                        MeasurementLog log = ((MeasurementService) ((ServiceHolder) this.delegate).service).log;
                        MeasurementService.checkInitialized(log);
                        writer = log.warning;
                    }
                }
            }
        } else {
            MeasurementLog log = ((MeasurementService) ((ServiceHolder) this.delegate).service).log;
            MeasurementService.checkInitialized(log);
            writer = log.debug;
        }
        // One argument goes before the message, two go before the message, and three go after it.
        // With no arguments or more than three, only the message is written and the arguments are
        // dropped.
        int size = args.size();
        if (size == 1) {
            writer.logArg(args.get(0), message);
        } else if (size != 2) {
            if (size != 3) {
                writer.log(message);
            } else {
                writer.logArgs(message, args.get(0), args.get(1), args.get(2));
            }
        } else {
            writer.logArgs(args.get(0), args.get(1), message);
        }
    }

    @Override
    public final void logToSink(String name, int status, Throwable error, byte[] body, Map headers) {
        ((UploadManager) this.delegate).onUploadResponse(name, status, error, body, headers);
    }

    @Override
    public final void onItemHoverExit(MenuBuilder menu, MenuItem item) {
        ((CascadingPopup) this.delegate).hoverHandler.removeCallbacksAndMessages(menu);
    }

    /**
     * Builds a map with column 0 as the key and column 1 as the value. A later row with the same
     * key overwrites the earlier one.
     */
    public final Object queryToMap() {
        l3_2 store = (l3_2) this.delegate;
        Cursor query = store.a.query(store.b, l3_2.i, (String) null, (String[]) null, (String) null);
        // A null cursor or zero rows give the immutable empty map, so callers must not add to the
        // result.
        if (query == null) {
            return Collections.emptyMap();
        }
        try {
            int count = query.getCount();
            if (count == 0) {
                Map<Object, Object> emptyMap = Collections.emptyMap();
                return emptyMap;
            }
            // Up to 256 rows use a compact ArrayMap. Larger counts use a HashMap presized with
            // load factor 1, so it does not rehash while it fills.
            Map<Object, Object> values = count <= 256 ? new ArrayMap<>(count) : new HashMap<>(count, 1.0f);
            while (query.moveToNext()) {
                values.put(query.getString(0), query.getString(1));
            }
            return values;
        } finally {
            // The cursor is closed on every path after the null check, including the zero-row
            // return and any exception.
            query.close();
        }
    }

    @Override
    public final Object rewindAndGet() {
        ((ByteBuffer) this.delegate).position(0);
        return (ByteBuffer) this.delegate;
    }

    @Override
    public final void onComplete(MediaView mediaView) {
        // Completion is forwarded only when a listener is attached; otherwise the event is
        // dropped.
        MediaAdView adView = (MediaAdView) this.delegate;
        if (adView.listener != null) {
            adView.listener.onMediaComplete();
        }
    }

    /**
     * Treats the delegate as the content string. Null builds the message "Missing required
     * properties: content" and throws; otherwise the string is wrapped in a ContentValue.
     */
    public final ContentValue build() {
        String str = "";
        if ((String) this.delegate == null) {
            str = str + " content";
        }
        if (str.isEmpty()) {
            return new ContentValue((String) this.delegate);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    @Override
    public final Loader createModelLoader(MultiLoaderFactory factory) {
        // Kind 10 loads through the KindAdapter and kind 11 builds a ResourcesLoader over a
        // Uri-to-InputStream loader from the factory. Every other kind assumes a StreamSource
        // delegate.
        switch (this.kind) {
            case 10:
                return new DelegateLoader(1, (KindAdapter) this.delegate);
            case 11:
                return new ResourcesLoader((Resources) this.delegate, factory.build(Uri.class, InputStream.class));
            default:
                return new StreamLoader((StreamSource) this.delegate);
        }
    }

    @Override
    public final Insets onApplyWindowInsets(View view, Insets insets) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.delegate;
        // Insets equal to the last ones seen cause no work and are returned unchanged.
        if (!Objects.equals(coordinatorLayout.mLastInsets, insets)) {
            coordinatorLayout.mLastInsets = insets;
            boolean willNotDraw = false;
            // The status bar background is drawn only when the top inset is positive. Drawing is
            // disabled only when there is no such inset and no background.
            boolean drawStatusBar = insets.getSystemWindowInsetTop() > 0;
            coordinatorLayout.mDrawStatusBarBackground = drawStatusBar;
            if (!drawStatusBar && coordinatorLayout.getBackground() == null) {
                willNotDraw = true;
            }
            coordinatorLayout.setWillNotDraw(willNotDraw);
            InsetsImpl impl = insets.impl;
            // Already consumed insets skip the children, but the layout is still requested.
            if (!impl.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                int i = 0;
                while (true) {
                    if (i >= childCount) {
                        break;
                    }
                    View childAt = coordinatorLayout.getChildAt(i);
                    WeakHashMap weakViewMap = ViewCompatState.weakViewMap;
                    // A child that fits system windows lets its behavior take the insets first.
                    if (ViewCompat.getFitsSystemWindows(childAt) && ((ChildLayoutParams) childAt.getLayoutParams()).behavior != null
                            && (insets = ((ChildLayoutParams) childAt.getLayoutParams()).behavior.onApplyWindowInsets(coordinatorLayout, childAt, insets)).impl.isConsumed()) {
                        break;
                    }
                    i++;
                }
            }
            // A new layout is requested whenever the insets changed, so children are laid out
            // against the new values.
            coordinatorLayout.requestLayout();
        }
        // The insets are returned as the children's behaviors left them.
        return insets;
    }

    /**
     * Besides completion, the media events below are ignored.
     */
    @Override
    public final void onPlay(MediaView mediaView) {
    }

    @Override
    public final void onPause(MediaView mediaView) {
    }

    @Override
    public final void onVolumeChange(MediaView mediaView, float f) {
    }

    @Override
    public final void onEnterFullscreen(MediaView mediaView) {
    }

    @Override
    public final void onExitFullscreen(MediaView mediaView) {
    }

    @Override
    public final void onFullscreenBackground(MediaView mediaView) {
    }

    @Override
    public final void onFullscreenForeground(MediaView mediaView) {
    }

    @Override
    public final String toString() {
        // Only kind 4 prints the wrapped ContentInfo; every other kind uses Object's default form.
        int currentKind = this.kind;
        if (currentKind == 4) {
            return "ContentInfoCompat{" + ((ContentInfo) this.delegate) + "}";
        }
        return super.toString();
    }

    @Override
    public final void logAnalyticsEvent(Bundle bundle, String name) {
        ((AnalyticsBridgeImpl) this.delegate).logEvent("clx", "_ae", bundle);
    }

}
