/*
 * Dagger factory that builds the ApiClient by asking its provider for the OkHttpClient and passing
 * it to NetworkModule.provideApiClient.
 */
package network.di.module;

import okhttp3.OkHttpClient;
import service.api.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiClientModuleFactory implements Factory<ApiClient> {
  private final NetworkModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;
  public ApiClientModuleFactory(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ApiClient get() {
    // Keeps no instance: each get() calls the module again, and a null result throws
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(module.provideApiClient(okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiClient> create(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiClientModuleFactory(module, okHttpClientProvider);
  }
}
