/*
 * Dagger factory that builds the OkHttpClient: get() fetches the logging interceptor from its
 * provider and passes it to NetworkModule.provideOkHttpClient, rejecting null with
 * NullPointerException.
 */
package network.di.module;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OkHttpClientModuleFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;
  private final Provider<HttpLoggingInterceptor> interceptorProvider;
  public OkHttpClientModuleFactory(NetworkModule module, Provider<HttpLoggingInterceptor> interceptorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Every call yields a fresh client, since the module adds the interceptor to a new builder
    // each time.
    return Preconditions.checkNotNull(module.provideOkHttpClient(interceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(NetworkModule module, Provider<HttpLoggingInterceptor> interceptorProvider) {
    return new OkHttpClientModuleFactory(module, interceptorProvider);
  }
}
