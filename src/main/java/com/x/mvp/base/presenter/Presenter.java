/*
 * Lifecycle callbacks that a view passes to its presenter, plus view attachment.
 */
package com.x.mvp.base.presenter;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.x.mvp.base.contract.MvpView;

/***
 * presenter接口
 */
public interface Presenter<V extends MvpView> {

    void onCreate(@Nullable Bundle savedInstanceState);

    /**
     * 保存Activity或者Fragment状态
     */
    void saveState(Bundle state);

    void onResume();

    /**
     * Receives the bundle filled by saveState; it may be null on first creation.
     */
    void restoreState(Bundle state);

    void onPause();

    void attachView(V view);

    void onDestroy();
}
