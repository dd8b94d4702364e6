/*
 * Builds AutoCompletePresenter instances for injection. Each get call takes a BookObservableApi
 * from the provider, passes it to the constructor, then runs the members injector over the new
 * presenter and returns it; create is a static shorthand for the constructor.
 */
package novel.ui.search;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AutoCompletePresenter_Factory implements Factory<novel.ui.search.AutoCompletePresenter> {
    private final dagger.MembersInjector<novel.ui.search.AutoCompletePresenter> membersInjector;

    private final javax.inject.Provider<service.api.BookObservableApi> provider;

    public AutoCompletePresenter_Factory(
            dagger.MembersInjector<novel.ui.search.AutoCompletePresenter> membersInjector,
            javax.inject.Provider<service.api.BookObservableApi> provider) {
        this.membersInjector = membersInjector;
        this.provider = provider;
    }

    @java.lang.Override
    public novel.ui.search.AutoCompletePresenter get() {
        // Nothing is cached here, so every call makes a new presenter and asks the provider for an
        // api again; any sharing depends on the provider.
        return MembersInjectors.injectMembers(membersInjector,
                new novel.ui.search.AutoCompletePresenter(provider.get()));
    }

    public static Factory<novel.ui.search.AutoCompletePresenter> create(
            dagger.MembersInjector<novel.ui.search.AutoCompletePresenter> membersInjector,
            javax.inject.Provider<service.api.BookObservableApi> provider) {
        return new novel.ui.search.AutoCompletePresenter_Factory(membersInjector, provider);
    }
}
