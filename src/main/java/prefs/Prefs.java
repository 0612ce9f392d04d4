/*
 * Wraps one private SharedPreferences file, opened once per Prefs from the context given.
 * getInstance keeps a single Prefs and rebuilds it whenever the Application object changes,
 * synchronized so that concurrent first calls make only one.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.melnomex.photosuit.MyApp;

/**
 * The preferences that RemoteConfigListener fills from remote config and that the screens read
 * (remote paths, access token, promotion, restricted version code).
 */
public final class Prefs {
    public static final String FILE_NAME = "remoteconfigprefs";
    public static Prefs instance;

    public final Context context;
    public SharedPreferences preferences;

    public Prefs(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Made from the Application on first use; a new Application (a new Robolectric test) gets a
     * new store, so no values leak from an earlier one.
     */
    public static synchronized Prefs getInstance() {
        MyApp application = MyApp.getInstance();
        if (instance == null || instance.context != application) {
            instance = new Prefs(application);
        }
        return instance;
    }

    public String getAccessToken() {
        // Returns an empty string when the key has never been stored.
        return preferences.getString("gitaccestosbcbdvbbv", "");
    }
}
