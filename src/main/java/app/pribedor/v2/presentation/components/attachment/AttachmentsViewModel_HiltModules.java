/*
 * Registers AttachmentsViewModel with Hilt's view-model lookup. BindsModule puts the instance into
 * the ViewModel map under its class key. KeyModule adds the same key to the key set that marks the
 * class as a Hilt view model.
 */
package app.pribedor.v2.presentation.components.attachment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class AttachmentsViewModel_HiltModules {
  private AttachmentsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AttachmentsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AttachmentsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AttachmentsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean only marks that the key is present. The key carries the meaning.
      return true;
    }
  }
}
