/*
 * Paints a full-size rectangle behind the children, choosing one of three sources: a custom color
 * resource, the home title-bar color, or a white or gray color. The default and plain paths take
 * their alpha from onPanelSlide. The constructor settles the mode from whether a shortcut was
 * opened and records the matching home-first-page preference. It then registers two observers,
 * which stay attached until unregisterObservers is called. setCustomBackground and
 * setUseDefaultBackground switch the immersive status bar to match the chosen background and
 * request a redraw.
 */
package com.xp.browser.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.xp.browser.R;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.multitab.ShortCutManager;
import com.xp.browser.utils.AppUiUtils;
import com.xp.browser.utils.BrowserPrefs;
import com.xp.browser.utils.DeviceUtils;
import com.xp.browser.utils.ImmersiveStatusBar;
import com.xp.browser.viewobserver.MainViewPagerChangedObservable;
import com.xp.browser.viewobserver.ProcessViewChangedObserver;
import com.xp.browser.viewobserver.StreamViewChangedObservable;
import com.xp.browser.viewobserver.ViewChangedObservableManager;

/**
 * Description: 绘制整体背景的Layout
 */
public class BackgroundRelativeLayout extends RelativeLayout {
    private static final String TAG = "BackgroundRelativeLayout";
    /**
     * mode holds one of these values. Only MODE_DEFAULT is tested by name, so any other value that
     * onPanelSlide receives turns the default background off.
     */
    private static final int MODE_DEFAULT = 0;
    private static final int MODE_DARK = 1;
    private static final int MODE_SHORTCUT = 2;

    /**
     * Kept as a float from 0 to 255 and cast to int when drawn. Starting at 0 leaves the default
     * background fully transparent until a slide sets it.
     */
    private float alpha = 0.0f;
    private int mode = MODE_DEFAULT;
    private boolean useCustomColor = false;
    /**
     * -1 means no custom color. When it is still -1, drawCustomColor draws nothing even if
     * useCustomColor is on.
     */
    private int customColor = -1;
    // 使用默认的背景颜色和渐变值
    private boolean useDefaultBackground = true;

    private float scrollThreshold;

    // whether the address bar's drop-down covers the page
    private boolean collapsed;

    /**
     * Both observers hold this view; they are registered from the constructor and removed by
     * unregisterObservers when the fragment that owns this view is destroyed.
     */
    private ProcessViewChangedObserver mainViewObserver = new BackgroundLayerOneObserver(this);
    private ProcessViewChangedObserver streamViewObserver = new BackgroundLayerTwoObserver(this);

    public BackgroundRelativeLayout(Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default. Without this call the background would never be
        // painted.
        setWillNotDraw(false);
        // The mode is settled before the observers are registered.
        initMode();

        registerObservers();
    }

    private void drawBackgroundColor(Canvas canvas, Paint paint) {
        paint.setColor(getBackgroundColor());
        // Alpha is set after setColor, because setColor replaces the whole ARGB value, including
        // alpha.
        paint.setAlpha((int) alpha);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    /**
     * 根据是否打开过快捷方式初始化模式
     */
    private void initMode() {
        if (ShortCutManager.getInstance().hasOpenedShortcut()) {
            mode = MODE_SHORTCUT;
            // An opened shortcut means the home page is not shown first. The else branch records
            // the opposite.
            BrowserPrefs.setHomeFirstPage(false);
        } else {
            mode = MODE_DEFAULT;
            BrowserPrefs.setHomeFirstPage(true);
        }
        scrollThreshold = 200f;
    }

    private void registerObservers() {
        ViewChangedObservableManager.getInstance(MainViewPagerChangedObservable.class).addObserver(mainViewObserver);
        ViewChangedObservableManager.getInstance(StreamViewChangedObservable.class).addObserver(streamViewObserver);
    }

    public void unregisterObservers() {
        ViewChangedObservableManager.getInstance(MainViewPagerChangedObservable.class).removeObserver(mainViewObserver);
        ViewChangedObservableManager.getInstance(StreamViewChangedObservable.class).removeObserver(streamViewObserver);
    }

    private int getBackgroundColor() {
        return AppUiUtils.getAppColor(DeviceUtils.isSdkAtLeast(Build.VERSION_CODES.M) ? R.color.white : R.color.gray);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rectangle is drawn in onDraw, before the children are drawn, so it always sits
        // behind them.
        drawBackground(canvas);
    }

    private void drawBackground(Canvas canvas) {
        Paint paint = new Paint();
        // A custom color takes precedence over both the default and the plain background.
        if (useCustomColor) {
            drawCustomColor(canvas, paint, customColor);
        } else {
            if (useDefaultBackground) {
                drawDefaultBackground(canvas, paint);
            } else {
                drawBackgroundColor(canvas, paint);
            }
        }
    }

    public boolean isNormalMode() {
        return mode == MODE_DEFAULT;
    }

    /**
     * 绘制自定义颜色的背景，不涉及渐变
     *
     * @param canvas 画布
     * @param color  自定义颜色
     */
    private void drawCustomColor(Canvas canvas, Paint paint, int color) {
        if (color == -1) {
            return;
        }
        // customColor is treated as a color resource id. No alpha is applied, so it keeps the
        // resource's own opacity and ignores the slide.
        paint.setColor(AppUiUtils.getAppColor(color));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    /**
     * 绘制默认背景
     *
     * @param canvas 画布
     */
    private void drawDefaultBackground(Canvas canvas, Paint paint) {
        paint.setColor(AppUiUtils.getAppColor(R.color.homepage_title_bar_bg));
        paint.setAlpha((int) alpha);

        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    private void drawPlaceholderTop(Canvas canvas) {
    }

    private void drawPlaceholderBottom(Canvas canvas) {
    }

    /**
     * 根据滑动偏移修改背景透明度和模式
     */
    void onPanelSlide(float slideOffset, int mode) {
        // 设置透明度 初始为0 按偏移值最大255渐变
        alpha = (1 - slideOffset) * 255;
        // Alpha runs from 255 at offset 0 down to 0 at offset 1; for example, an offset of 0.25
        // gives 191.25, stored and later drawn as 191. This method does not invalidate, so the new
        // value shows on the next draw.
        if (slideOffset == 1) {
            this.mode = mode;
            if (this.mode == MODE_DEFAULT) {
                useDefaultBackground = true;
            } else {
                useDefaultBackground = false;
            }
            BrowserPrefs.setHomeFirstPage(false);
            // At offset 1 the formula yields 0, so alpha is forced to fully opaque once the panel
            // settles.
            alpha = 255;

            // The status bar is immersive only when the adopted mode is the default one.
            ImmersiveStatusBar.setImmersive((Activity) getContext(), this.mode == MODE_DEFAULT);
        } else if (slideOffset == 0) {
            // At offset 0 the formula already gives 255. The view goes back to default mode and
            // the home-first-page flag is set again.
            this.mode = MODE_DEFAULT;
            useDefaultBackground = true;
            BrowserPrefs.setHomeFirstPage(true);

            ImmersiveStatusBar.setImmersive((Activity) getContext(), this.mode == MODE_DEFAULT);
        } else {
            // Mid-slide offsets keep default mode without touching the preference or the status
            // bar, so only the alpha changes.
            this.mode = MODE_DEFAULT;
            useDefaultBackground = true;
        }
    }

    /**
     * 设置自定的背景颜色，取消掉滑动更改背景的颜色属性
     *
     * @param customColor 自定义的颜色
     */
    public void setCustomBackground(boolean useCustomColor, int customColor) {
        this.useCustomColor = useCustomColor;
        this.customColor = customColor;

        if (this.useCustomColor) {
            // A custom color always turns immersive off. Otherwise immersive follows
            // useDefaultBackground.
            ImmersiveStatusBar.setImmersive((Activity) getContext(), false);
        } else {
            ImmersiveStatusBar.setImmersive((Activity) getContext(), useDefaultBackground);
        }
        invalidate();
    }

    public void setUseDefaultBackground(boolean useDefaultBackground) {
        this.useDefaultBackground = useDefaultBackground;
        ImmersiveStatusBar.setImmersive((Activity) getContext(), this.useDefaultBackground);
        invalidate();
    }

    final void setTopLayoutBg(float alpha) {
    }

    public boolean isTopLayoutVisible() {
        // True only on the navigation tab while in default mode.
        return BrowserController.getInstance().isNavigationTab() && mode == MODE_DEFAULT;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
        invalidate();
    }
}
