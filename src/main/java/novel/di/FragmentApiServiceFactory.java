/*
 * Adapts the app component's API getter into a Factory for fragment-level presenter factories; the
 * app component is read from the builder once at construction, and each get delegates to getApi,
 * throwing NullPointerException if it returns null.
 */
package novel.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import service.api.BookObservableApi;

/**
 * Provides the API service of the application component to the fragment component.
 */
class FragmentApiServiceFactory implements Factory<BookObservableApi> {

  final FragmentComponent component;
  final FragmentComponent.FragmentComponentBuilder builder;
  private final NovelAppComponent appComponent;

  FragmentApiServiceFactory(FragmentComponent fragmentComponent, FragmentComponent.FragmentComponentBuilder builder) {
    this.component = fragmentComponent;
    this.builder = builder;
    this.appComponent = builder.appComponent;
  }

  @Override
  public BookObservableApi get() {
    return Preconditions.checkNotNull(appComponent.getApi(), "Cannot return null from a non-@Nullable component method");
  }
}
