/*
 * Base fragment that binds one injected presenter to the fragment lifecycle. In onAttach the
 * subclass's setupComponent fills the presenter field, and then the fragment attaches itself as
 * the presenter's view. The later callbacks (create, resume, pause, save state, destroy) are each
 * passed on to the presenter. Every callback dereferences presenter, so setupComponent must assign
 * it before any of them runs.
 */
package com.x.mvp.base.contract.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.x.mvp.base.BaseFragment;
import com.x.mvp.base.contract.MvpView;
import com.x.mvp.base.presenter.SubscriptionPresenter;

import javax.inject.Inject;

/***
 * 每个页面一个presenter
 *
 */
public abstract class MvpFragment<P extends SubscriptionPresenter> extends BaseFragment implements MvpView<P> {


    /**
     * Null until setupComponent injects it or setPresenter assigns it.
     */
    @Inject public P presenter;

    @Override
    public boolean isActive() {
        // True only while the fragment is added to an activity.
        return isAdded();
    }

    /**
     * Must inject presenter; onAttach calls attachView right after this, so a field left null
     * fails there.
     */
    protected abstract void setupComponent();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // restore state
        presenter.onViewCreated(savedInstanceState);
    }


    /**
     * Init dagger presenter and attach to view
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Injection must come before attachView, which needs a non-null presenter.
        setupComponent();
        presenter.attachView(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       // State is restored before presenter.onCreate so the presenter's create logic sees it; both
       // get null on first creation.
       presenter.restoreState(savedInstanceState);
        presenter.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The presenter is torn down before the superclass; in SubscriptionPresenter this
        // unsubscribes its Rx work and clears its view reference.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        presenter.onViewReady();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // The presenter pauses before the superclass pauses and resumes after the superclass
        // resumes, so its pause and resume work falls inside the fragment's resumed period.
        presenter.onPause();
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The presenter writes into the same outState bundle that onCreate later passes to
        // restoreState.
        super.onSaveInstanceState(outState);
        // 保存状态
        presenter.saveState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void restoreState(@Nullable Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        presenter.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setPresenter(P presenter) {
        // Replaces any injected presenter; attachView is not called again here.
        this.presenter = presenter;
    }

}
