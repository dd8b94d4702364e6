/*
 * Dagger factory for BookObservableApi. get() obtains the ApiClient, MapManger and OkHttpClient
 * from their providers and hands all three to NetworkModule.provideApiService, rejecting a null
 * result with NullPointerException.
 */
package network.di.module;

import okhttp3.OkHttpClient;
import service.api.ApiClient;
import service.api.BookObservableApi;
import service.entity.map.MapManger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceModuleFactory implements Factory<BookObservableApi> {
  private final NetworkModule module;
  private final Provider<ApiClient> apiClientProvider;
  private final Provider<MapManger> mapManagerProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;
  public ApiServiceModuleFactory(NetworkModule module, Provider<ApiClient> apiClientProvider, Provider<MapManger> mapManagerProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
    this.mapManagerProvider = mapManagerProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public BookObservableApi get() {
    // All three providers are asked, in parameter order, on every call; nothing is cached in this
    // factory, so any reuse depends on the providers it was given.
    return Preconditions.checkNotNull(module.provideApiService(apiClientProvider.get(), mapManagerProvider.get(), okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory over the given module and providers on each call.
   */
  public static Factory<BookObservableApi> create(NetworkModule module, Provider<ApiClient> apiClientProvider, Provider<MapManger> mapManagerProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiServiceModuleFactory(module, apiClientProvider, mapManagerProvider, okHttpClientProvider);
  }
}
