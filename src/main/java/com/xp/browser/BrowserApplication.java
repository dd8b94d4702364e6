/*
 * Application subclass that sets each process up according to its name. The main process runs
 * initModules, an ad-block init task, the push lifecycle callback and the search handler. The
 * ":remote" process only sends a clear broadcast after a delay. Every process then queues
 * DeferredInitTask and starts the OAID listener. The static instance set in initModules is what
 * getInstance and killOtherProcesses read. enableThreadKiller arms the flag that startThreadKiller
 * checks.
 */
package com.xp.browser;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;

import com.bun.miitmdid.core.JLibrary;
import com.ly.adpoymer.interfaces.NativeListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.xp.browser.config.ServerHost;
import com.xp.browser.controller.services.NewsManager;
import com.xp.browser.search.SearchHandler;
import com.xp.browser.search.SearchHandlerFactory;
import com.xp.browser.extended.download.DownloadUiHelper;
import com.xp.browser.utils.ActivePushManager;
import com.xp.browser.utils.DeviceUtils;
import com.xp.browser.utils.ImageLoader;
import com.xp.browser.utils.Logger;
import com.xp.browser.utils.SettingsStore;
import com.xp.browser.utils.oaid.OaidListener;
import com.xp.browser.viewobserver.ViewChangedObservableManager;
import lib.download.task.api.DownloadController;
import novel.NovelApp;
import novel.ad.AdListener;
import novel.ad.AdProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.ref.WeakReference;
import java.util.List;

public class BrowserApplication extends Application {

    public static final String DEEPLINK_KEY = "deeplink";
    /**
     * Assigned only by initModules, which onCreate calls in the main process or after an
     * exception; getInstance returns this field.
     */
    static BrowserApplication instance;
    public static final String TAG = "BrowserApplication";
    /**
     * Set by enableThreadKiller, which HotFixLoadStatusListener calls when a patch needs a
     * relaunch; while false, startThreadKiller returns at once.
     */
    private static boolean threadKillerEnabled;
    /**
     * Created and initialized only in the main-process branch of onCreate.
     */
    SearchHandler mainController;
    ActivePushManager.ActivePushCallback lifecycleListener = new ActivePushCallback(this);
    String deepLinkUrl;
    /**
     * Static ad provider handed to NovelApp in initModules.
     */
    private static AdProvider adListener = new NativeAdProvider();

    /**
     * Package-level entry to killOtherProcesses; it needs instance to be set, because that method
     * calls instance.getSystemService.
     */
    static void terminateOtherProcesses() {
        killOtherProcesses();
    }

    private void setInstance(BrowserApplication application) {
        instance = application;
    }

    /**
     * Starts a fresh HandlerThread named thread-killer and posts ProcessKillerTask to it 1500 ms
     * later, so the caller's thread is not held up.
     */
    public static void startThreadKiller() {
        if (!threadKillerEnabled) {
            return;
        }
        HandlerThread handlerThread = new HandlerThread("thread-killer");
        handlerThread.start();
        (new Handler(handlerThread.getLooper())).postDelayed(new ProcessKillerTask(), 1500L);
    }

    public static void enableThreadKiller() {
        threadKillerEnabled = true;
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline. trim strips the trailing NUL bytes, so
     * "com.xp.browser:remote\0" becomes "com.xp.browser:remote". Any read failure, or an empty
     * file where readLine gives null and trim throws, is caught and yields null.
     */
    public static String getProcessName() {
        try {
            File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
            BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
            String processName = bufferedReader.readLine().trim();
            bufferedReader.close();
            return processName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void initModules() {
        // The static instance is set before any of the module inits below run.
        setInstance(this);
        (NewsManager.getInstance()).init(this);
        DownloadController.Options.configure(5);
        DownloadController.getInstance().init(this);
        DownloadUiHelper.getInstance();
        NovelApp.getInstance().setApplication(this).setAdProvider(adListener)
                .setDebug(SettingsStore.isFmobNovelAdEnabled()).init();
        ForegroundServiceHelper.foregroundDeadlines.clear();
    }

    final void initUmengSdk() {
        // The app key and message secret come from string resources; SDK logging is then switched
        // off.
        UMConfigure.init(this, getResources().getString(R.string.umeng_appkey), null,  UMConfigure.DEVICE_TYPE_PHONE, getResources().getString(R.string.umeng_message_secret));
        UMConfigure.setLogEnabled(false);
        PushAgent pushAgent = PushAgent.getInstance(this);
        // Registration results are only logged by PushRegisterCallback.
        pushAgent.register(new PushRegisterCallback(this));

        // 打开自动页面统计
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        pushAgent.setNotificationClickHandler(new PushClickHandler(this));
    }

    private boolean isMainProcess() {
        // Only the main process is named exactly like the package; secondary processes add a
        // suffix such as ":remote".
        if (getPackageName().equals(DeviceUtils.getCurrentProcessName(this))) {
            return true;
        }
        return false;
    }

    /**
     * Kills every running process with this app's uid except the calling one. It returns quietly
     * when the activity service or the process list is null.
     */
    private static void killOtherProcesses() {
        ActivityManager arSTK =
                (ActivityManager) instance.getSystemService(Context.ACTIVITY_SERVICE);
        if (arSTK == null) {
            return;
        }
        List<ActivityManager.RunningAppProcessInfo> arLstSTPI = arSTK.getRunningAppProcesses();
        if (arLstSTPI == null) {
            return;
        }

        for (ActivityManager.RunningAppProcessInfo spi : arLstSTPI) {
            if ((spi.uid == android.os.Process.myUid()) &&
                    (spi.pid != android.os.Process.myPid())) {
                android.os.Process.killProcess(spi.pid);
            }
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs with the base context as soon as it is attached, before onCreate.
        JLibrary.InitEntry(base);

    }

    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    public SearchHandler getMainController() {
        return mainController;
    }

    public boolean hasDeepLinkUrl() {
        // Null and the empty string both count as no deep link.
        return deepLinkUrl != null && !"".equals(deepLinkUrl);
    }

    /**
     * Looks only at the most recent task. It is true when that task's top activity belongs to this
     * package, and false for a null or empty task list.
     */
    public boolean isAppInForeground() {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(1);
        if (tasksInfo != null && tasksInfo.size() > 0) {
            // 应用程序位于堆栈的顶层
            String packageName = tasksInfo.get(0).topActivity.getPackageName();
            if (!TextUtils.isEmpty(packageName) && packageName.equals(getPackageName())) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs in every process, before the branch below.
        ServerHost.init(this);
        try {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
            // Only the main process gets the full module setup, ad-block init, push callback and
            // search handler.
            if (isMainProcess()) {
                initModules();
                AsyncTask.execute(new AbpInitTask(this));
                ActivePushManager.getInstance().registerCallback(this.lifecycleListener);
                this.mainController = SearchHandlerFactory.createSuggestHandler();
                this.mainController.initSearch(this);
            } else {
                // The no-argument Handler binds to the main looper, because onCreate runs on the
                // main thread, so the broadcast goes out about 800 ms later.
                if ("com.xp.browser:remote".equals(getProcessName())) {

                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        sendBroadcast(new Intent("com.xp.browser/cleardp"));
                    }, 800);

                }
            }
        } catch (Exception e) {
            // Any exception from the block above still leads to initModules, so the static
            // instance and core modules get set up.
            initModules();
            e.printStackTrace();
        }
        // These two steps run in every process, whichever branch was taken above.
        AsyncTask.execute(new DeferredInitTask(this));
        initAdSdk(this.getApplicationContext());

    }

    public static BrowserApplication getInstance() {
        return instance;
    }

    /**
     * Called when the browser's activity finishes: drops the in-memory image cache and the view
     * observers the closed screens registered.
     */
    public static void releaseResources() {
        ImageLoader.getInstance().clearMemory();
        ViewChangedObservableManager.clear();
    }

    /**
     * Starts the OAID listener with an OaidCallback. Any Throwable, Errors included, is swallowed
     * so that it cannot abort app start.
     */
    private void initAdSdk(Context context) {
        OaidListener oaidListener = new OaidListener(new OaidCallback(this));
        try {
            oaidListener.init(context);
        } catch (Throwable e) {

        }
    }

    /**
     * Adapts the ad SDK's NativeListener to the app's AdListener. The target is held weakly, so
     * each callback is dropped once that listener has been collected. Every callback except
     * onAdClick logs under AD_LOG first.
     */
    static class AdListenerDelegate implements NativeListener {

        public AdListenerDelegate(AdListener adListener) {
            this.listenerRef = new WeakReference<AdListener>(adListener);
        }

        private WeakReference<AdListener> listenerRef;

        @Override
        public void OnAdViewReceived(List<? extends View> list) {
            Logger.verbose("AD_LOG", "onAdReceived = " + list.size());
            AdListener listener = this.listenerRef.get();
            if (listener != null) {
                listener.OnAdViewReceived(list);
            }
        }

        @Override
        public void onADClosed(View view) {
            Logger.verbose("AD_LOG", "onADClosed");
            AdListener listener = this.listenerRef.get();
            if (listener != null) {
                listener.onADClosed(view);
            }
        }

        @Override
        public void onAdClick() {

            AdListener listener = this.listenerRef.get();
            if (listener != null) {
                listener.onAdClick();
            }
        }

        @Override
        public void onAdDisplay() {
            Logger.verbose("AD_LOG", "onAdDisplay");
            AdListener listener = this.listenerRef.get();
            if (listener != null) {
                listener.onAdDisplay();
            }
        }

        @Override
        public void onAdFailed(String msg) {
            Logger.verbose("AD_LOG", "onadfailed = " + msg);
            AdListener listener = this.listenerRef.get();
            if (listener != null) {
                listener.onAdFailed(msg);
            }
        }

        @Override
        public void onAdReceived(List list) {
            Logger.verbose("AD_LOG", "onAdReceived = " + list.size());
            AdListener listener = this.listenerRef.get();
            if (listener != null) {
                listener.onAdReceived(list);
            }
        }

    }
}
