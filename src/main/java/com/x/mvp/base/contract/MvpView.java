/*
 * A view that takes its presenter and reports whether it is active.
 */
package com.x.mvp.base.contract;

import com.x.mvp.base.presenter.Presenter;

/***
 * view接口 继承该接口
 */

public interface MvpView<P extends Presenter> {
    void setPresenter(P presenter);

    boolean isActive();
}
