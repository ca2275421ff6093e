/*
 * Registers TimezoneSearchViewModel in Hilt's view model map through two Dagger modules that use
 * the same lazy class key. KeyModule puts the key into the key set, and BindsModule maps that key
 * to the view model itself. The outer class only groups the two and cannot be instantiated.
 */
package app.pribedor.v2.presentation.components.timezone;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class TimezoneSearchViewModel_HiltModules {
  private TimezoneSearchViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TimezoneSearchViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean carries no data; the entry exists to place the class key in the
      // HiltViewModelMap.KeySet map.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model as a ViewModel, so the map hands it out under the supertype.
     */
    @Binds
    @IntoMap
    @LazyClassKey(TimezoneSearchViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TimezoneSearchViewModel vm);
  }
}
