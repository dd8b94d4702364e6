package novel.di;

import com.x.mvp.di.module.ActivityModule;

import dagger.internal.Preconditions;

/**
 * Builder of an activity's graph as NovelApp asks for it, joined into {@link ActivityComponent}.
 */
public final class DaggerActivityComponent {

  private DaggerActivityComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private NovelAppComponent appComponent;

    private Builder() {}

    public NovelActivityComponent build() {
      // The two stored values are passed on as held; build itself checks neither one.
      return ActivityComponent.builder().setActivityModule(activityModule).setAppComponent(appComponent).build();
    }

    public Builder activityModule(ActivityModule activityModule) {
      // checkNotNull throws a NullPointerException at once for null, so a missing module fails
      // here rather than inside the graph.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(NovelAppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
