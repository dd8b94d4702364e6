/*
 * Holds the mutable state for styling the system bars of one screen: colors and alphas, the hide
 * mode, padding flags, keyboard-listening options and references to the views involved. Fields are
 * exposed directly, and most carry defaults set at construction. clone copies the whole set
 * shallowly, so views, listeners and the padding map stay shared between copies.
 */
package com.xp.browser.barlibrary;

import android.database.ContentObserver;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;

import java.util.HashMap;
import java.util.Map;

public class BarParams implements Cloneable {
    /**
     * 状态栏显示颜色
     */
    @ColorInt
    public int statusBarColor = Color.TRANSPARENT;
    /**
     * 底部导航栏显示颜色
     */
    @ColorInt
    public int navigationBarColor = Color.BLACK;
    /**
     * 状态栏/底部导航栏透明度
     */
    @FloatRange(from = 0.0, to = 1.0)
    public float statusBarAlpha = 0f;
    /**
     * 上面的{@link #statusBarAlpha}的临时标识变量
     */
    @FloatRange(from = 0.0, to = 1.0)
    float statusBarAlphaTmp = 0f;
    /**
     * 是否使用fullScreen
     */
    public boolean fullScreen = false;
    /**
     * 上面的{@link #fullScreen}的临时标识变量
     */
    public boolean fullScreenTmp = this.fullScreen;
    /**
     * 状态栏/底部导航栏的隐藏与显示
     */
    public BarHide barHide = BarHide.FLAG_SHOW_BAR;
    public boolean fitsStatusBar = false;
    /**
     * 是否使用键盘监听
     */
    public boolean keyboardEnable = true;
    /**
     * 上面的{@link #statusBarColor}的临时标识变量
     */
    @ColorInt
    public int statusBarColorTmp = Color.BLACK;
    /**
     * 上面的{@link #navigationBarColor}的临时标识变量
     */
    @ColorInt
    public int navigationBarColorTmp = Color.BLACK;
    /**
     * Starts empty; clone copies only this reference, so a cloned BarParams shares the same map
     * with the original.
     */
    public Map<View, Map<Integer, Integer>> paddingMap = new HashMap<>();
    /**
     * 底部导航栏透明度
     *
     */
    @FloatRange(from = 0.0, to = 1.0)
    public float navigationBarAlpha = 0f;
    /**
     * 是否修改了状态栏高度，即android:fitsSystemWindows是否已经为true
     */
    public boolean hasStatusBarPadding = false;
    /**
     * fitView的着色颜色
     */
    @ColorInt
    public int titleBarColor = Color.TRANSPARENT;
    /**
     * 上面的{@link #titleBarColor}的临时标识变量
     */
    @ColorInt
    public int titleBarColorTmp = Color.BLACK;
    /**
     * fitView着色的透明度
     */
    @FloatRange(from = 0.0, to = 1.0)
    public float titleBarAlpha = 0f;

    /**
     * Takes navigationBarColor's starting value, black, because field initializers run in
     * declaration order; later changes to navigationBarColor do not update it.
     */
    public int defaultColor = navigationBarColor;

    public StatusBarManager barController;
    /**
     * 键盘监听对象
     */
    public KeyboardChangeListener keyboardListener;
    /**
     * 是否已经修改了底部导航栏高度，即android:fitsSystemWindows是否已经设置为true
     */
    public boolean hasNavigationBarPadding = false;
    /**
     * statusBarView 代替状态栏的View,预留状态栏空间的
     */
    public View statusBarView;
    /**
     * navigationBarView 代替底部导航栏的View,预留底部导航栏空间的
     */
    public View navigationBarView;
    /**
     * statusBarView 代替titleBar的View,预留titleBar空间的
     * 目前fitView 在BarHide.FLAG_HIDE_STATUS_BAR时，fitView不会紧邻状态栏
     */
    public View titleBarView;
    /**
     * Has no initializer, so it starts at 0, which as an ARGB value is fully transparent.
     */
    @ColorInt
    public int tintColor;
    /**
     * 预留状态栏空间的view，可以是titleBar，toolBar等
     */
    public View fitView;
    /**
     * 状态栏字体是深色，不写默认为亮色
     */
    public boolean statusBarDarkFont = false;
    /**
     * 导航栏字体是否深色，不写默认为亮色
     *
     */
    public boolean navigationBarDarkFont = false;
    /**
     * 键盘高度最小阀值
     */
    public int keyboardMinHeight = 18;
    /**
     * 根布局
     */
    public View contentView;

    public int titleBarHeight;
    /**
     * 监听导航栏显示状态的ContentObserver
     */
    public ContentObserver navigationObserver;
    /**
     * 是否可以修改底部导航栏高度，默认为true
     */
    public boolean navigationBarPaddingEnabled = true;
    /**
     * fitView区域padding上去的高度，一般为statusBar高度+fitView本身的paddingTop
     */
    public int titleBarPaddingTop;
    /**
     * 是否启用底部导航栏修改高度功能，默认为true
     */
    public boolean navigationBarPaddingAllowed = true;
    /**
     * 是否已经着色
     */
    @Deprecated
    public boolean fitsLayoutDeprecated = false;
    /**
     * 是否只使用键盘监听
     */
    public boolean keyboardOnlyMode = false;

    /**
     * Uses Object.clone, so each field is copied as is: primitives become independent in the copy,
     * while the map, views, listeners and observer are the same objects as in the original. The
     * catch branch would return null, but it is not reached while the class implements Cloneable.
     */
    @Override
    protected BarParams clone() {
        BarParams barParams = null;
        try {
            // The cast is needed because Object.clone returns Object; the covariant return type
            // spares callers the cast.
            barParams = (BarParams) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return barParams;
    }
}
