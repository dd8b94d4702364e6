/*
 * Factory whose get returns the ActivityModule's activity and throws NullPointerException if the
 * module returns null; create wraps a given module.
 */
package com.x.mvp.di.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityProvidesFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityProvidesFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    // Nothing is cached here; DaggerActivityComponent adds caching by wrapping this in
    // DoubleCheck.
    return Preconditions.checkNotNull(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Activity> create(ActivityModule module) {
    return new ActivityProvidesFactory(module);
  }
}
