/*
 * Hosts the in-app browser screen. A start helper puts the target address into the launch intent
 * under EXTRA_URL, and onCreate gets it back from the presenter, then adds an app bar fragment and
 * a browser fragment seeded with it. The browser fragment reports page titles and close requests
 * through an ActivityFragmentCallback, which writes into the package-visible appBarFragment field.
 * That field is assigned before the browser fragment is created. Back key presses first try the
 * web history and use normal handling only when there is none.
 */
package com.x.mvp.appbrowser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.x.mvp.R;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.base.view.activity.ActivityView;

public class AppBrowserActivity extends ActivityView<AppBrowserActivityPresenter> {
    /**
     * The presenter reads this key with its own literal string rather than this constant, so both
     * must change together.
     */
    protected static final String EXTRA_URL =
            "extra_url";
    private AppBrowserFragment browserFragment;
    AppBarFragment appBarFragment;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK, which lets the start succeed from a context that is not an
     * activity; the other two helpers omit it.
     */
    public static final void startWithUri(Context context, Uri uri) {
        Intent i = new Intent(context, AppBrowserActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra(EXTRA_URL, uri.toString());
        context.startActivity(i);
    }

    public static final void startWithUrl(Context context, String url) {
        Intent i = new Intent(context, AppBrowserActivity.class);
        i.putExtra(EXTRA_URL, url);
        context.startActivity(i);
    }

    public static final void startWithUriAlt(Context context, Uri uri) {
        Intent i = new Intent(context, AppBrowserActivity.class);
        i.putExtra(EXTRA_URL, uri.toString());
        context.startActivity(i);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
    }

    @Override
    protected void setupComponent() {
        // Asks the activity component to run the members injector, which fills the presenter that
        // onCreate reads.
        getActivityComponent().injectAppBrowser(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // -99 is a sentinel below the 100 threshold, so when the system dimension is not found no
        // padding is applied.
        int statusBarHeight = -99;

        // Looks up the platform's status bar height dimension by name; getIdentifier returns 0
        // when it does not exist.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        // Only pad the app bar when the status bar height looks like a real value
        if (statusBarHeight > 100) {
            // Example: a reported height of 120 px pushes the app bar down by 120 px, while 63 px
            // leaves it unpadded.
            FrameLayout mAppbarContainer = findViewById(R.id.appbar_container);
            mAppbarContainer.setPadding(0, statusBarHeight, 0, 0);
        }

        // The back arrow closes the whole activity, unlike the hardware back key, which first
        // walks the web history.
        appBarFragment = new AppBarFragment()
                .setBackClickListener(v -> finish())
                .setBackIcon(R.drawable.ic_back_black);
        // This title stays until a finished page reports a non-empty title through
        // onTitleReceived.
        appBarFragment.setArguments(
                AppBarFragment.newArguments(1, "加载中"));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.appbar_container, appBarFragment)
                .commit();

        // An empty or null address from the presenter makes the fragment load about:blank.
        browserFragment = AppBrowserFragment.newInstance(this.presenter.getUrl());
        // Routes title and close events back here; onTitleReceived relies on appBarFragment, which
        // is already assigned above.
        browserFragment.setCallback(new ActivityFragmentCallback(this));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, browserFragment).commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Because of short-circuit order, goBackIfPossible runs only for the back key, and
        // returning true consumes the event so the activity stays open.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && browserFragment.goBackIfPossible()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_common;
    }
}
