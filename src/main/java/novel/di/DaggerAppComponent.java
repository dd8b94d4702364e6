/*
 * Wraps a builder that collects the app, http and novel modules and passes them on to
 * AppComponent's builder. Each setter rejects null.
 */
package novel.di;

import com.x.mvp.di.module.AppModule;

import dagger.internal.Preconditions;

import http.di.module.HttpModule;

/**
 * Builder of the application graph NovelApp asks for: the app module, the http (network) module and
 * the novel module, joined into {@link AppComponent}.
 */
public final class DaggerAppComponent {

  private DaggerAppComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private novel.di.module.AppModule novelAppModule;

    private Builder() {}

    public NovelAppComponent build() {
      // Only the novel module is required. Building without it throws an IllegalStateException
      // that names the module's class.
      if (novelAppModule == null) {
        throw new IllegalStateException(novel.di.module.AppModule.class.getCanonicalName() + " must be set");
      }
      // The app and http modules are passed on as held, so they may still be null if never set.
      return AppComponent.builder().setAppModule(appModule).setNetworkModule(httpModule)
          .setAppModule(novelAppModule).build();
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }

    public Builder novelAppModule(novel.di.module.AppModule novelAppModule) {
      this.novelAppModule = Preconditions.checkNotNull(novelAppModule);
      return this;
    }
  }
}
