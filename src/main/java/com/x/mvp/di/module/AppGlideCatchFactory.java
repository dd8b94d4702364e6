/*
 * Factory whose get asks the AppModule's provideGlideCatch for a GlideCatch, passing the
 * Application taken from the supplied provider. It throws NullPointerException if the module
 * returns null.
 */
package com.x.mvp.di.module;

import android.app.Application;

import com.x.mvp.utils.GlideCatch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppGlideCatchFactory implements Factory<GlideCatch> {
  private final AppModule module;
  private final Provider<Application> applicationProvider;

  public AppGlideCatchFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GlideCatch get() {
    // Nothing is cached here, and provideGlideCatch constructs a new GlideCatch on each call, so
    // repeated get calls return distinct objects.
    return Preconditions.checkNotNull(module.provideGlideCatch(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GlideCatch> create(AppModule module, Provider<Application> applicationProvider) {
    return new AppGlideCatchFactory(module, applicationProvider);
  }
}
