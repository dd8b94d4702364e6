/*
 * One shared instance whose methods forward to EventLogger.getInstance() on every call, so they
 * read and write that logger's preference file; getBoolean falls back to false for a missing key.
 */
package novel.utils;

/**
 * The novel's flags; kept in the same preference file as EventLogger.
 */
public class SpUtils {

    private static final SpUtils instance = new SpUtils();

    public static SpUtils getInstance() {
        return instance;
    }

    public boolean getBoolean(String key) {
        return EventLogger.getInstance().getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        EventLogger.getInstance().putBoolean(key, value);
    }

    public String getString(String key, String def) {
        return EventLogger.getInstance().getString(key, def);
    }
}
