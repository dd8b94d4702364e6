/*
 * Adapts the app component's Gson getter into a Factory so the login, SMS and bind-phone presenter
 * factories can take it; each get delegates to getGson and rejects a null result with a
 * NullPointerException.
 */
package novel.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the Gson instance of the application component to the fragment component.
 */
class GsonFactory implements Factory<Gson> {

  final FragmentComponent component;
  final FragmentComponent.FragmentComponentBuilder builder;
  private final NovelAppComponent appComponent;

  GsonFactory(FragmentComponent fragmentComponent, FragmentComponent.FragmentComponentBuilder builder) {
    this.component = fragmentComponent;
    this.builder = builder;
    this.appComponent = builder.appComponent;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(appComponent.getGson(),
        "Cannot return null from a non-@Nullable component method");
  }
}
