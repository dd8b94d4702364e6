/*
 * Injects the presenter into a SearchActivity. create wraps a SearchActivityPresenter provider,
 * and injectMembers checks for a null activity before handing the activity and the provider to
 * ActivityViewMembersInjector.injectPresenter.
 */
package novel.ui.search;

public final class SearchActivity_MembersInjector implements dagger.MembersInjector<novel.ui.search.SearchActivity> {
    private final javax.inject.Provider<novel.ui.search.SearchActivityPresenter> presenterProvider;

    public SearchActivity_MembersInjector(
            javax.inject.Provider<novel.ui.search.SearchActivityPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static dagger.MembersInjector<novel.ui.search.SearchActivity> create(
            javax.inject.Provider<novel.ui.search.SearchActivityPresenter> presenterProvider) {
        return new novel.ui.search.SearchActivity_MembersInjector(presenterProvider);
    }

    @java.lang.Override
    public void injectMembers(novel.ui.search.SearchActivity instance) {
        // A null activity throws a NullPointerException before anything is injected.
        if (instance == null) {
            throw new java.lang.NullPointerException("Cannot inject members into a null reference");
        }
        // Injection goes through the base activity view's injector, much as the fragment injectors
        // go through their own base injector.
        com.x.mvp.base.view.activity.ActivityViewMembersInjector.injectPresenter(instance, presenterProvider);
    }
}
