package novel.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Layouts shown over an activity: a popup at the bottom whose clickable views close it and are
 * reported to the callback's onDismiss, or a layout inflated and handed to the callback's onOpen.
 */
public class ActivityLayoutUtils {
    public static ViewCallback viewCallback;

    public static PopupWindow showPopupWindow(Activity activity, int layoutId, ViewCallback callback) {
        viewCallback = callback;
        View view = LayoutInflater.from(activity).inflate(layoutId, null);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        setDismissListener(view, popupWindow);
        popupWindow.setOnDismissListener(() -> new Handler(Looper.getMainLooper()).post(() -> {
            if (viewCallback == callback) {
                viewCallback = null;
            }
        }));
        callback.onOpen(view);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        return popupWindow;
    }

    private static void setDismissListener(View view, PopupWindow popupWindow) {
        if (view.isClickable()) {
            view.setOnClickListener(new PopupDismissListener(popupWindow));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setDismissListener(((ViewGroup) view).getChildAt(i), popupWindow);
            }
        }
    }

    /** Inflates the layout off the activity's content and hands it to the callback once the window is idle. */
    public static void loadLayout(Activity activity, int layoutId, ViewCallback callback) {
        View view = LayoutInflater.from(activity).inflate(layoutId, null);
        activity.getWindow().getDecorView().post(() -> callback.onOpen(view));
    }
}
