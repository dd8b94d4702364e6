/*
 * Factory whose get returns the AppModule's Application and throws NullPointerException if the
 * module returns null; create wraps a given module.
 */
package com.x.mvp.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppApplicationFactory implements Factory<Application> {
  private final AppModule module;

  public AppApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    // Nothing is cached here; DaggerAppComponent adds caching by wrapping this in DoubleCheck.
    return Preconditions.checkNotNull(module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Application> create(AppModule module) {
    return new AppApplicationFactory(module);
  }
}
