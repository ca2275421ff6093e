/*
 * Serves the constant key-set entry for WithFeatureToggleViewModel as a Dagger factory, and every
 * caller shares one stateless instance.
 */
package app.pribedor.v2.presentation.components.feature;

import dagger.internal.Factory;

public final class WithFeatureToggleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        // Boxes the primitive result to fit Factory<Boolean>.
        return provide();
    }

    public static WithFeatureToggleViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return WithFeatureToggleViewModel_HiltModules.KeyModule.provide();
    }

    /**
     * INSTANCE is built when create() first touches this holder, and JVM class initialisation
     * makes that happen once, even across threads.
     */
    private static final class InstanceHolder {
        static final WithFeatureToggleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WithFeatureToggleViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
