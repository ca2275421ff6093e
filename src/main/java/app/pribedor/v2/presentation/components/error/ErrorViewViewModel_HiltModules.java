/*
 * Registers ErrorViewViewModel with Hilt's view model support through two Dagger modules. Both use
 * the same lazy class key, so the binding and its key-set entry stay paired.
 */
package app.pribedor.v2.presentation.components.error;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class ErrorViewViewModel_HiltModules {
  private ErrorViewViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ErrorViewViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ErrorViewViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ErrorViewViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
