/*
 * Sets the presenter on a BookRecommendFragmentNew after the fragment exists. create wraps a
 * BookRecommendPresenter provider, and injectMembers passes that provider to the MVP base fragment
 * injector, which assigns the presenter.
 */
package novel.ui.recommend;

import com.x.mvp.base.contract.fragment.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookRecommendFragmentNew_MembersInjector
        implements MembersInjector<BookRecommendFragmentNew> {
    private final Provider<BookRecommendPresenter> presenterProvider;

    public BookRecommendFragmentNew_MembersInjector(
            Provider<BookRecommendPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<BookRecommendFragmentNew> create(
            Provider<BookRecommendPresenter> presenterProvider) {
        return new BookRecommendFragmentNew_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(BookRecommendFragmentNew instance) {
        // A null fragment fails fast with a NullPointerException, so the provider is never
        // touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            MvpFragment_MembersInjector.injectPresenter(instance, this.presenterProvider);
        }
    }
}
