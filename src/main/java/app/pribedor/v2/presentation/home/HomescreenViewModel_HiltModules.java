/*
 * Registers HomescreenViewModel by class key for Hilt's view model lookup. The outer class and
 * both modules have private constructors, so they serve only as annotated holders.
 */
package app.pribedor.v2.presentation.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class HomescreenViewModel_HiltModules {
  private HomescreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the view model to the qualified ViewModel map under its class key and reuses its
     * existing binding rather than a new provider method.
     */
    @Binds
    @IntoMap
    @LazyClassKey(HomescreenViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(HomescreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The constant true only marks the class key as present in the key set.
     */
    @Provides
    @IntoMap
    @LazyClassKey(HomescreenViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
