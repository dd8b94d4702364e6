/*
 * Factory whose get returns the FragmentModule's fragment and throws NullPointerException if the
 * module returns null; create wraps a given module.
 */
package com.x.mvp.di.module;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentProvidesFactory implements Factory<Fragment> {
  private final FragmentModule module;

  public FragmentProvidesFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public Fragment get() {
    // Nothing is cached here; DaggerFragmentComponent adds caching by wrapping this in
    // DoubleCheck.
    return Preconditions.checkNotNull(module.provideFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Fragment> create(FragmentModule module) {
    return new FragmentProvidesFactory(module);
  }
}
