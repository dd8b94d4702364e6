/*
 * Fragment-scoped Dagger component that depends on AppComponent and is built from FragmentModule.
 * It exposes the module's Fragment and has an injection method for each of four app bar fragment
 * types and for AppBrowserFragment.
 */
package com.x.mvp.component;

import androidx.fragment.app.Fragment;

import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.appbar.AppBarWithMenuFragment;
import com.x.mvp.appbar.LAppBarFragment;
import com.x.mvp.appbar.TransAppBarFragment;
import com.x.mvp.appbrowser.AppBrowserFragment;
import com.x.mvp.di.module.FragmentModule;
import com.x.mvp.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {



    void injectTransAppBar(TransAppBarFragment fragment);

    void injectAppBar(AppBarFragment fragment);

    void injectLAppBar(LAppBarFragment fragment);

    void injectAppBarWithMenu(AppBarWithMenuFragment fragment);

    Fragment getFragment();

    void injectAppBrowser(AppBrowserFragment fragment);
}
