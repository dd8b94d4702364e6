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

    private AppComponent2 appComponent;

    private Builder() {}

    public ActivityComponent2 build() {
      return ActivityComponent.builder().setActivityModule(activityModule).setAppComponent(appComponent).build();
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
