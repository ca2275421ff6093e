/*
 * Adds ConnectExternalCalendarButtonsViewModel to Hilt's view-model map under a lazy class key.
 * BindsModule exposes the instance as a ViewModel, and KeyModule records the same key in Hilt's
 * key set with the value true.
 */
package app.pribedor.v2.presentation.more.calendar.connections.external;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class ConnectExternalCalendarButtonsViewModel_HiltModules {
  private ConnectExternalCalendarButtonsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ConnectExternalCalendarButtonsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ConnectExternalCalendarButtonsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ConnectExternalCalendarButtonsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
