/*
 * Dagger module that keeps the Application given at construction. It provides that Application and
 * a GlideCatch built from the injected Application, both marked @Singleton.
 */
package com.x.mvp.di.module;

import android.app.Application;

import com.x.mvp.utils.GlideCatch;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {
    private Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    public Application provideApplication() {
        return application;
    }


    @Provides
    @Singleton
    public GlideCatch provideGlideCatch(Application application) {
        return new GlideCatch(application);
    }


}
