/*
 * Registers AlertEntryViewModel with Hilt's view-model map in two Dagger modules. KeyModule
 * contributes true under the lazy class key into the key set, and BindsModule maps that same key
 * to the injected AlertEntryViewModel as a ViewModel. The outer class only holds these two
 * modules.
 */
package app.pribedor.v2.presentation.alerts.components;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class AlertEntryViewModel_HiltModules {
  private AlertEntryViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AlertEntryViewModel.class)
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
    @LazyClassKey(AlertEntryViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AlertEntryViewModel vm);
  }
}
