/*
 * Shows clipboard text in a full-width overlay window at the top of the screen and turns a tap on
 * it into a search in the browser activity. show inflates a fresh container, wires click, touch
 * and key handlers to this object, adds the window when overlay permission allows and schedules a
 * dismiss after two seconds. Tap, outside touch, back key and timeout all end in dismiss.
 */
package com.xp.browser.clipboard;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.xp.browser.BrowserApplication;
import com.xp.browser.R;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.utils.StatisticsUtils;
import com.xp.browser.utils.ThreadUtils;
import com.xp.browser.utils.UrlUtils;

final class ClipboardPopup implements View.OnClickListener, View.OnTouchListener,
        ViewContainer.KeyEventListener {
    private Context context;
    private View contentView;
    private CharSequence text;
    private TextView textView;
    private WindowManager windowManager;
    private PopupDismissListener dismissListener;
    private ViewContainer container;

    public ClipboardPopup(Context context, CharSequence text) {
        this.context = context;
        this.text = text;
        windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
    }

    private void updateBackground() {
        int ids = isNightMode() ? R.color.nomal_page_btn_nomal_dark : R.color.white;
        container.setBackgroundResource(ids);
    }

    private boolean isNightMode() {
        return ThemeManager.getInstance().isNightMode();
    }

    /**
     * Detaches the container only while it is still attached (it has a window token), so a second
     * call, such as the timed one after a tap, does not remove it again. The handler resets below
     * expect show to have run.
     */
    final synchronized void dismiss() {
        if (windowManager != null && container != null && container.getWindowToken() != null) {
            windowManager.removeView(container);
        }
        // The listener is called on every dismiss while it is set; the service clears it in its
        // own onDismiss, so a later timed call reaches no listener.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        contentView.setOnClickListener(null);
        container.setOnTouchListener(null);
        container.setKeyEventHandler(null);
    }

    @Override
    public void onClick(View v) {
        // The popup closes before the text check, so a tap on empty text only dismisses.
        dismiss();
        if(TextUtils.isEmpty(text)) {
            return;
        }
        String input = text.toString().trim();
        String query = UrlUtils.toQuery(input);
        openSearch(query);
        StatisticsUtils.trackEvent("smart_search_click");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        // Touches outside the content's visible rectangle close the popup; false is returned so
        // the touch is not consumed.
        Rect rect = new Rect();
        contentView.getGlobalVisibleRect(rect);
        if (!rect.contains(x, y)) {
            dismiss();
        }

        return false;
    }

    public void setDismissListener(PopupDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setText(CharSequence text) {
        // textView is assigned in show, so this expects show to have run at least once.
        this.text = text;
        textView.setText(this.text);
    }

    public void show() {

        // Each show removes a still attached previous container, inflates a new one and replaces
        // the previous reference.
        if (this.container != null && this.container.getWindowToken() != null) {
            windowManager.removeView(this.container);
        }
        ViewContainer container = (ViewContainer) View.inflate(context,
                R.layout.clipboard_pop_view, null);
        textView = container.findViewById(R.id.pop_view_text);
        textView.setText(text);
        this.container = container;
        contentView = container.findViewById(R.id.pop_view_content_view);

        contentView.setOnClickListener(this);
        this.container.setOnTouchListener(this);
        this.container.setKeyEventHandler(this);
        // Width -1 is MATCH_PARENT and height comes from a dimension resource; flags 0 leave the
        // window focusable, which lets the container receive the back key.
        int layoutHeight = context.getResources().getDimensionPixelOffset(
                R.dimen.clipboard_layout_height);
        // Window type by API level: TYPE_PHONE before KitKat, TYPE_TOAST from KitKat, replaced
        // below by TYPE_APPLICATION_OVERLAY from Android O.
        int layoutType = WindowManager.LayoutParams.TYPE_PHONE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            layoutType = WindowManager.LayoutParams.TYPE_TOAST;
        }

        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                -1, layoutHeight, layoutType, 0,
                PixelFormat.TRANSLUCENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        lp.gravity = Gravity.TOP;
        // A freshly inflated container has no window token, so this check passes on every show.
        if (this.container != null && this.container.getWindowToken() == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Without overlay permission on API 23 and above, the settings screen opens
                // instead and nothing is shown, yet the timed dismiss is still scheduled.
                if (!Settings.canDrawOverlays(context)) {
                    Intent permissionIntent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                    permissionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (BrowserApplication.getInstance() != null) {
                        BrowserApplication.getInstance().startActivity(permissionIntent);
                    }
                } else {
                    windowManager.addView(this.container, lp);
                    StatisticsUtils.trackEvent("smart_search_show");
                }
            } else {
                windowManager.addView(this.container, lp);
                StatisticsUtils.trackEvent("smart_search_show");
            }
        }

        // The task calls dismiss after 2000 ms whether or not the window was added.
        ThreadUtils.postDelayed(new PopupDismissTask(this), 2000L);
    }


    private void openSearch(String query) {
        Intent sendIntent = new Intent();
        sendIntent.putExtra(SearchManager.QUERY, query);
        sendIntent.setClassName("com.xp.browser", "com.xp.browser.BrowserActivity");
        sendIntent.putExtra("back_to_navigation", true);
        // NEW_TASK is required when the context is not an activity, as with the application
        // context the service passes in.
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(sendIntent);
    }

    @Override
    public void onKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Acts only on the key-up of back, so one press dismisses once rather than on both
            // down and up.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
            }
        }
    }

    public interface PopupDismissListener {
        void onDismiss();
    }
}
