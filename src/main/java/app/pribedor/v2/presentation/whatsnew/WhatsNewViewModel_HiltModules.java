/*
 * Registers WhatsNewViewModel with Hilt's view model map: BindsModule binds the class as a
 * ViewModel under a lazy class key, and KeyModule adds the same key to the key set that marks it
 * as an injectable Hilt view model.
 */
package app.pribedor.v2.presentation.whatsnew;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class WhatsNewViewModel_HiltModules {
  private WhatsNewViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(
        WhatsNewViewModel.class
    )
    @HiltViewModelMap
    public abstract ViewModel binds(WhatsNewViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        WhatsNewViewModel.class
    )
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is not read for meaning; only the key's presence in the set matters.
      return true;
    }
  }
}
