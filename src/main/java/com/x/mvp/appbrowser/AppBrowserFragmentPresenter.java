/*
 * Injectable presenter for the browser fragment that adds nothing to SubscriptionPresenter.
 */
package com.x.mvp.appbrowser;

import com.x.mvp.base.presenter.SubscriptionPresenter;

import javax.inject.Inject;

public class AppBrowserFragmentPresenter
    extends SubscriptionPresenter<AppBrowserFragment>  {

    @Inject
    public AppBrowserFragmentPresenter(){}
}
