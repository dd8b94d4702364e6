/*
 * Shared base for splash controllers. The constructor finds the guide, ad and logo layouts and the
 * guide ViewPager in the activity. Subclasses override start to decide what to show and call
 * onClose to end the splash through the ClosableView listener. targetUri and displayMode are
 * public results that a subclass fills when an ad is tapped.
 */
package com.xp.browser.activity;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.xp.browser.R;
import com.xp.browser.view.ClosableView;
import com.xp.browser.view.adapter.ViewPagerAdapter;

import java.util.ArrayList;

public class SplashBaseController  {

    protected Activity activity;
    /**
     * May be null; onClose then does nothing.
     */
    private ClosableView listener;
    /** 引导页布局 */
    protected View guideLayout;
    /** 广告页布局 */
    protected RelativeLayout adLayout;
    /** Logo布局 */
    protected View logoLayout;

    /** 引导页视图切换 */
    protected ViewPager guidePager;
    /** 页面集合 */
    protected ArrayList<View> guideViews;
    /** 页面适配器 */
    protected ViewPagerAdapter pagerAdapter;
    /** 广告的点击结果 */
    public Uri targetUri = null;
    /**
     * Set by the subclass from the tapped ad's style.
     */
    public int displayMode;

    /** 广告界面元素是否已绑定 */
    public boolean viewsBound;

    public SplashBaseController(Activity activity, ClosableView listener) {
        this.activity = activity;
        this.listener = listener;
        // 获取页面实例
        guideLayout = this.activity.findViewById(R.id.splash_guide_layout);
        adLayout = this.activity.findViewById(R.id.splash_ad_layout);
        logoLayout= this.activity.findViewById(R.id.splash_logo_layout);
        // 获取页面视图切换组件
        guidePager = (ViewPager) guideLayout.findViewById(R.id.splash_viewpager);
    }

    /**
     * 关闭页面
     */
    public void onClose() {
        if (listener != null) {
            listener.close();
        }
    }

    /**
     * Does nothing here; SplashAdController overrides it and calls it from its own constructor.
     */
    public void start() {
    }

}
