/*
 * Registers ScheduleDayViewModel in Hilt's view-model map in two parts: BindsModule maps the class
 * key to the view model binding, and KeyModule adds the same key, with the value true, to the key
 * set.
 */
package app.pribedor.v2.presentation.schedule;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class ScheduleDayViewModel_HiltModules {
  private ScheduleDayViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * A binding rather than a provider method, so the map entry reuses whatever binding supplies
     * ScheduleDayViewModel, such as ScheduleDayViewModel_Factory.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ScheduleDayViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ScheduleDayViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ScheduleDayViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
