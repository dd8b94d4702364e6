/*
 * Dagger module that keeps the Application handed to its constructor, without declaring any
 * bindings.
 */
package novel.di.module;

import android.app.Application;

import dagger.Module;

@Module
public class AppModule {
    private Application application;

    public AppModule(Application application){
        this.application=application;
    }
}
