/*
 * Serves the constant key-set entry for PribedorFiltersViewModel as a Dagger factory, and every
 * caller shares one instance that holds no state.
 */
package app.pribedor.v2.presentation.components.filters;

import dagger.internal.Factory;

public final class PribedorFiltersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        // Boxes the primitive result so it fits Factory<Boolean>.
        return provide();
    }

    public static PribedorFiltersViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return PribedorFiltersViewModel_HiltModules.KeyModule.provide();
    }

    /**
     * INSTANCE is created the first time create() touches this holder, and JVM class
     * initialisation ensures it is created once, even across threads.
     */
    private static final class InstanceHolder {
        static final PribedorFiltersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PribedorFiltersViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
