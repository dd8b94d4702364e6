/*
 * Dagger factory for ShelfEditPresenter. get builds a new presenter with the api from apiProvider,
 * runs the members injector on it and returns it, so each call yields a new instance. The static
 * create method is the builder entry point.
 */
package novel.ui.bookshelf;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import service.api.BookObservableApi;

public final class ShelfEditPresenterFactory implements Factory<ShelfEditPresenter> {
    private final MembersInjector<ShelfEditPresenter> membersInjector;

    private final Provider<BookObservableApi> apiProvider;

    public ShelfEditPresenterFactory(
            MembersInjector<ShelfEditPresenter> membersInjector, Provider<BookObservableApi> apiProvider) {
        this.membersInjector = membersInjector;
        this.apiProvider = apiProvider;
    }

    @Override
    public ShelfEditPresenter get() {
        // Constructor injection happens first; membersInjector then handles any remaining injected
        // members on the same instance.
        return (ShelfEditPresenter)
                MembersInjectors.injectMembers(
                        membersInjector, new ShelfEditPresenter(apiProvider.get()));
    }

    public static Factory<ShelfEditPresenter> create(
            MembersInjector<ShelfEditPresenter> membersInjector, Provider<BookObservableApi> apiProvider) {
        return new ShelfEditPresenterFactory(membersInjector, apiProvider);
    }
}
