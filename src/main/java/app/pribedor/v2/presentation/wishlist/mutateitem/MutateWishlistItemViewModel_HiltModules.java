/*
 * Registers MutateWishlistItemViewModel with Hilt's view model map. One module binds the injected
 * instance under its class key, and the other adds the same key to the key set with a marker
 * value.
 */
package app.pribedor.v2.presentation.wishlist.mutateitem;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class MutateWishlistItemViewModel_HiltModules {
  private MutateWishlistItemViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the injected view model as a plain ViewModel, keyed lazily by its class name rather
     * than by a loaded Class object.
     */
    @Binds
    @IntoMap
    @LazyClassKey(MutateWishlistItemViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MutateWishlistItemViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MutateWishlistItemViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is only a marker, and what matters is that the key is present in the set.
      return true;
    }
  }
}
