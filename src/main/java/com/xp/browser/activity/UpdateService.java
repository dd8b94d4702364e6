/*
 * Runs as a foreground service that refreshes remote data when it is started with one of two
 * actions: one for a three-hour batch and one for a half-hour batch. Each batch has its own
 * timestamp, so any start within one minute of that batch's last accepted run does nothing.
 * onCreate registers the policy receiver and onDestroy unregisters it. A static field points to
 * the live instance and is cleared only if it still refers to this one. Binding returns null.
 */
package com.xp.browser.activity;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.xp.browser.ForegroundServiceHelper;
import com.xp.browser.controller.policy.PolicyManager;
import com.xp.browser.controller.services.NewsManager;
import com.xp.browser.netinterface.ApiFacade;
import com.xp.browser.utils.ActivePushManager;
import com.xp.browser.utils.SettingsStore;
import com.xp.browser.utils.HotWordsManager;
import com.xp.browser.utils.Logger;

import java.util.concurrent.atomic.AtomicLong;

public class UpdateService extends Service {
    private Context context;
    /**
     * Wall-clock millis of the last accepted request for each batch; 0 means no request has run
     * yet.
     */
    private AtomicLong threeHoursRequestTime = new AtomicLong(0);
    private AtomicLong halfHourRequestTime = new AtomicLong(0);
    ForegroundServiceHelper statsReporter = new ForegroundServiceHelper();

    private static UpdateService instance;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void refreshHalfHourData() {
        // request hot words
        HotWordsManager.getInstance().requestHotWords();
        // request activity data
        ActivePushManager.getInstance().refresh();
        // request associate app
        ApiFacade.getInstance().fetchAssociateApps();
    }

    private void refreshThreeHoursData() {
        // request hot word
        ApiFacade.getInstance().fetchHotWords();
        // request hot website
        ApiFacade.getInstance().fetchHotSites();
        // Update check, splash and config are also gated on the stored hot-site timestamp being
        // more than 30 minutes old. Example: a timestamp from 10 minutes ago skips them, while hot
        // words and sites are still fetched.
        long hotsiteTime = SettingsStore.getNoRecoveryLong("key_timestamp_hotsite_duplicate");
        if ((System.currentTimeMillis() - hotsiteTime) > (30 * 60 * 1000)) {
            // check app update
            ApiFacade.getInstance().fetchAppUpdate();
            // request splash info
            ApiFacade.getInstance().fetchSplashAd();

            // request config
            NewsManager.getInstance().requestConfig();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.statsReporter.startForegroundWithChannel(this, "_channel_04", "UpdateService");
        context = this;
        instance = this;
        PolicyManager.getInstance(context).registerReceiver(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PolicyManager.getInstance(context).unregisterReceiver(context);
        this.statsReporter.stopForegroundDelayed(this);
        // The check keeps the reference if a newer instance has already replaced this one.
        if (instance == this) instance = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Foreground is entered again on every start command, not only in onCreate.
        this.statsReporter.startForegroundWithChannel(this, "_channel_04", "UpdateService");
        // A null intent or an empty action falls through to the default handling without any
        // refresh.
        if (null == intent) {
            return super.onStartCommand(null, flags, startId);
        }
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return super.onStartCommand(intent, flags, startId);
        }
        // refresh data every three hours
        if ("lybrowser.action.update_three_hours".equals(action)) {
            // Example: starts at t and t+30 s run the refresh once; a further start at t+61 s runs
            // it again.
            if (threeHoursRequestTime.get() == 0 || (System.currentTimeMillis() - threeHoursRequestTime.get()) > 60 * 1000) {
                threeHoursRequestTime.set(System.currentTimeMillis());
                refreshThreeHoursData();
            }
        }

        // refresh data every half hour
        if ("lybrowser.action.update_half_hour".equals(action)) {
            // Both timestamps are logged before the throttle check decides whether to refresh.
            Logger.verbose("UpdateService", "mHalfHourRequestTime.get()==" + halfHourRequestTime.get());
            Logger.verbose("UpdateService", "System.currentTimeMillis()" + System.currentTimeMillis());
            if (halfHourRequestTime.get() == 0 || (System.currentTimeMillis() - halfHourRequestTime.get()) > 60 * 1000) {
                halfHourRequestTime.set(System.currentTimeMillis());
                refreshHalfHourData();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

}
