/*
 * Registers WorkHoursViewModel in Hilt's view model maps under a lazy class key. BindsModule maps
 * that key to the instance as a ViewModel. KeyModule puts the same key into the key set with the
 * value true.
 */
package app.pribedor.v2.presentation.more.workhours;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class WorkHoursViewModel_HiltModules {
  private WorkHoursViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WorkHoursViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(WorkHoursViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The constant true carries no data, since only the key's presence in the set matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(WorkHoursViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
