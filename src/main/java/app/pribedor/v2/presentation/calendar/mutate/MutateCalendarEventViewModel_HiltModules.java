/*
 * Registers MutateCalendarEventViewModel with Hilt under a lazy class key: BindsModule puts the
 * instance into the ViewModel map, while KeyModule puts true into the key set map so that the
 * class is listed as available.
 */
package app.pribedor.v2.presentation.calendar.mutate;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class MutateCalendarEventViewModel_HiltModules {
  private MutateCalendarEventViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MutateCalendarEventViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MutateCalendarEventViewModel vm);
  }

  /**
   * KeyModule's value carries no data; only the presence of its key in the key set matters.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MutateCalendarEventViewModel.class)
    @SuppressWarnings("unchecked")
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return Boolean.TRUE.booleanValue();
    }
  }
}
