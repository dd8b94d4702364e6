/*
 * Shows toasts through the application context, either as a new Toast per call or through one
 * shared cached Toast whose text is replaced. The resource-id overloads resolve the string and
 * delegate to the String overloads. Only the cached path centers the toast on screen.
 */
package novel.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.x.mvp.BaseApp;

public class ToastHelper {

    /**
     * Read once when the class loads, so the application object must already exist when this class
     * is first used.
     */
    private static Context appContext = BaseApp.getApplication();

    public static void showLongUncached(int resStringId) {
        createToast(resStringId, Toast.LENGTH_LONG).show();
    }

    public static void showLongCached(int resStringId) {
        obtainToast(resStringId, Toast.LENGTH_LONG).show();
    }

    public static void showShortCached(int resStringId) {
        obtainToast(resStringId, Toast.LENGTH_SHORT).show();
    }

    public static void showShortUncached(int resStringId) {
        createToast(resStringId, Toast.LENGTH_SHORT).show();
    }

    public static void showLongUncached(String message) {
        createToast(message, Toast.LENGTH_LONG).show();
    }

    public static void showLongCached(String message) {
        obtainToast(message, Toast.LENGTH_LONG).show();
    }

    public static void showShortCached(String message) {
        obtainToast(message, Toast.LENGTH_SHORT).show();
    }

    public static void showShortUncached(String message) {
        createToast(message, Toast.LENGTH_SHORT).show();
    }

    public static Toast obtainToast(int resStringId, int duration) {
        String message = appContext.getResources().getText(resStringId).toString();
        return obtainToast(message, duration);
    }

    public static Toast createToast(int resStringId, int duration) {
        String message = appContext.getResources().getText(resStringId).toString();
        return createToast(message, duration);
    }

    public static Toast obtainToast(String message, int duration) {
        // The first call fixes the duration of the shared toast. Later calls change only its text,
        // so their duration argument has no effect.
        if(cachedToast == null) {
            cachedToast = Toast.makeText(appContext, message, duration);
        } else {
            cachedToast.setText(message);
        }
        // Gravity is applied again on every call, keeping the cached toast centered.
        cachedToast.setGravity(Gravity.CENTER, 0, 0);
        return cachedToast;
    }

    public static Toast createToast(String message, int duration) {
        // Uncached toasts keep the system's default position and the requested duration.
        return Toast.makeText(appContext, message, duration);
    }

    private static Toast cachedToast;
}
