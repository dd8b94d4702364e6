/*
 * Adapts the app component's API getter into a Factory that activity-level presenter factories can
 * depend on; get asks the app component on every call and turns a null result into a
 * NullPointerException carrying the given message.
 */
package novel.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import service.api.BookObservableApi;

/**
 * Provides the API service of the application component to the activity component.
 */
class ApiServiceFactory implements Factory<BookObservableApi> {

  final ActivityComponent component;
  final ActivityComponent.ActivityComponentBuilder builder;
  private final NovelAppComponent appComponent;

  ApiServiceFactory(ActivityComponent activityComponent, ActivityComponent.ActivityComponentBuilder builder) {
    this.component = activityComponent;
    this.builder = builder;
    this.appComponent = builder.appComponent;
  }

  @Override
  public BookObservableApi get() {
    return Preconditions.checkNotNull(appComponent.getApi(), "Cannot return null from a non-@Nullable component method");
  }
}
