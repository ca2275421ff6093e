/*
 * Registers CalendarDayViewModel with Hilt. BindsModule puts the injected instance into the view
 * model map as a ViewModel, keyed lazily by class. KeyModule adds that class key to the key set.
 */
package app.pribedor.v2.presentation.calendar.day;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class CalendarDayViewModel_HiltModules {
  private CalendarDayViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CalendarDayViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CalendarDayViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CalendarDayViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // A constant true marks the key's presence; the value carries no other data.
      return true;
    }
  }
}
