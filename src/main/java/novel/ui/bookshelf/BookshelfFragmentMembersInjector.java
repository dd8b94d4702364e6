/*
 * Dagger members injector for BookshelfFragment that holds a provider of BookshelfPresenter. When
 * injectMembers runs, it delegates to MvpFragment_MembersInjector.injectPresenter with the
 * fragment and that provider. The static create method is the entry point that builds it.
 */
package novel.ui.bookshelf;

import com.x.mvp.base.contract.fragment.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookshelfFragmentMembersInjector implements MembersInjector<BookshelfFragment> {
    private final Provider<BookshelfPresenter> presenterProvider;

    public BookshelfFragmentMembersInjector(Provider<BookshelfPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<BookshelfFragment> create(
            Provider<BookshelfPresenter> presenterProvider) {
        return new BookshelfFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(BookshelfFragment instance) {
        // A null fragment fails fast with NullPointerException before any delegation happens.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        MvpFragment_MembersInjector.injectPresenter(instance, presenterProvider);
    }
}
