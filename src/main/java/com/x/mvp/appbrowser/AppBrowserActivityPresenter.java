/*
 * Holds the browser address for the activity, copying it from the launch intent's extras when the
 * view attaches.
 */
package com.x.mvp.appbrowser;

import android.content.Intent;

import com.x.mvp.base.presenter.BasePresenter;

import javax.inject.Inject;

public class AppBrowserActivityPresenter extends BasePresenter<AppBrowserActivity> {

    /**
     * Stays empty when the intent has no extras; it becomes null if extras exist without the key.
     */
    private String url = "";

    protected String getUrl() {
        return url;
    }

    @Inject
    public AppBrowserActivityPresenter(){}

    @Override
    public void attachView(AppBrowserActivity mvpView) {
        super.attachView(mvpView);
        Intent intent = mvpView.getIntent();
        if (intent != null && intent.getExtras() != null) {
            url = intent.getExtras().getString("extra_url");
        }
    }
}
