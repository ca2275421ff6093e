/*
 * Registers EmailForwardingViewModel with Hilt's ViewModel lookup through two Dagger modules. One
 * binds the instance into a class-keyed map of ViewModels, and the other records the class in a
 * key set.
 */
package app.pribedor.v2.presentation.more.emailforwarding;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class EmailForwardingViewModel_HiltModules {
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(EmailForwardingViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(EmailForwardingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EmailForwardingViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Always true; the class key on this entry is what the key-set map gains.
      return true;
    }
  }

  private EmailForwardingViewModel_HiltModules() {
  }
}
