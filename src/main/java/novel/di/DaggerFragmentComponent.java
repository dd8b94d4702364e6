/*
 * Wraps a builder that collects a fragment module and the app graph, then passes both to
 * FragmentComponent's builder.
 */
package novel.di;

import com.x.mvp.di.module.FragmentModule;

import dagger.internal.Preconditions;

/**
 * Builder of a fragment's graph as NovelApp asks for it, joined into {@link FragmentComponent}.
 */
public final class DaggerFragmentComponent {

  private DaggerFragmentComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private FragmentModule fragmentModule;

    private NovelAppComponent appComponent;

    private Builder() {}

    public NovelFragmentComponent build() {
      // Neither stored value is checked here; both are passed on as held.
      return FragmentComponent.builder().setFragmentModule(fragmentModule).setAppComponent(appComponent).build();
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(NovelAppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
