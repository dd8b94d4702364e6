/*
 * Hosts the browser as fragments in content_root and routes input to them by the static mode. On
 * create it either shows a first-run prompt or asks the permission helper to request permissions.
 * It also registers a global cache-clearing receiver and a local statistics receiver, and starts a
 * database-clearing task. initBrowser installs a splash-ad home fragment, prepares the browser
 * fragment and copies the launch URI onto the activity intent. When the app is marked exited,
 * onRestart and onNewIntent show a fresh splash fragment over the browser fragment, which is
 * hidden rather than removed.
 */
package com.xp.browser;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ly.adpoymer.config.AdConfig;
import com.ly.adpoymer.manager.BannerManager;
import com.ly.adpoymer.manager.InsertManager;
import com.ly.adpoymer.manager.NativeManager;
import com.ly.adpoymer.manager.SpreadManager;
import com.ly.adpoymer.manager.VideoManager;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.xp.browser.activity.LYActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.xp.browser.barlibrary.KeyboardChangeListener;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.controller.IntentUtils;
import com.xp.browser.controller.LocationHelper;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.host.BaseBrowserFragment;
import com.xp.browser.host.BrowserFragment;
import com.xp.browser.host.SplashAdFragment;
import com.xp.browser.utils.DialogUtil;
import com.xp.browser.utils.ImmersiveStatusBar;
import com.xp.browser.utils.Logger;
import com.xp.browser.utils.SettingsStore;
import com.xp.browser.viewobserver.StreamViewChangedObservable;
import com.xp.browser.viewobserver.ViewChangedObservableManager;

public class BrowserActivity extends LYActivity {

    private static final String TAG = "LYBrowserActivity";

    public static final int REQUEST_CODE_FIRST = 201;
    public static final int REQUEST_CODE_SECOND = 202;
    public static final int REQUEST_CODE_THIRD = 203;
    public static final int REQUEST_CODE_FOURTH = 205;

    /**
     * Static, so its value outlives a single activity instance; the key and menu handlers compare
     * it with the three MODE_ constants below.
     */
    public static int mode;
    public static final int MODE_HOME = 0;
    public static final int MODE_BROWSER = 1;
    public static final int MODE_CONTROLLER = 2;

    private static String[] REQUIRED_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    private static int splashState = 1;

    private BaseBrowserFragment homeFragment;
    private BrowserFragment browserFragment;
    NecessaryPermissionChecker startupHelper;
    /**
     * Guards unregisterClearReceiver so clearDpReceiver is unregistered at most once.
     */
    boolean receiverUnregistered;
    /**
     * Set by onNewIntent and cleared by the next onRestart, which then skips its own exited check
     * and ad.
     */
    private boolean hasNewIntent = false;

    BroadcastReceiver statisticsReceiver = new StatisticsReceiver(this);
    BroadcastReceiver clearDpReceiver = new ReloadReceiver(this);


    private IUmengCallback pushCallback = new PushSwitchCallback(this);

    LocationHelper.LocationCallback controllerListener = new BrowserLocationHandler(this);

    private KeyboardChangeListener statusBarListener = new KeyboardChangeHandler(this);

    private void setupHomeFragment() {
        homeFragment = new SplashAdFragment();
        addFragment(homeFragment);
    }

    /**
     * One AdConfig built with mode "config_everytime" is shared by all five ad managers.
     */
    final void initAds() {
        AdConfig adConfig = new AdConfig(this).setConfigMode("config_everytime");
        SpreadManager.getInstance(this).init(adConfig);
        InsertManager.getInstance(this).init(adConfig);
        BannerManager.getInstance(this).init(adConfig);
        NativeManager.getInstance(this).init(adConfig);
        VideoManager.getInstance(this).init(adConfig);
    }

    /**
     * Enables or disables push delivery to match the stored message switch; pushCallback receives
     * the outcome either way.
     */
    final void updatePushState() {
        if (SettingsStore.isMessageSwitchOn()) {
            PushAgent.getInstance(this).enable(pushCallback);
        } else {
            PushAgent.getInstance(this).disable(pushCallback);
        }
    }

    /**
     * Runs only when SettingsStore.isGdtEnabled() is true. Each call builds a new SplashAdFragment
     * and hides browserFragment instead of removing it, so callers run ensureBrowserFragment
     * first.
     */
    private void showAd() {
        Logger.verbose(TAG, "showAD");
        if (SettingsStore.isGdtEnabled()) {
            homeFragment = new SplashAdFragment();
            switchFragment(false, homeFragment, browserFragment);
        }
    }

    /**
     * Only creates the fragment; it is not added to the container here.
     */
    private void ensureBrowserFragment() {
        if (browserFragment == null) {
            browserFragment = new BrowserFragment();
        }
    }

    private FragmentTransaction beginTransaction() {
        return getSupportFragmentManager().beginTransaction();
    }

    private boolean isModeHome() {
        return mode == MODE_HOME;
    }

    private boolean isModeController() {
        return mode == MODE_CONTROLLER;
    }

    private boolean isModeBrowser() {
        return mode == MODE_BROWSER;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The controller sees every touch before normal dispatch, whether or not a view consumes
        // it later.
        BrowserController.getInstance().notifyTouchListeners(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive before a browser fragment exists are dropped.
        if (null == browserFragment) {
            return;
        }
        browserFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved fragment state is removed before super.onCreate, which would otherwise recreate
        // the old fragments; the stream observable's last process is reset to 0 at the same time.
        if (null != savedInstanceState) {
            savedInstanceState.remove("android:support:fragments");
            ViewChangedObservableManager.getInstance(StreamViewChangedObservable.class).setLastProcess(0);
        }
        super.onCreate(savedInstanceState);
        BrowserController.getInstance().prepareExit();
        Logger.verbose(TAG, "onCreate");
        if (savedInstanceState!= null) {
            Logger.verbose(TAG, "onCreate icicle:" + savedInstanceState.get("query"));
        }
        Logger.verbose(TAG, "onCreate getIntent:" + getIntent().getDataString());
        startupHelper = new NecessaryPermissionChecker();
        // The flag reads false until the prompt has been accepted. Until then the dialog shows
        // with a close action and a continue action; afterwards permissions are requested
        // directly.
        boolean showed = SettingsStore.getBooleanOrFalse("key_splash_prompt_dialog_showed");
        if (!showed) {
            DialogUtil.showSplashPromptDialog(this,
                    new CloseActivityClickListener(this), new SplashPromptClickListener(this));
        } else {
            startupHelper.requestPermissions(this);
        }
        // This receiver listens for system-wide broadcasts, while the statistics receiver below
        // uses LocalBroadcastManager and hears only in-process broadcasts; onDestroy unregisters
        // both.
        registerReceiver(clearDpReceiver, new IntentFilter("com.xp.browser/cleardp"));
        new ClearDatabaseTask(this).execute(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(statisticsReceiver,
                new IntentFilter("com.xp.browser.utils.LYStatistics"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.verbose(TAG,"onDestory");
        // Both unregister helpers swallow their exceptions, so onDestroy finishes even if a
        // receiver is already gone.
        unregisterClearReceiver();
        unregisterStatisticsReceiver();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In home and browser modes every key is reported as consumed, so default handling such as
        // Back never runs. Controller mode delegates to BrowserController, and any other mode
        // value falls back to the framework; onKeyUp and onMenuOpened follow the same table.
        if (!isModeBrowser() && !isModeHome()) {
            if (isModeController()){
                return BrowserController.getInstance().onKeyDown(keyCode, event);
            }else {
                return super.onKeyDown(keyCode, event);
            }

        }
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (!isModeBrowser() && !isModeHome()) {
            if (isModeController()){
                return BrowserController.getInstance().onKeyUp(keyCode, event);
            }else {
                return super.onKeyUp(keyCode, event);
            }
        }
        return true;
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        if (!isModeBrowser() && !isModeHome()) {
            if (isModeController()){
                return BrowserController.getInstance().onMenuOpened(featureId, menu);
            }else {
                return super.onMenuOpened(featureId, menu);
            }
        }
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.verbose(TAG, "onNewIntent ");
        // Marks the intent as handled so the next onRestart does not also run the exited check and
        // show an ad.
        hasNewIntent = true;
        handleIntentData(intent);
        ensureBrowserFragment();
        // Both branches forward the intent only if the browser fragment is already attached; after
        // an exit, the splash fragment is shown first.
        if (!SettingsStore.isExited()){
            if (browserFragment.isAdded()){
                browserFragment.onNewIntent(intent);
            }
        }else{
            showAd();
            if (browserFragment.isAdded()){
                browserFragment.onNewIntent(intent);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.verbose(TAG, "onPause");
        // Shared resources are released only when the activity is really finishing, not on every
        // pause.
        if (isFinishing()) {
            BrowserApplication.releaseResources();
            BrowserApplication.startThreadKiller();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Guarded because startupHelper is assigned only in onCreate.
        if (startupHelper != null) {
            startupHelper.handlePermissionResult(this, requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Logger.verbose(TAG, "onRestart");
        // Three outcomes: a pending new intent clears the flag and returns; a session not marked
        // exited returns; otherwise the browser fragment is ensured and the splash ad shown.
        if (hasNewIntent) {
            hasNewIntent = false;
            return;
        }
        if (!SettingsStore.isExited()){
            return;
        }
        ensureBrowserFragment();
        showAd();
    }



    @Override
    protected void onResume() {
        super.onResume();
        if (startupHelper != null) {
            // PermissionGuideClickListener sets the helper's pendingSettingsCheck before opening a
            // settings screen; resuming afterwards lands here so the helper can recheck.
            startupHelper.recheckAfterSettings(this);
        }

        SharedPreferences settings = getSharedPreferences("UCNews", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // commit writes synchronously on the main thread, storing the current time each time the
        // activity resumes.
        editor.putLong("key_hot_laucher_news_last_visiable", System.currentTimeMillis()).commit();
        Logger.verbose(TAG ,"onResume");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // AsyncTask.execute(Runnable) queues the task on AsyncTask's serial executor, off the main
        // thread.
        AsyncTask.execute(new SaveNewsVisibleTask(this));
        Logger.verbose(TAG, "onStop");
        // Clears the URI copied in by handleIntentData, so a later read of getIntent() does not
        // see it again.
        getIntent().setData(null);
    }

    @Override
    protected void setupStatusBar() {
        super.setupStatusBar();
        // statusBarListener receives the keyboard show and hide events that ImmersionBar reports.
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary)
                .titleBar(R.id.top_view)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .keyboardMode(16)
                .setOnKeyboardListener(statusBarListener)
                .init();
    }


    void initBrowser() {
        // The theme is applied before any fragment is created. The intent URI is copied after the
        // fragments, and controller setup runs on a background executor.
        ThemeManager.getInstance().applyTheme(this, R.style.Theme_Browser_Light);
        ImmersiveStatusBar.setImmersive(this);
        setupHomeFragment();
        browserFragment = new BrowserFragment();
        handleIntentData(getIntent());

        AsyncTask.execute(new ControllerInitTask(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.browser_root_layout;
    }

    public void unregisterStatisticsReceiver() {
        try{
            LocalBroadcastManager.getInstance(this).unregisterReceiver(statisticsReceiver);
        }catch (Exception e){
            // ignore
        }
    }

    public void unregisterClearReceiver() {
        // The flag is set before the attempt, so a failed unregister is never retried.
        if (receiverUnregistered) {
            return;
        }
        receiverUnregistered = true;
        try {
            unregisterReceiver(clearDpReceiver);
        } catch (Exception e) {
            // if the receiver is not registered, ignore error
            Logger.verbose(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Overwrites the activity's data only when a URI is extracted; a null result leaves the
     * existing data in place.
     */
    private void handleIntentData(Intent intent){
        Uri data = IntentUtils.extractUri(intent);
        if (data != null){
            getIntent().setData(data);
        }
    }

    protected void addFragment(BaseBrowserFragment fragment) {
        // replace removes whatever fragment content_root holds; commit is asynchronous, so the
        // change applies on a later frame.
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.content_root, fragment);
        transaction.commit();
    }

    /**
     * On the first call the new fragment replaces the container content and the intent is not
     * passed to it. Later calls remove the home fragment, show the browser and hand it the intent.
     */
    public void openBrowser(Intent intent) {
        if (browserFragment == null) {
            browserFragment = new BrowserFragment();
            addFragment(browserFragment);
        } else {
            switchFragment(true, browserFragment, homeFragment);
            browserFragment.handleIntentUrl(intent);
        }
    }

    /**
     * to is added with a tag built from its hashCode if it is not attached yet. With toBrowser
     * true, from is removed (the home fragment is discarded); with false it is only hidden, so the
     * browser keeps its state under the splash.
     */
    public void switchFragment(boolean toBrowser, BaseBrowserFragment to, BaseBrowserFragment from) {
        FragmentTransaction transaction = beginTransaction();
        if (!to.isAdded()) {
            transaction.add(R.id.content_root, to, "showFragment:" + to.hashCode());
        }
        if (toBrowser) {
            transaction.show(to).remove(from).commit();
        } else {
            transaction.show(to).hide(from).commit();
        }

    }
}
