/*
 * Screen base that calls loadData on every resume after the parent's resume work, and again on
 * each refresh request.
 */
package com.x.mvp.base.view.activity;

import com.x.mvp.base.contract.LoadableView;
import com.x.mvp.base.presenter.BasePresenter;

public abstract class ActivityDataView<P extends BasePresenter> extends
        ActivityView<P>
        implements LoadableView {

    @Override
    public void refresh() {
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

}
