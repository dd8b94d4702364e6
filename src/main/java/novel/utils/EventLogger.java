package novel.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.x.mvp.BaseApp;

/**
 * The novel's settings and counters, kept in a SharedPreferences file (package + "_preference").
 * Until {@link #init} has run, the default file of that name is opened on first use.
 */
public class EventLogger {

    private static EventLogger instance;

    private final SharedPreferences prefs;

    private EventLogger(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static synchronized void init(Context context, String name, int mode) {
        instance = new EventLogger(context.getSharedPreferences(name, mode));
    }

    public static synchronized EventLogger getInstance() {
        if (instance == null) {
            Context app = BaseApp.getApplication();
            init(app, app.getPackageName() + "_preference", Context.MODE_PRIVATE);
        }
        return instance;
    }

    public static EventLogger getSettings() {
        return getInstance();
    }

    /** Records an event's value under its name. */
    public void logEvent(String name, int value) {
        putInt(name, value);
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
