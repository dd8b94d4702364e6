/*
 * Dagger module that keeps the Activity passed at construction and provides it as the
 * activity-scoped Activity binding.
 */
package com.x.mvp.di.module;

import android.app.Activity;

import com.x.mvp.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    @ActivityScope
    public Activity provideActivity() {
        return activity;
    }
    
}
