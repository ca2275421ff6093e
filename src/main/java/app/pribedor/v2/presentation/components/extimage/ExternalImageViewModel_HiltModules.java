/*
 * Registers ExternalImageViewModel with Hilt's view model support. One Dagger module binds the
 * class into the class-keyed ViewModel map, and the other adds the same key to Hilt's key set with
 * the value true.
 */
package app.pribedor.v2.presentation.components.extimage;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class ExternalImageViewModel_HiltModules {
  private ExternalImageViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ExternalImageViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ExternalImageViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ExternalImageViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
