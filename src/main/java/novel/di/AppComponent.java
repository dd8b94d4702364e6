/*
 * Holds the application-wide object graph: the Application, Gson, the Glide cache helper and a
 * network stack ending in BookObservableApi. AppComponentBuilder requires an AppModule and a
 * NetworkModule. initialize then wraps every module factory in DoubleCheck, so each object is
 * built lazily on its first get and reused afterwards. Dependencies run from the logging
 * interceptor to OkHttpClient to ApiClient, and the API provider combines ApiClient, MapManger and
 * the same OkHttpClient.
 */
package novel.di;

import android.app.Application;

import com.google.gson.Gson;
import com.x.mvp.di.module.AppApplicationFactory;
import com.x.mvp.di.module.AppGlideCatchFactory;
import com.x.mvp.di.module.AppModule;
import com.x.mvp.utils.GlideCatch;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import network.di.module.ApiClientModuleFactory;
import network.di.module.ApiServiceModuleFactory;
import network.di.module.GsonModuleFactory;
import network.di.module.HttpLoggingInterceptorModuleFactory;
import network.di.module.MapManagerModuleFactory;
import network.di.module.NetworkModule;
import network.di.module.OkHttpClientModuleFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import service.api.ApiClient;
import service.api.BookObservableApi;
import service.entity.map.MapManger;

/***
 * AppComponent<br>
 * 全局单例的Component
 */
public final class AppComponent implements NovelAppComponent {
    private Provider<Application> appProvider;
    
    private Provider<Gson> gsonProvider;
    
    private Provider<GlideCatch> glideCatchProvider;
    
    private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
    
    private Provider<OkHttpClient> okHttpClientProvider;
    
    private Provider<ApiClient> apiClientProvider;
    
    private Provider<MapManger> mapManagerProvider;
    
    private Provider<BookObservableApi> apiProvider;
    
    /**
     * Providers are assigned in dependency order because each create call captures the current
     * field value; for example okHttpClientProvider must exist before apiClientProvider and
     * apiProvider take it, or they would receive null.
     */
    private void initialize(final AppComponentBuilder builder) {
        this.appProvider = DoubleCheck.provider(AppApplicationFactory.create(builder.appModule));
        this.gsonProvider = DoubleCheck.provider(GsonModuleFactory.create(builder.networkModule));
        // Depends on appProvider, so the first request for the cache also creates the Application
        // binding if it was not yet requested.
        this.glideCatchProvider = DoubleCheck.provider(AppGlideCatchFactory.create(builder.appModule, appProvider));
        this.loggingInterceptorProvider = DoubleCheck.provider(HttpLoggingInterceptorModuleFactory.create(builder.networkModule));
        this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientModuleFactory.create(builder.networkModule, loggingInterceptorProvider));
        this.apiClientProvider = DoubleCheck.provider(ApiClientModuleFactory.create(builder.networkModule, okHttpClientProvider));
        this.mapManagerProvider = DoubleCheck.provider(MapManagerModuleFactory.create(builder.networkModule));
        // The API and ApiClient share one cached OkHttpClient, since both receive the same
        // okHttpClientProvider.
        this.apiProvider = DoubleCheck.provider(ApiServiceModuleFactory.create(builder.networkModule, apiClientProvider, mapManagerProvider, okHttpClientProvider));
    }
    
    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }
    
    /**
     * The first call builds the whole network chain behind the API; later calls return the same
     * object, which the adapter factories reach through NovelAppComponent.getApi.
     */
    @Override
    public BookObservableApi getApi() {
        return apiProvider.get();
    }
    
    @Override
    public Gson getGson() {
        return gsonProvider.get();
    }
    
    @Override
    public GlideCatch getGlideCache() {
        return glideCatchProvider.get();
    }
    
    private AppComponent(AppComponentBuilder builder) {
        initialize(builder);
    }
    
    @Override
    public Application getApplication() {
        return appProvider.get();
    }
    
    public static final class AppComponentBuilder {
        private AppComponentBuilder() {
        }
        
        /**
         * Checks appModule before networkModule, so with both unset the message names AppModule;
         * the result is typed as the NovelAppComponent interface.
         */
        public NovelAppComponent build() {
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            if (networkModule == null) {
                throw new IllegalStateException(NetworkModule.class.getCanonicalName()
                    + " must be set");
            }
            return new AppComponent(this);
        }
        
        public AppComponentBuilder setAppModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }
        
        public AppComponentBuilder setNetworkModule(NetworkModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }
        
        /**
         * Accepts the novel.di.module AppModule only to reject null and otherwise ignores it, so
         * calling it does not satisfy build's appModule requirement.
         */
        @Deprecated
        public AppComponentBuilder setAppModule(novel.di.module.AppModule appModule) {
            Preconditions.checkNotNull(appModule);
            return this;
        }
        
        private AppModule appModule;
        
        private NetworkModule networkModule;
    }
}
