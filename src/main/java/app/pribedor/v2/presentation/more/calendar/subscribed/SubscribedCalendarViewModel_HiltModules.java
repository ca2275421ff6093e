/*
 * Registers SubscribedCalendarViewModel with Hilt's view model maps through two Dagger modules,
 * each keyed lazily by the view model class. One module adds the class to the key set, and the
 * other binds the concrete type as a ViewModel.
 */
package app.pribedor.v2.presentation.more.calendar.subscribed;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class SubscribedCalendarViewModel_HiltModules {
  /**
   * The constructor is private, so this holder is never instantiated; it only groups the nested
   * modules.
   */
  private SubscribedCalendarViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes the constant true under the class key. The value carries no information, and
     * only the key's presence marks the class.
     */
    @Provides
    @IntoMap
    @LazyClassKey(SubscribedCalendarViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Declares that the ViewModel entry under this key is satisfied by SubscribedCalendarViewModel
     * itself, with no adapter in between.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SubscribedCalendarViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SubscribedCalendarViewModel vm);
  }
}
