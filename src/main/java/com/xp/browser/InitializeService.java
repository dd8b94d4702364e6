/*
 * IntentService that runs one-time startup work off the main thread. startInitializeService sends
 * ACTION_APP_CREATE unless the service has already been created in this process. onCreate enters
 * the foreground and sets that flag. onHandleIntent acts only on ACTION_APP_CREATE: it resets the
 * crash handler, starts the data worker and stats, then starts the feedback thread and clipboard
 * watcher and maybe the update service.
 */
package com.xp.browser;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.xp.browser.activity.UpdateService;
import com.xp.browser.clipboard.ListenClipboardService;
import com.xp.browser.controller.UpdateController;
import com.xp.browser.controller.policy.DailyPolicy;
import com.xp.browser.controller.policy.PolicyItem;
import com.xp.browser.utils.NetworkUtils;
import com.xp.browser.utils.StatisticsUtils;

public class InitializeService extends IntentService {
    public static final String ACTION_APP_CREATE = "com.example.service.action.app.create";
    public static final String EXTRA_PARAM = "com.example.service.extra.PARAM";
    private static final String TAG = "InitializeService";
    /**
     * Static, so it lasts for the life of the process. It is set in onCreate and never cleared
     * here, so later start calls are ignored even after the service is destroyed.
     */
    private static boolean initialized;
    /**
     * Handles entering the foreground in onCreate and leaving it, delayed, in onDestroy.
     */
    ForegroundServiceHelper foregroundNotifier = new ForegroundServiceHelper();

    public InitializeService() {
        super("InitializeService");
    }

    /**
     * Runs on the worker thread in this order: crash handler reset, data worker, stats, then
     * background tasks (feedback and menu actions, the clipboard watcher, the update).
     */
    private void initialize(String extraParam) {
        CrashHandler.getInstance().clear();
        DataInitialiseWorker.getInstance().start();
        StatisticsUtils.init();
        onServiceReady(BrowserApplication.getInstance());
        startBackgroundTasks();
    }

    public static void startInitializeService(Context context) {
        if (initialized) {
            return;
        }
        Intent intent = new Intent(context, InitializeService.class);
        intent.setAction(ACTION_APP_CREATE);
        ForegroundServiceHelper.startForegroundServiceSafely(context, intent);
    }

    public void onServiceReady(Context context) {
    }

    /**
     * Zeroes the daily policy's stored trigger time and saves it.
     */
    private void resetUpdateTime() {
        DailyPolicy dailyPolicy = new DailyPolicy(getApplicationContext());
        PolicyItem load = dailyPolicy.loadPolicy();
        load.setTriggerTime(0L);
        dailyPolicy.persistPolicy(load);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The service enters the foreground at creation, before any intent is handled.
        this.foregroundNotifier.startForegroundWithChannel(this, "_channel_01", "notification");
        initialized = true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.foregroundNotifier.stopForegroundDelayed(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            // Intents with any other action, or a null intent, are ignored.
            if (ACTION_APP_CREATE.equals(action)) {
                initialize(EXTRA_PARAM);
            }
        }
    }

    private void startBackgroundTasks() {
        new FeedbackInitThread(this).start();
        ListenClipboardService.start(this);
        startUpdateIfNeeded();
    }

    public void startUpdateIfNeeded() {
        // Without a network, no update service is started at all.
        if (!NetworkUtils.getInstance().isNetworkAvailable(this)) {
            return;
        }
        Intent intent = new Intent();
        // When UpdateController asks for it, the trigger time is reset and the intent gets the
        // three-hour action. Otherwise the intent carries only the UpdateService class.
        if (UpdateController.getInstance().shouldUpdateThreeHours()) {
            resetUpdateTime();
            intent.setAction("lybrowser.action.update_three_hours");
        }
        intent.setClass(getApplication(), UpdateService.class);
        ForegroundServiceHelper.startForegroundServiceSafely(this, intent);
    }
}
