/*
 * Registers InviteesViewModel with Hilt. BindsModule puts the injected instance into the view
 * model map as a ViewModel, keyed lazily by class. KeyModule adds the same class key to the key
 * set.
 */
package app.pribedor.v2.presentation.calendar.component.invitees;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class InviteesViewModel_HiltModules {
  private InviteesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(InviteesViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(InviteesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(InviteesViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is a constant true; the entry exists to record the class key rather than to
      // carry data.
      return true;
    }
  }
}
