package common.module;

import dagger.Module;

/** Bindings shared by the app's graphs; the novel graph needs none beyond its other modules. */
@Module
public class CommonModule {
}
