/*
 * Hosts the main browser inside a fragment by wiring the singleton BrowserController to a PhoneUi
 * layout and forwarding lifecycle, menu, configuration and result callbacks to them. onCreate must
 * run before the view is requested, because it builds the controller and the layout that
 * onCreateView returns. Network monitoring is registered on resume and unregistered on pause. When
 * the activity finishes, the controller is torn down 200 ms later through UiDestroyRunnable and
 * DestroyRunnable, which also clear the controller and activity fields.
 */
package com.xp.browser.host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.xp.browser.BrowserActivity;
import com.xp.browser.R;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.controller.NetworkMonitor;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.controller.content.BrowserUi;
import com.xp.browser.controller.content.PhoneUi;
import com.xp.browser.db.SnapshotDatabase;
import com.xp.browser.utils.SettingsStore;
import com.xp.browser.utils.ThreadUtils;
import com.xp.browser.view.NavigationPageManager;

import java.io.File;

import novel.manager.BusEvents;
import novel.ui.main.NovelSDKView;

public class BrowserFragment extends BaseBrowserFragment {

    private static final String LOG_TAG = "LYBrowserActivity";

    /**
     * Package-visible so that DestroyRunnable, in the same package, can clear it after teardown.
     */
    BrowserController controller;

    private BrowserUi layout;

    //初始化BrowserController对象并返回
    private BrowserController createController() {
        BrowserController controller = BrowserController.getInstance();
        controller.attachActivity(activity);
        if (activity == null) {
            activity = (BrowserActivity) getActivity();
        }

        // The layout is created only once and reused when onNewIntent rebuilds the controller.
        if (layout == null) {
            this.layout = new PhoneUi(activity);
        }

        controller.setContentController(layout);
        controller.setAppFrame(this);
        return controller;
    }

    /**
     * Turns night mode off if it is on; otherwise does nothing.
     */
    private void resetPlayback() {
        ThemeManager themeManager = ThemeManager.getInstance();
        if (themeManager.isNightMode()) {
            themeManager.disableNightMode();
        }
    }

    private void initController() {
        controller = createController();
    }

    private void checkSnapshotDb() {
        // A SnapshotDatabase is constructed only when the database file already exists; when there
        // is no such file, none is created.
        File records = activity.getDatabasePath("snapshots.db");

        if (records.exists()) {
            new SnapshotDatabase(activity);
        }
    }

    public void enableFullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void disableFullScreen(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 是否是平板
     */
    public static boolean isTablet(Context context) {
        // Reads a boolean resource, so the answer can depend on the resource qualifiers of the
        // current configuration.
        return context.getResources().getBoolean(R.bool.isTablet);
    }

    /**
     * 处理链接跳转的情况
     */
    public void handleIntentUrl(Intent intent) {
        // mode is set before the null checks, so it changes even when the intent is ignored.
        BrowserActivity.mode = 2;
        if (controller == null) return;
        if (intent == null) return;
        Uri uri = intent.getData();

        if (uri != null && !TextUtils.isEmpty(uri.toString())) {
            // This URI prefix switches NovelSDKView to its STATE_BOOKCITY state and posts chapter
            // index 1 instead of loading a page.
            if (uri != null && uri.toString().startsWith("bsbrowser://novel/tabs?i=1")) {
                NovelSDKView.currentState = NovelSDKView.STATE_BOOKCITY;
                BusEvents.postChapterIndex(1);
                // When a video view is present, nothing further happens. Otherwise panels are
                // suspended at once, and if no tabs are open, suspended once more after 200 ms
                // through DelayedOpenRunnable.
                if (BrowserController.getInstance().hasVideoView()) {
                    return;
                }
                if (BrowserController.getInstance().hasTabs()) {
                    BrowserController.getInstance().suspendPanels();
                } else {
                    BrowserController.getInstance().suspendPanels();
                    Handler handler = new Handler();
                    handler.postDelayed(new DelayedOpenRunnable(this), 200);
                }
            } else {
                controller.onUrlChanged(uri.toString());
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (this.controller != null) {
            this.controller.onActivityResult(requestCode, resultCode, data);
        }

        if (this.controller != null && this.controller.getActivity() != null) {
            NavigationPageManager.getInstance(this.controller.getActivity()).getPage().handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The layout is updated before the controller, and both must already exist, so this relies
        // on onCreate having run.
        layout.onConfigurationChanged(newConfig);
        controller.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        return controller.onContextItemSelected(item);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disableFullScreen(getActivity());
        // initController also fills activity from getActivity when onAttach left it null, and the
        // intent and snapshot steps below rely on that.
        initController();
        resetPlayback();
        Intent intent = activity.getIntent();
        controller.initFromIntent(intent);
        checkSnapshotDb();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return layout.getView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        layout.getRootView().unregisterObservers();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        controller.onLowMemory();
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        if (layout != null) {
            layout.onMultiWindowModeChanged(isInMultiWindowMode);
            // The multi-window flag is passed to the controller as its full-screen state.
            controller.onFullscreenChanged(isInMultiWindowMode);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        BrowserActivity.mode = 2;
        // Reattaches the singleton controller, which DestroyRunnable may have cleared from this
        // fragment, before handing it the intent.
        initController();
        resetPlayback();
        controller.onNewIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return controller.onOptionsItemSelected(item);
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        controller.onOptionsMenuClosed(menu);
    }

    @Override
    public void onPause() {
        super.onPause();
        controller.onPause();
        // Paired with the register call in onResume.
        NetworkMonitor.getInstance(getActivity()).unregister();

        // Activity结束时，延迟释放浏览器
        if (activity.isFinishing()) {
            // UiDestroyRunnable moves the teardown to the UI thread after 200 ms; it is skipped if
            // activity was cleared before then.
            Runnable runnable = new UiDestroyRunnable(this);
            ThreadUtils.postDelayed(runnable, 200L);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        BrowserActivity.mode = 2;
        if (controller != null) {
            controller.onResume();

            if (this.controller != null) {
                NetworkMonitor.getInstance(controller.getActivity()).register();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        controller.onSaveState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // resumeTabs runs on every start once a controller exists, even in full screen.
        if (controller != null) {
            controller.resumeTabs();
            if (controller.getActivity() != null) {
                // With full screen enabled in settings, the bottom bar is left as it is; in
                // multi-window mode it is shown.
                if (SettingsStore.isFullScreen()) return;
                if (BrowserController.getInstance().isInMultiWindow(getContext())) {
                    layout.showBottomBar();
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
