/*
 * Registers PribedorFiltersViewModel with Hilt's view model lookup through two map entries keyed
 * by its class. One binds the instance as a ViewModel, and the other marks the class as a known
 * Hilt view model in the key set.
 */
package app.pribedor.v2.presentation.components.filters;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class PribedorFiltersViewModel_HiltModules {
    private PribedorFiltersViewModel_HiltModules() {
    }

    @dagger.Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        /**
         * The entry is keyed by the class name string rather than by a Class object.
         */
        @Binds
        @IntoMap
        @LazyClassKey(PribedorFiltersViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel binds(PribedorFiltersViewModel vm);
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoMap
        @LazyClassKey(PribedorFiltersViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            // The constant value carries no meaning; only the presence of the entry counts.
            return true;
        }
    }
}
