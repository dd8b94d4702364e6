/*
 * Activity presenter that keeps its Rx subscriptions in one CompositeSubscription and holds a view
 * reference. onDestroy unsubscribes everything and clears the view. An unsubscribed
 * CompositeSubscription immediately unsubscribes anything added later, so this instance cannot run
 * new work after destruction. The other lifecycle hooks do nothing by default.
 */
package com.x.mvp.base.presenter;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.x.mvp.base.contract.MvpView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/***
 * 管理subscription presenter
 *
 * use in activity
 */
public abstract class BasePresenter<V extends MvpView> implements Presenter<V> {

    protected CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Null before attachView and after onDestroy; check isViewAttached before calling it from
     * async callbacks.
     */
    public V view;

    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public void unsubscribeAll() {
        // Also ends every later addSubscription call at once, because the composite stays
        // unsubscribed.
        subscriptions.unsubscribe();
    }

    @Override
    public void onDestroy() {
        unsubscribeAll();
        view = null;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void saveState(Bundle state) {
        // NO OP
    }

    @Override
    public void onPause() {
        // NO OP
    }

    @Override
    public void onResume() {
        // NO OP
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // NO OP
    }

    @Override
    public void restoreState(Bundle state) {
        // NO OP
    }

}
