/*
 * Registers EventEntryBlockViewModel with Hilt's view-model map in two parts. BindsModule maps the
 * class key to the instance as a ViewModel, and KeyModule adds the same class key to a key set.
 * Both use a lazy class key, so the entries are matched by class name.
 */
package app.pribedor.v2.presentation.alerts.entry.event;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class EventEntryBlockViewModel_HiltModules {
  private EventEntryBlockViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(EventEntryBlockViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(EventEntryBlockViewModel viewmodel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EventEntryBlockViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is constant, so what the key set records is the entry's key rather than any
      // choice made here.
      return true;
    }
  }
}
