/*
 * Dagger members injector that fills an activity screen's public presenter field by calling the
 * provider's get on each injection. A null target fails fast with NullPointerException. The static
 * injectPresenter makes the same assignment without that check, so subclass injectors can reuse it
 * after checking the target themselves.
 */
package com.x.mvp.base.view.activity;

import com.x.mvp.base.presenter.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityViewMembersInjector<P extends BasePresenter> implements MembersInjector<ActivityView<P>> {
    private final Provider<P> presenterProvider;

    public ActivityViewMembersInjector(Provider<P> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static <P extends BasePresenter> MembersInjector<ActivityView<P>> create(Provider<P> presenterProvider) {
        return new ActivityViewMembersInjector<P>(presenterProvider);
    }

    @Override
    public void injectMembers(ActivityView<P> instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static <P extends BasePresenter> void injectPresenter(ActivityView<P> instance, Provider<P> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
