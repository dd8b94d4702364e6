/*
 * Creates SearchActivityPresenter instances. Each get takes a BookObservableApi from the provider,
 * builds the presenter with it, applies the members injector, and returns that same instance.
 */
package novel.ui.search;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SearchActivityPresenter_Factory implements Factory<novel.ui.search.SearchActivityPresenter> {
    private final dagger.MembersInjector<novel.ui.search.SearchActivityPresenter> membersInjector;

    private final javax.inject.Provider<service.api.BookObservableApi> provider;

    public SearchActivityPresenter_Factory(dagger.MembersInjector<novel.ui.search.SearchActivityPresenter> membersInjector,
                                           javax.inject.Provider<service.api.BookObservableApi> provider) {
        this.membersInjector = membersInjector;
        this.provider = provider;
    }

    @java.lang.Override
    public novel.ui.search.SearchActivityPresenter get() {
        // Every call builds a new presenter and asks the provider again, so sharing one presenter
        // depends on how this factory is used.
        return MembersInjectors.injectMembers(membersInjector,
                new novel.ui.search.SearchActivityPresenter(provider.get()));
    }

    public static Factory<novel.ui.search.SearchActivityPresenter> create(
            dagger.MembersInjector<novel.ui.search.SearchActivityPresenter> membersInjector,
            javax.inject.Provider<service.api.BookObservableApi> provider) {
        return new novel.ui.search.SearchActivityPresenter_Factory(membersInjector, provider);
    }
}
