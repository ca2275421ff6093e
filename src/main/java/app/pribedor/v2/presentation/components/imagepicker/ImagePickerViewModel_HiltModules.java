/*
 * Registers ImagePickerViewModel with Hilt's view-model maps under a lazy class key. BindsModule
 * maps that key to the injected instance typed as ViewModel, and KeyModule puts the same key into
 * the key set.
 */
package app.pribedor.v2.presentation.components.imagepicker;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class ImagePickerViewModel_HiltModules {
  private ImagePickerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ImagePickerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ImagePickerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ImagePickerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value only marks that the key is present; the key itself carries the information.
      return true;
    }
  }
}
