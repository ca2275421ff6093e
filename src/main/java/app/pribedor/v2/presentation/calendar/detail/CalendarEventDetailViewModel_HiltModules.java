/*
 * Registers CalendarEventDetailViewModel with Hilt under its class key. The view model is bound
 * into one map and true into a companion key-set map. Both entries use the same lazily named class
 * key.
 */
package app.pribedor.v2.presentation.calendar.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class CalendarEventDetailViewModel_HiltModules {
  /**
   * Private constructor, so this holder of the two modules is never instantiated.
   */
  private CalendarEventDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the injected view model as a ViewModel, keyed by its class, into the map tagged
     * HiltViewModelMap.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CalendarEventDetailViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CalendarEventDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes only the key: the constant true marks that an entry exists for this class.
     */
    @Provides
    @IntoMap
    @LazyClassKey(CalendarEventDetailViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
