/*
 * Presenter for the agreement screen. Dagger constructs it with a BookObservableApi, which it
 * keeps in service.
 */
package novel.ui.setup;

import com.x.mvp.base.presenter.BasePresenter;

import javax.inject.Inject;

import service.api.BookObservableApi;

class AgreementPresenter extends BasePresenter<AgreementActivity> {

    BookObservableApi service;

    @Inject AgreementPresenter(BookObservableApi service) {
        this.service = service;
    }
}
