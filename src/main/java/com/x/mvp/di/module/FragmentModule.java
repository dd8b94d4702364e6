/*
 * Dagger module that keeps the Fragment given at construction and provides it as the
 * fragment-scoped Fragment binding.
 */
package com.x.mvp.di.module;

import androidx.fragment.app.Fragment;

import com.x.mvp.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {

    private final Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    @FragmentScope
    public Fragment provideFragment() {
        return fragment;
    }


}
