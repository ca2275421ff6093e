/*
 * Registers DatePlannerViewModel with Hilt's view-model map: KeyModule adds its class key to the
 * key set, and BindsModule maps the same key to the injected instance, exposed as a ViewModel.
 */
package app.pribedor.v2.presentation.dateplanner;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class DatePlannerViewModel_HiltModules {
  private DatePlannerViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The boolean carries no meaning; only the key's presence in the set matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(DatePlannerViewModel.class)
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
    @LazyClassKey(DatePlannerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DatePlannerViewModel vm);
  }
}
