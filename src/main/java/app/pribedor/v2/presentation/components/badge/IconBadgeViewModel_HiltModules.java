/*
 * Registers IconBadgeViewModel in Hilt's view-model map in two parts. BindsModule maps the class
 * key to the view model itself, exposed as a ViewModel. KeyModule adds the same class key with the
 * value true to the key set of view models that can be requested.
 */
package app.pribedor.v2.presentation.components.badge;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class IconBadgeViewModel_HiltModules {
  private IconBadgeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is a LazyClassKey, which pairs with the class-name string kept in the
     * BindsModule LazyMapKey holder.
     */
    @Binds
    @IntoMap
    @LazyClassKey(IconBadgeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(IconBadgeViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(IconBadgeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key matters in this entry; the value true carries no other data.
      return true;
    }
  }
}
