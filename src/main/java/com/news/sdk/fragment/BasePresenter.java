/*
 * Presenter contract with one start method, held by fragments as their presenter.
 */
package com.news.sdk.fragment;

public interface BasePresenter {

    void start();
}
