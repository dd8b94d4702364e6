/*
 * Lazily created singleton that connects the two news SDKs to the app. init hands the Application,
 * UcNewsCallback and the two image-loader adapters to NewsApplication and BaseApplication.
 * refreshConfig requests the news config and then sends the daily activity request unless the
 * stored timestamp falls on today; requestConfig sends only the config request. createNewsView
 * reads the news type from SettingsStore to pick which NewsView adapter to build.
 */
package com.xp.browser.controller.services;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Response;
import com.hp.news.sdk.NewsApplication;
import com.hp.news.sdk.utils.ImageLoaderWrapper;
import com.hp.news.sdk.utils.UcNewsInterface;
import com.news.sdk.BaseApplication;
import com.news.sdk.bean.NewsConfigBean;
import com.news.sdk.net.NetInterfaceManager;
import com.xp.browser.utils.SettingsStore;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 新闻的控制管理类
 *
 */
public class NewsManager {
    /**
     * Used only to round-trip timestamps in isSameDayMillis, so the exact pattern matters less
     * than format and parse sharing it.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd  HH:mm:ss";
    private static NewsManager instance;
    /**
     * These collaborators are built once at field initialisation with this manager as their
     * back-reference, and they last as long as the singleton.
     */
    private Response.Listener<NewsConfigBean> configListener = new NewsConfigListener(this);
    private ImageLoaderWrapper imageLoader = new NewsImageLoader(this);

    private com.news.sdk.utils.ImageLoaderWrapper sdkImageLoader = new BaseImageLoader(this);

    private UcNewsInterface ucNewsCallback = new UcNewsCallback(this);

    /**
     * Written only by createNewsView and holds the last mode it read.
     */
    private int newsMode;

    private NewsManager() {
    }

    public static NewsManager getInstance() {
        if (instance == null) {
            synchronized (NewsManager.class) {
                if (instance == null) {
                    instance = new NewsManager();
                }
            }
        }
        return instance;
    }

    /**
     * 当天尚未请求过时发起日活请求
     */
    private void reportDauIfNeeded() {

        // 获取上次请求的时间戳
        long timestamp = SettingsStore.getLongOrZero("key_request_dau_timestamp");
        // If the store yields 0, that instant falls in 1970 or late 1969 depending on time zone,
        // never today, so a missing timestamp lets the request through.
        long now = System.currentTimeMillis();
        if (NewsManager.isSameDayMillis(timestamp, now)) {
            // 当天已经请求过了
            return;
        }
        // Nothing in this method updates the stored timestamp.
        com.xp.browser.netinterface.NetInterfaceManager.getInstance().requestAuditApp();
    }

    /**
     * 启动更新配置
     */
    public void refreshConfig() {
        // 请求
        NetInterfaceManager.getInstance().requestNewsConfig(configListener);
        // The config request goes out before the daily check; requestConfig skips that check.
        this.reportDauIfNeeded();
    }

    public void requestConfig() {
        NetInterfaceManager.getInstance().requestNewsConfig(configListener);
    }

    public void init(Application context) {
        // Both SDK init calls receive the same Application and run in the order written.
        NewsApplication.init(context, ucNewsCallback, imageLoader);
        BaseApplication.init(context, sdkImageLoader);
    }


    private void release() {
    }


    public NewsView createNewsView(FragmentActivity activity) {
        newsMode = SettingsStore.getSwitchNewsType();
        // Any stored value other than MODE_BROWSER_NEWS, including unknown ones, yields an
        // SdkNewsViewAdapter. Example: 0 gives BrowserNewsViewAdapter, and 1 or 5 give
        // SdkNewsViewAdapter.
        switch (newsMode) {
            case NewsModes.MODE_BROWSER_NEWS:
                return new BrowserNewsViewAdapter(activity);
            case NewsModes.MODE_SDK_NEWS:
                return new SdkNewsViewAdapter(activity);
            default:
                return new SdkNewsViewAdapter(activity);
        }
    }

    /**
     * 判断两个日期是不是同一天
     *
     */
    public static boolean isSameDayMillis(long timeMillis1, long timeMillis2) {
        // Each millisecond value is formatted to text and parsed back in the default time zone,
        // which drops the milliseconds, and the two Calendars are then compared by day. Any
        // exception is printed and yields false. Example: 23:59:59 and 00:00:01 on the next day
        // differ in DAY_OF_YEAR, so the result is false.
        try {
            Calendar calDateA = Calendar.getInstance();
            Calendar calDateB = Calendar.getInstance();
            SimpleDateFormat dateFormatA = new SimpleDateFormat(DATE_FORMAT);
            SimpleDateFormat dateFormatB = new SimpleDateFormat(DATE_FORMAT);
            Long timestampA = new Long(timeMillis1);
            Long timestampB = new Long(timeMillis2);
            String dateTextA = dateFormatA.format(timestampA);
            String dateTextB = dateFormatB.format(timestampB);

            Date dateA = dateFormatA.parse(dateTextA);
            Date dateB = dateFormatB.parse(dateTextB);
            calDateA.setTime(dateA);
            calDateB.setTime(dateB);
            return NewsManager.isSameDayCalendar(calDateA, calDateB);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断 calDateA 和 calDateB 是不是同一天
     *
     */
    public static boolean isSameDayCalendar(Calendar calDateA, Calendar calDateB) {
        // A null Calendar gives false. Day of year alone repeats every year, so era and year must
        // match as well.
        if (calDateA == null || calDateB == null) return false;
        return calDateA.get(Calendar.ERA) == calDateB.get(Calendar.ERA) &&
                calDateA.get(Calendar.YEAR) == calDateB.get(Calendar.YEAR) &&
                calDateA.get(Calendar.DAY_OF_YEAR) == calDateB.get(Calendar.DAY_OF_YEAR);
    }
}
