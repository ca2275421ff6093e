/*
 * Registers ShortcutsSettingsViewModel in Hilt's view model maps under a lazy class key.
 * BindsModule maps that key to the instance, typed as ViewModel. KeyModule adds the same key to
 * the key set with the value true.
 */
package app.pribedor.v2.presentation.more.shortcuts;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class ShortcutsSettingsViewModel_HiltModules {
  private ShortcutsSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ShortcutsSettingsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ShortcutsSettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is constant, so only the presence of the key in the set carries meaning.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ShortcutsSettingsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
