/*
 * Registers HomePhotoUploaderViewModel by class key for Hilt's view model lookup. The private
 * constructors keep the outer class and both modules as annotated holders only.
 */
package app.pribedor.v2.presentation.home.photo;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class HomePhotoUploaderViewModel_HiltModules {
  private HomePhotoUploaderViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the view model to the qualified ViewModel map under its class key, reusing its existing
     * binding.
     */
    @Binds
    @IntoMap
    @LazyClassKey(HomePhotoUploaderViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(HomePhotoUploaderViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The constant true only records that the class key belongs in the key set.
     */
    @Provides
    @IntoMap
    @LazyClassKey(HomePhotoUploaderViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
