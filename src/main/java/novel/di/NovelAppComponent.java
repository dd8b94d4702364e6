/*
 * Declares the application-wide Dagger singleton graph, built from three modules, and exposes the
 * book API, Gson instance and image cache to dependent components.
 */
package novel.di;

import com.google.gson.Gson;
import com.x.mvp.component.AppComponent;
import com.x.mvp.di.module.AppModule;
import com.x.mvp.utils.GlideCatch;

import javax.inject.Singleton;

import dagger.Component;

import service.api.BookObservableApi;

@Singleton
@Component(modules = {AppModule.class, common.module.CommonModule.class,novel.di.module.AppModule.class})
public interface NovelAppComponent extends AppComponent {
    BookObservableApi getApi();
    Gson getGson();
    GlideCatch getGlideCache();

}
