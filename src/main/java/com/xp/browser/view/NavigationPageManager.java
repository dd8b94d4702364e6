/*
 * Keeps one shared NavigationPage behind a lazily built singleton and forwards data, history,
 * location and pager calls to it. Setting needRecreate makes the next getInstance destroy the
 * current page and build a fresh one. destroy also clears the static instance, so the next request
 * starts over.
 */
package com.xp.browser.view;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.xp.browser.model.data.NewsChannel;
import com.xp.browser.model.data.SortableAppInfo;
import com.xp.browser.widget.MainViewPager;

import java.util.List;

public class NavigationPageManager {

    private static NavigationPageManager instance;
    public static boolean needRecreate = false;

    private NavigationPage page;

    private NavigationPageManager(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("The parameter of NavigationPageManager construct cannot be null!");
        }
        // The page receives the application context, not the caller's.
        context = context.getApplicationContext();
        page = new NavigationPage(context);
    }

    public static NavigationPageManager getInstance(Context context) {
        if (instance == null || needRecreate) {
            // The flag is cleared before the old instance is destroyed, so one request triggers
            // one rebuild.
            needRecreate = false;
            if (instance != null) {
                instance.destroy();
            }
            instance = new NavigationPageManager(context);
        }
        return instance;
    }

    public void updateHistory(List<SortableAppInfo> list) {
        page.updateHistory(list);
    }

    public void destroy() {
        page.onDestroy();
        // After this, calls on this object throw NullPointerException, because page is null.
        page = null;
        instance = null;
    }

    public void showPage() {
        page.showPage();
    }

    public void clearData() {
        page.clearData();
    }

    public void updateData(List<NewsChannel> list) {
        page.updateData(list);
    }

    public NavigationPage getPage() {
        return page;
    }

    public void setViewPager(MainViewPager viewPager) {
        page.setViewPager(viewPager);
    }

    public void onLocationUpdated(BDLocation location, String cityId, String city, String province) {
        page.onLocationUpdated(location, cityId, city, province);
    }
}
