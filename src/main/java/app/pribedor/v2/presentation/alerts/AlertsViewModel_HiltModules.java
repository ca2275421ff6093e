/*
 * Registers AlertsViewModel with Hilt's view-model map through two Dagger modules. KeyModule adds
 * a true entry under the class key to the key set, and BindsModule maps the same key to the
 * injected AlertsViewModel as a ViewModel.
 */
package app.pribedor.v2.presentation.alerts;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class AlertsViewModel_HiltModules {
  private AlertsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AlertsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AlertsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AlertsViewModel vm);
  }
}
