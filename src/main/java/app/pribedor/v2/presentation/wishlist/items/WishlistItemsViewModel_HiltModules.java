/*
 * Makes the wishlist items view model available to Hilt's view model lookup. BindsModule puts the
 * instance into the map keyed by its class, and KeyModule puts true under the same key into the
 * key set.
 */
package app.pribedor.v2.presentation.wishlist.items;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class WishlistItemsViewModel_HiltModules {
  private WishlistItemsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WishlistItemsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(WishlistItemsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WishlistItemsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
