/*
 * Presenter for SearchBookActivity that adds nothing beyond BasePresenter and is built through
 * Dagger.
 */
package novel.ui.book;

import com.x.mvp.base.presenter.BasePresenter;

import javax.inject.Inject;

class SearchBookPresenter extends BasePresenter<SearchBookActivity> {
    @Inject
    SearchBookPresenter(){
    }
}
