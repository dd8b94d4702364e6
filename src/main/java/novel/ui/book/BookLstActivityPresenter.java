/*
 * Presenter for BookLstActivity that adds no state or logic beyond BasePresenter.
 */
package novel.ui.book;

import com.x.mvp.base.presenter.BasePresenter;

import javax.inject.Inject;

/**
 * Presenter
 **/
class BookLstActivityPresenter extends BasePresenter<BookLstActivity> {

    @Inject
    BookLstActivityPresenter() {
    }
}
