/*
 * Produces HotwordPresenter instances. get pulls a BookObservableApi from the provider, constructs
 * the presenter with it, then applies the members injector and returns the result; create just
 * wraps the constructor.
 */
package novel.ui.search;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class HotwordPresenter_Factory implements Factory<novel.ui.search.HotwordPresenter> {
    private final dagger.MembersInjector<novel.ui.search.HotwordPresenter> membersInjector;

    private final javax.inject.Provider<service.api.BookObservableApi> provider;

    public HotwordPresenter_Factory(dagger.MembersInjector<novel.ui.search.HotwordPresenter> membersInjector,
                                    javax.inject.Provider<service.api.BookObservableApi> provider) {
        this.membersInjector = membersInjector;
        this.provider = provider;
    }

    @java.lang.Override
    public novel.ui.search.HotwordPresenter get() {
        // Construction happens before member injection, so injected members are not yet set while
        // the constructor runs; each call yields a fresh presenter.
        return MembersInjectors.injectMembers(membersInjector,
                new novel.ui.search.HotwordPresenter(provider.get()));
    }

    public static Factory<novel.ui.search.HotwordPresenter> create(
            dagger.MembersInjector<novel.ui.search.HotwordPresenter> membersInjector,
            javax.inject.Provider<service.api.BookObservableApi> provider) {
        return new novel.ui.search.HotwordPresenter_Factory(membersInjector, provider);
    }
}
