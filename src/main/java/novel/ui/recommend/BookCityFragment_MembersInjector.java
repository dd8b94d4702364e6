/*
 * Sets the presenter on a BookCityFragment after the fragment exists. create wraps a
 * BookCityPresenter provider, and injectMembers hands that provider to the MVP base fragment
 * injector, which assigns the presenter.
 */
package novel.ui.recommend;

import com.x.mvp.base.contract.fragment.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookCityFragment_MembersInjector implements MembersInjector<BookCityFragment> {
    private final Provider<BookCityPresenter> presenterProvider;

    public BookCityFragment_MembersInjector(Provider<BookCityPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<BookCityFragment> create(Provider<BookCityPresenter> presenterProvider) {
        return new BookCityFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(BookCityFragment instance) {
        // A null fragment fails at once, before the provider is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            MvpFragment_MembersInjector.injectPresenter(instance, this.presenterProvider);
        }
    }
}
