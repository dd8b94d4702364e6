/*
 * A single start method, the type BaseFragment stores as its presenter.
 */
package com.hp.news.sdk.fragment;

public interface BasePresenter {

    void start();
}
