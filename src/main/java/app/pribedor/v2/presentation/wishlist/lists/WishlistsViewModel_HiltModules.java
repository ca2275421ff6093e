/*
 * Registers WishlistsViewModel under its own class key in two Hilt maps. KeyModule adds a marker
 * entry to the key set, and BindsModule maps the same key to the view model exposed as a
 * ViewModel.
 */
package app.pribedor.v2.presentation.wishlist.lists;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class WishlistsViewModel_HiltModules {
  private WishlistsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WishlistsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The map entry works only as a marker: what matters is that the key is present, not that
      // the value is true.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WishlistsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(WishlistsViewModel vm);
  }
}
