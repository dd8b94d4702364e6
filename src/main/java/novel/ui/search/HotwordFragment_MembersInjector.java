/*
 * Injects the presenter into a HotwordFragment. create wraps a provider of HotwordPresenter, and
 * injectMembers checks the fragment for null before handing the fragment and the provider to
 * MvpFragment_MembersInjector.injectPresenter.
 */
package novel.ui.search;

public final class HotwordFragment_MembersInjector implements dagger.MembersInjector<novel.ui.search.HotwordFragment> {
    private final javax.inject.Provider<novel.ui.search.HotwordPresenter> presenterProvider;

    public HotwordFragment_MembersInjector(
            javax.inject.Provider<novel.ui.search.HotwordPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static dagger.MembersInjector<novel.ui.search.HotwordFragment> create(
            javax.inject.Provider<novel.ui.search.HotwordPresenter> presenterProvider) {
        return new novel.ui.search.HotwordFragment_MembersInjector(presenterProvider);
    }

    @java.lang.Override
    public void injectMembers(novel.ui.search.HotwordFragment instance) {
        // Passing null throws a NullPointerException at once, so only a constructed fragment can
        // be injected.
        if (instance == null) {
            throw new java.lang.NullPointerException("Cannot inject members into a null reference");
        }
        // The provider itself goes to the shared fragment injector; no presenter is created in
        // this method.
        com.x.mvp.base.contract.fragment.MvpFragment_MembersInjector.injectPresenter(instance, presenterProvider);
    }
}
