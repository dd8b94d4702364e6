/*
 * Builds BookCityPresenter instances for the dependency graph. Each get call takes a fresh
 * BookObservableApi from the provider and constructs a new presenter with it. It then runs the
 * members injector on that presenter before returning it. create is a static shortcut for the
 * constructor.
 */
package novel.ui.recommend;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import service.api.BookObservableApi;

public final class BookCityPresenter_Factory implements Factory<BookCityPresenter> {
    private final MembersInjector<BookCityPresenter> membersInjector;
    private final Provider<BookObservableApi> apiProvider;

    public BookCityPresenter_Factory(MembersInjector<BookCityPresenter> membersInjector,
                                     Provider<BookObservableApi> apiProvider) {
        this.membersInjector = membersInjector;
        this.apiProvider = apiProvider;
    }

    @Override
    public BookCityPresenter get() {
        // Construction comes first and member injection follows on the same object, so the
        // injected fields are already set when the caller receives it.
        return (BookCityPresenter) MembersInjectors.injectMembers(this.membersInjector,
                                                      new BookCityPresenter(this.apiProvider.get()));
    }

    public static Factory<BookCityPresenter> create(MembersInjector<BookCityPresenter> membersInjector,
                                                Provider<BookObservableApi> apiProvider) {
        return new BookCityPresenter_Factory(membersInjector, apiProvider);
    }
}
