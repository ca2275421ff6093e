/*
 * Registers MainNavGraphViewModel with Hilt's view-model lookup through two Dagger modules. One
 * binds the view model into the map of ViewModel entries keyed by its class. The other adds a true
 * flag under the same key to Hilt's key set.
 */
package app.pribedor.v2.presentation.navgraph;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class MainNavGraphViewModel_HiltModules {
  private MainNavGraphViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MainNavGraphViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MainNavGraphViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MainNavGraphViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
