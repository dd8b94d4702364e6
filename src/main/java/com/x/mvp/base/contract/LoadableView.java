/*
 * Two ways to trigger data loading: a refresh and a load.
 */
package com.x.mvp.base.contract;

public interface LoadableView {

    void refresh();

    void loadData();
}
