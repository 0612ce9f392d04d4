package core;

import android.content.Context;

import com.melnomex.photosuit.MyApp;

import config.RemoteConfigComponent;

import java.util.HashMap;
import java.util.Map;

/**
 * Replacement for FirebaseApp (firebase-common is not served here): the default app of this
 * process and its components, of which only the Remote Config component exists.
 */
public final class FirebaseAppHolder {
    public static FirebaseAppHolder instance;

    public final Context context;
    /** Component registry: MainActivity reads components.get(RemoteConfigComponent.class). */
    public final Map<Class<?>, Object> components = new HashMap<>();

    public FirebaseAppHolder(Context context) {
        this.context = context;
        // The component is made eagerly here, unlike Firebase's lazily built components.
        components.put(RemoteConfigComponent.class, new RemoteConfigComponent(context));
    }

    /**
     * The app is made from the Application on first use (Firebase does it in a content provider
     * at start-up). A new Application (a new Robolectric test) gets a new app, so no state leaks
     * from an earlier one.
     */
    public static synchronized FirebaseAppHolder getInstance() {
        MyApp application = MyApp.getInstance();
        if (instance == null || instance.context != application) {
            instance = new FirebaseAppHolder(application);
        }
        return instance;
    }

    /** Nothing in this program deletes the app, so it always passes. */
    public void checkNotDeleted() {
    }
}
