/*
 * Presenter for AgreementActivity whose one dependency, the book API, is supplied by Dagger
 * through the annotated constructor.
 */
package novel.ui.read;

import com.x.mvp.base.presenter.BasePresenter;

import javax.inject.Inject;

import service.api.BookObservableApi;

class AgreementPresenter extends BasePresenter<AgreementActivity> {

    BookObservableApi api;

    @Inject
    AgreementPresenter(BookObservableApi api) {
        this.api = api;
    }
}
