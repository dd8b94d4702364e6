/*
 * Supplies the network objects to Dagger: the interceptor goes into the OkHttpClient, the client
 * into the ApiClient, and that ApiClient is handed out again as BookObservableApi. Each method is
 * @Singleton-scoped, so a component holds one of each.
 */
package network.di.module;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import service.api.ApiClient;
import service.api.BookObservableApi;
import service.entity.map.MapManger;

/**
 * The network graph: Gson, the logging interceptor, the OkHttp client, the novel API client and
 * the source mappers. The API the screens use is the ApiClient itself.
 */
@Module
public class NetworkModule {
    /**
     * Kept only to pass to ApiClient.getInstance.
     */
    private final Application application;

    public NetworkModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    public Gson provideGson() {
        return new Gson();
    }

    @Provides
    @Singleton
    public HttpLoggingInterceptor provideHttpLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BASIC logs each request and response line with its size, not headers or bodies.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return interceptor;
    }

    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient(HttpLoggingInterceptor interceptor) {
        // Added with addInterceptor, so it runs once per call, around redirects and retries rather
        // than for each of them.
        return new OkHttpClient.Builder().addInterceptor(interceptor).build();
    }

    @Provides
    @Singleton
    public ApiClient provideApiClient(OkHttpClient okHttpClient) {
        return ApiClient.getInstance(okHttpClient, application);
    }

    @Provides
    @Singleton
    public MapManger provideMapManager() {
        return new MapManger();
    }

    @Provides
    @Singleton
    public BookObservableApi provideApiService(ApiClient apiClient, MapManger mapManger, OkHttpClient okHttpClient) {
        return apiClient;
    }
}
