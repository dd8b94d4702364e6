/*
 * Dagger factory whose get() asks NetworkModule.provideMapManager for a MapManger and throws
 * NullPointerException on null; as the module constructs a new instance, each get() yields a new
 * one.
 */
package network.di.module;

import service.entity.map.MapManger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;



public final class MapManagerModuleFactory implements Factory<MapManger> {
  private final NetworkModule module;

  public MapManagerModuleFactory(NetworkModule module) {
    this.module = module;

  }

  @Override
  public MapManger get() {
    return Preconditions.checkNotNull(module.provideMapManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MapManger> create(NetworkModule module) {
    return new MapManagerModuleFactory(module);
  }
}
