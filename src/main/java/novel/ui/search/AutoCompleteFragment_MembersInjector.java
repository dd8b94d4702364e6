/*
 * Injects the presenter into an AutoCompleteFragment. create wraps a provider of
 * AutoCompletePresenter, and injectMembers rejects a null fragment before handing the fragment and
 * that provider to MvpFragment_MembersInjector.injectPresenter.
 */
package novel.ui.search;

public final class AutoCompleteFragment_MembersInjector implements dagger.MembersInjector<novel.ui.search.AutoCompleteFragment> {
    private final javax.inject.Provider<novel.ui.search.AutoCompletePresenter> presenterProvider;

    public AutoCompleteFragment_MembersInjector(javax.inject.Provider<novel.ui.search.AutoCompletePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static dagger.MembersInjector<novel.ui.search.AutoCompleteFragment> create(
            javax.inject.Provider<novel.ui.search.AutoCompletePresenter> presenterProvider) {
        return new novel.ui.search.AutoCompleteFragment_MembersInjector(presenterProvider);
    }

    @java.lang.Override
    public void injectMembers(novel.ui.search.AutoCompleteFragment instance) {
        // A null target fails at once with a NullPointerException, before the provider is touched.
        if (instance == null) {
            throw new java.lang.NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is passed on without being called, so this method creates no presenter
        // itself.
        com.x.mvp.base.contract.fragment.MvpFragment_MembersInjector.injectPresenter(instance, presenterProvider);
    }
}
