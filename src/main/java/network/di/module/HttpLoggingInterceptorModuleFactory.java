/*
 * Dagger factory whose get() calls NetworkModule.provideHttpLoggingInterceptor and rejects a null
 * result with NullPointerException.
 */
package network.di.module;

import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;



public final class HttpLoggingInterceptorModuleFactory implements Factory<HttpLoggingInterceptor> {
  private final NetworkModule module;

  public HttpLoggingInterceptorModuleFactory(NetworkModule module) {
    this.module = module;

  }

  @Override
  public HttpLoggingInterceptor get() {
    // No interceptor is kept here, and the module builds a new one each time, so every get()
    // yields a fresh one.
    return Preconditions.checkNotNull(module.provideHttpLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpLoggingInterceptor> create(NetworkModule module) {
    return new HttpLoggingInterceptorModuleFactory(module);
  }
}
