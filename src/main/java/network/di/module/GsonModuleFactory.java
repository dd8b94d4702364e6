/*
 * Dagger factory whose get() returns the Gson from NetworkModule.provideGson, throwing
 * NullPointerException on null; it holds no Gson of its own.
 */
package network.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;



public final class GsonModuleFactory implements Factory<Gson> {
  private final NetworkModule module;

  public GsonModuleFactory(NetworkModule module) {
    this.module = module;

  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(NetworkModule module) {
    return new GsonModuleFactory(module);
  }
}
