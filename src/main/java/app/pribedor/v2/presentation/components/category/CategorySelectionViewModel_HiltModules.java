/*
 * Registers CategorySelectionViewModel in Hilt's view-model map. BindsModule maps the class key to
 * the view model, exposed as a ViewModel. KeyModule puts the same key into the key set with the
 * value true, marking the class as one that can be requested.
 */
package app.pribedor.v2.presentation.components.category;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class CategorySelectionViewModel_HiltModules {
  private CategorySelectionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keyed with a LazyClassKey, matched by the class-name string in the BindsModule LazyMapKey
     * holder.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CategorySelectionViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CategorySelectionViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CategorySelectionViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The entry exists only for its key; true is a fixed marker value.
      return true;
    }
  }
}
