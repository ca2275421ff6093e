/*
 * Registers KeyDatesViewModel with Hilt's ViewModel lookup through two Dagger modules. One binds
 * the instance into a class-keyed ViewModel map, and the other adds its class to the key set.
 */
package app.pribedor.v2.presentation.more.keydates;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class KeyDatesViewModel_HiltModules {
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(KeyDatesViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(KeyDatesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(KeyDatesViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Always true; the class key on this entry is what the key-set map gains.
      return true;
    }
  }

  private KeyDatesViewModel_HiltModules() {
  }
}
