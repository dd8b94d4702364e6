/*
 * Implements AppComponent. Its builder requires an AppModule and throws IllegalStateException from
 * build without one; the constructor wraps the module's Application factory in DoubleCheck, so
 * getApplication returns one cached instance.
 */
package com.x.mvp.component;

import android.app.Application;

import com.x.mvp.di.module.AppApplicationFactory;
import com.x.mvp.di.module.AppModule;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Application> applicationProvider;

  private void initialize(final DaggerAppComponentBuilder builder) {

    // DoubleCheck provides the single instance declared by @Singleton on provideApplication.
    this.applicationProvider = DoubleCheck.provider(AppApplicationFactory.create(builder.appModule));
  }

  public static DaggerAppComponentBuilder builder() {
    return new DaggerAppComponentBuilder();
  }

  private DaggerAppComponent(DaggerAppComponentBuilder builder) {

    initialize(builder);
  }

  @Override
  public Application getApplication() {
    return applicationProvider.get();
  }

  public static final class DaggerAppComponentBuilder {
    private AppModule appModule;

    private DaggerAppComponentBuilder() {}

    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public DaggerAppComponentBuilder setAppModule(AppModule appModule) {
      // Null is rejected here with a NullPointerException, before build ever sees it.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
