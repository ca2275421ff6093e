package app.pribedor.v2.presentation.signin.email.code;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

/**
 * A class with static nested types ({@link BindsModule} and {@link KeyModule}) used to bind the
 * {@link ViewModel} into a map.
 */
public final class EnterSignInCodeViewModel_HiltModules {
  private EnterSignInCodeViewModel_HiltModules() {
  }

  /**
   * A module that binds the {@link ViewModel} into a map.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into a map keyed by its class, so a lookup by class can build it.
     */
    @Binds
    @IntoMap
    @LazyClassKey(EnterSignInCodeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(EnterSignInCodeViewModel vm);
  }

  /**
   * A module that provides the {@link ViewModel} class key into a map.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Stores true under the same class key. The value is constant and carries no data beyond the
     * key being present.
     */
    @Provides
    @IntoMap
    @LazyClassKey(EnterSignInCodeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
