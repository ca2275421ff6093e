/*
 * Registers MutateWishlistViewModel under its class key in two Hilt maps. KeyModule adds a marker
 * to the key set, and BindsModule maps the same key to the instance typed as ViewModel.
 */
package app.pribedor.v2.presentation.wishlist.mutate;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class MutateWishlistViewModel_HiltModules {
  private MutateWishlistViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MutateWishlistViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the presence of the key in the set matters; the true value itself carries no meaning.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MutateWishlistViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MutateWishlistViewModel vm);
  }
}
