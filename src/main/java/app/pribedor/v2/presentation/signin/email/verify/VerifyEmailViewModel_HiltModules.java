/*
 * Declares two Dagger modules that register VerifyEmailViewModel with Hilt's view model maps, both
 * keyed by the class through LazyClassKey. KeyModule adds the class to the key set, and
 * BindsModule binds the instance as a ViewModel under that same key.
 */
package app.pribedor.v2.presentation.signin.email.verify;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class VerifyEmailViewModel_HiltModules {
  private VerifyEmailViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(VerifyEmailViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key entry matters here; the value true just marks that the class is present.
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(VerifyEmailViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(VerifyEmailViewModel vm);
  }
}
