/*
 * Registers InvitePartnerViewModel with Hilt's view model maps: BindsModule puts the view model
 * itself into the map under its class key, and KeyModule adds a true entry under the same key to
 * the key set marking it as Hilt-provided.
 */
package app.pribedor.v2.presentation.invite;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class InvitePartnerViewModel_HiltModules {
  private InvitePartnerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(InvitePartnerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(InvitePartnerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(InvitePartnerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
