/*
 * Holds one window, its DecorView, a content view and bar parameters. It lets callers set a soft
 * input mode and attach or detach a single layout listener. The four public factories all reach
 * the four-argument constructor, which takes the bar parameters and throws when they are null. The
 * protected window factory uses a separate constructor. It records the content view's padding and
 * the bar sizes, and leaves barConfig null until setConfig supplies it. Attaching and detaching do
 * anything only on API 19 and above.
 */
package com.xp.browser.barlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 通过 DecorView 的全局布局监听来跟踪软键盘的弹出与隐藏
 */
public class StatusBarManager {

    /**
     * One instance is kept so that removeOnGlobalLayoutListener gets the same object that was
     * added; a new instance would not match the registered one.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new KeyboardLayoutListener(this);
    int navigationBarHeight;
    int navigationBarWidth;
    int statusBarHeight;
    boolean hasNavigationBar;
    View decorView;
    BarParams barConfig;
    View contentView;
    private Window window;
    private Activity activity;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    int keyboardMode;
    View childView;

    private StatusBarManager(Activity activity) {
        // Uses the first child of the content FrameLayout; with no children getChildAt returns
        // null and the main constructor falls back to the content view itself.
        this(activity, ((FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0));
    }

    private StatusBarManager(Activity activity, View contentView) {
        // A null dialog selects the activity window and the activity's bar parameters, so the
        // empty tag is never read on this path.
        this(activity, null, "", contentView);
    }

    public void addKeyboardListener() {
        // The default mode resizes the window for the keyboard and keeps it hidden when the window
        // first gains focus.
        addKeyboardListener(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    private StatusBarManager(Activity activity, Dialog dialog, String tag) {
        this(activity, dialog, tag, dialog.getWindow().findViewById(android.R.id.content));
    }

    public static StatusBarManager forActivity(Activity activity) {
        return new StatusBarManager(activity);
    }

    public void addKeyboardListener(int mode) {
        // Below API 19 neither the mode nor the listener is applied.
        if (Build.VERSION.SDK_INT >= 19) {
            window.setSoftInputMode(mode);
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    private StatusBarManager(Activity activity, Dialog dialog, String tag, View contentViews) {
        this.activity = activity;
        // The dialog's window when a dialog is given, otherwise the activity's; decorView and the
        // fallback contentView both follow this choice.
        this.window = dialog != null ? dialog.getWindow() : activity.getWindow();
        //获取主题布局,这里获取的只是顶级布局,要获取具体内容用contentView
        this.decorView = this.window.getDecorView();
        this.contentView = contentViews == null ? window.getDecorView().findViewById(android.R.id.content) : contentViews;
        // Bar parameters must already exist for this activity, or for this dialog and tag; a null
        // result makes construction fail.
        this.barConfig = dialog != null ? BarConfigFactory.of(activity, dialog, tag).getParams() : BarConfigFactory.of(activity).getParams();
        if (barConfig == null) {
            throw new IllegalArgumentException("先使用ImmersionBar初始化");
        }
    }

    public static StatusBarManager forActivityView(Activity activity, View contentView) {
        return new StatusBarManager(activity, contentView);
    }

    public static StatusBarManager forDialog(Activity activity, Dialog dialog, String tag) {
        return new StatusBarManager(activity, dialog, tag);
    }

    public static StatusBarManager forDialogView(Activity activity, Dialog dialog, String tag, View contentView) {
        return new StatusBarManager(activity, dialog, tag, contentView);
    }

    protected static StatusBarManager forWindow(Activity activity, Window window) {
        // The window constructor fetches no bar parameters, so barConfig stays null until
        // setConfig is called.
        return new StatusBarManager(activity, window);
    }

    protected void setConfig(BarParams params) {
        this.barConfig = params;
    }

    public void removeKeyboardListener() {
        // Sets the same fixed mode as the default attach, not whatever mode was in force before
        // it.
        removeKeyboardListener(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    public void removeKeyboardListener(int mode) {
        if (Build.VERSION.SDK_INT >= 19) {
            window.setSoftInputMode(mode);
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    private StatusBarManager(Activity activity, Window window) {
        this.activity = activity;
        this.window = window;
        this.decorView = this.window.getDecorView();
        //获取主题布局,这里获取的只是顶级布局,要获取具体内容用contentView
        FrameLayout contentViews = (FrameLayout) decorView.findViewById(android.R.id.content);
        // Prefers the first child of the content frame and falls back to the frame when it is
        // empty; the padding below is read from whichever view is chosen.
        childView = contentViews.getChildAt(0);
        contentView = childView != null ? childView : contentViews;
        //获取内容布局的paddingleft field
        paddingLeft = contentView.getPaddingLeft();
        //获取内容布局的paddingtop filed
        paddingTop = contentView.getPaddingTop();
        //获取内容布局的paddingright field
        paddingRight = contentView.getPaddingRight();
        //获取内容布局的paddingbottom field
        paddingBottom = contentView.getPaddingBottom();
        // Bar sizes and whether a navigation bar exists are read once, at construction.
        WindowInsetsHelper mWindowInsetsHelper = new WindowInsetsHelper(this.activity);
        navigationBarHeight = mWindowInsetsHelper.getNavigationBarHeight();
        navigationBarWidth = mWindowInsetsHelper.getNavigationBarWidth();
        statusBarHeight = mWindowInsetsHelper.getStatusBarHeight();
        hasNavigationBar = mWindowInsetsHelper.hasNavigationBar();
    }
}
