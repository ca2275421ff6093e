/*
 * Registers CalendarConnectionsViewModel with Hilt's view-model map, keyed lazily by class.
 * BindsModule exposes the instance as a ViewModel under that key, and KeyModule adds the same key
 * to Hilt's key set with the value true.
 */
package app.pribedor.v2.presentation.more.calendar.connections;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class CalendarConnectionsViewModel_HiltModules {
  private CalendarConnectionsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CalendarConnectionsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CalendarConnectionsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CalendarConnectionsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
