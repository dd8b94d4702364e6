/*
 * Fragment-scoped presenter that adds nothing to SubscriptionPresenter; Dagger builds it through
 * the @Inject constructor.
 */
package com.x.mvp.appbar;

import com.x.mvp.base.presenter.SubscriptionPresenter;
import com.x.mvp.di.scope.FragmentScope;

import javax.inject.Inject;

@FragmentScope
public class AppBarPresenter extends SubscriptionPresenter {
  @Inject
  public AppBarPresenter(){}
}
