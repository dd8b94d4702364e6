package http.di.module;

import android.app.Application;

import dagger.Module;

import network.di.module.NetworkModule;

/**
 * The network module under the name NovelApp builds it by (see NetworkModule).
 */
@Module
public class HttpModule extends NetworkModule {
    public HttpModule(Application application) {
        super(application);
    }
}
