/*
 * Builds a new TagsPresenter on each get(). It takes a BookObservableApi from apiProvider and
 * hands it to the constructor, then runs membersInjector on the presenter and returns it cast back
 * to TagsPresenter.
 */
package novel.ui.bookstack;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import service.api.BookObservableApi;

public final class TagsPresenterFactory implements Factory<TagsPresenter> {
  private final MembersInjector<TagsPresenter> membersInjector;

  private final Provider<BookObservableApi> apiProvider;

  public TagsPresenterFactory(
      MembersInjector<TagsPresenter> membersInjector, Provider<BookObservableApi> apiProvider) {
    this.membersInjector = membersInjector;
    this.apiProvider = apiProvider;
  }

  @Override
  public TagsPresenter get() {
    return (TagsPresenter)
        MembersInjectors.injectMembers(
            membersInjector, new TagsPresenter(apiProvider.get()));
  }

  /**
   * Wraps the two providers in a new factory, so each call gives a separate factory.
   */
  public static Factory<TagsPresenter> create(
      MembersInjector<TagsPresenter> membersInjector, Provider<BookObservableApi> apiProvider) {
    return new TagsPresenterFactory(membersInjector, apiProvider);
  }
}
