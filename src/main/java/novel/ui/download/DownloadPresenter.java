/*
 * Presenter for the download list activity with no behaviour of its own; init and onPageChanged do
 * nothing.
 */
package novel.ui.download;

import com.x.mvp.base.recycler.BasePresenter;

import javax.inject.Inject;

class DownloadPresenter extends BasePresenter<DownloadActivity> {
    @Inject
    DownloadPresenter() {

    }

    @Override
    public void init() {

    }

    @Override
    public void onPageChanged(int i) {

    }
}
