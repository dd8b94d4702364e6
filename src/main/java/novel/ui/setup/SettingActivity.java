/*
 * Settings screen. onCreate runs the base setup, then initView adds the toolbar fragment, syncs
 * the night switch from ReadSettings, shows the cache size and calls presenter.loadSettings. Every
 * clickable row reaches checkVersion through a debounced listener, and checkVersion switches on
 * the view id. Depending on the id it runs a presenter action or opens a bundled HTML asset in
 * AppBrowserActivity. updateVersionHint, setLogoutVisible and showAd change what is displayed, but
 * this class never calls them itself.
 */
package novel.ui.setup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.x.mvp.R;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.appbrowser.AppBrowserActivity;
import com.x.mvp.base.view.activity.ActivityView;
import com.x.mvp.widget.switchbutton.SwitchButton;

import novel.di.NovelActivityComponent;
import novel.manager.BookStateManager;
import novel.data.local.prefs.ReadSettings;

public class SettingActivity extends ActivityView<SettingPresenter> {

    @BindView(R.id.checkVersion)
    LinearLayout checkVersion;
    @BindView(R.id.clearCache)
    LinearLayout clearCache;
    @BindView(R.id.night)
    SwitchButton night;
    @BindView(R.id.versionHint)
    TextView versionHint;
    @BindView(R.id.cacheHint)
    TextView cacheHint;
    @BindView(R.id.logout)
    TextView logout;
    @BindView(R.id.mianzeshenming)
    LinearLayout mianzeshenming;
    @BindView(R.id.yonghuxieyi)
    LinearLayout yonghuxieyi;
    /**
     * Built in initView rather than bound from the layout, and placed into appbar_container.
     */
    AppBarFragment appBarFragment;

    /**
     * Holds at most one ad view at a time; showAd fills it and makes it visible.
     */
    @BindView(R.id.ad)
    LinearLayout ad;
    /**
     * Starts the settings screen from the given context with no extras.
     */
    public static void fixInputMethodLeak(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    /**
     * Injects through NovelActivityComponent; the cast throws if the activity component is of another
     * type.
     */
    @Override protected void getTimeSinceBackground() {
        ((NovelActivityComponent) getActivityComponent()).inject(this);
    }

    @Override protected int getLayoutResource() {
        return R.layout.activity_setup;
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Reads the cache size from BookStateManager when called. The text does not refresh on its own
     * after presenter.clearCache, so this must be called again to update it.
     */
    void placeholderHook() {
        cacheHint.setText(BookStateManager.getInstance().getCacheSize());
    }

    /**
     * true shows the first text and false the second; for example, updateVersionHint(false) sets
     * the upgrade prompt.
     */
    void updateVersionHint(boolean newest) {
        if(newest) {
            versionHint.setText("已是最新版本");
        } else {
            versionHint.setText("升级至最新版本");
        }
    }

   /**
    * Single click method for all six ids, reached through the listeners set in
    * SettingActivity_ViewBinding. An id outside the switch falls through and does nothing.
    */
   @OnClick({R.id.checkVersion, R.id.clearCache, R.id.logout, R.id.mianzeshenming, R.id.llPrivacy, R.id.yonghuxieyi})
    void checkVersion(View view) {
        switch (view.getId()) {
            case R.id.checkVersion:
                presenter.checkAppVersion();
                break;
            case R.id.clearCache:
                presenter.clearCache();
                break;
            case R.id.logout:
                presenter.logout();
                break;
            case R.id.mianzeshenming:
                // The three document rows open local pages from the app's assets folder, so they
                // need no network.
                AppBrowserActivity.startWithUrl(SettingActivity.this, "file:///android_asset/disclaimer.html");
                break;
            case R.id.llPrivacy:
                AppBrowserActivity.startWithUrl(SettingActivity.this, "file:///android_asset/statement.html");
                break;
           case R.id.yonghuxieyi:
               AppBrowserActivity.startWithUrl(SettingActivity.this, "file:///android_asset/protocol.html");
               break;
        }
    }

    void initView() {
        // The back arrow finishes this activity through SettingFinishListener.
        appBarFragment = new AppBarFragment().setBackClickListener(new SettingFinishListener(this))
            .setToolbarBackground(R.color.white)
            .setTitle("设置")
            .setBackIcon(R.drawable.ic_back_black);
        appBarFragment.setArguments(AppBarFragment.newArguments(1, ""));
        // replace leaves exactly one toolbar fragment in appbar_container, even when initView runs
        // again after recreation.
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.appbar_container, appBarFragment)
                    .commit();

        // The reader's night mode. The switch state is set before its listener is attached, so
        // this does not write it back.
        night.setChecked(ReadSettings.getInstance().isNightMode());
        // The switch is checked first and the listener attached afterwards, so loading the saved
        // value does not write it straight back.
        night.setOnCheckedChangeListener(new NightModeListener(this));
        placeholderHook();
        // presenter must already be injected at this point, otherwise this call throws a
        // NullPointerException.
        presenter.loadSettings();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public void showAd(View view) {
        // Clearing the container first keeps a single ad in it.
        if(ad.getChildCount() > 0) {
            ad.removeAllViews();
        }
        // A view with a parent cannot be added to another ViewGroup; addView would throw
        // IllegalStateException, so the view is detached first.
        if(view.getParent() != null) {
            ((ViewGroup)view.getParent()).removeView(view);
        }
        ad.addView(view);
        ad.setVisibility(View.VISIBLE);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden logout view takes up no space in the layout.
     */
    void setLogoutVisible(boolean isVisable) {
        if(isVisable) {
            logout.setVisibility(View.VISIBLE);
        } else {
            logout.setVisibility(View.GONE);
        }
    }
}
