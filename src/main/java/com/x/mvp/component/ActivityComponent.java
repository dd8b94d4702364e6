/*
 * Activity-scoped Dagger component that depends on AppComponent and uses ActivityModule; it
 * injects AppBrowserActivity and exposes the module's Activity.
 */
package com.x.mvp.component;

import android.app.Activity;

import com.x.mvp.appbrowser.AppBrowserActivity;
import com.x.mvp.di.module.ActivityModule;
import com.x.mvp.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent{

    void injectAppBrowser(AppBrowserActivity activity);

    Activity getActivity();

}
