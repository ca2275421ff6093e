/*
 * Registers EventAttachmentViewModel with Hilt's view-model lookup: BindsModule adds it under its
 * class key to the map of ViewModel bindings, and KeyModule adds the same class key to the key
 * set.
 */
package app.pribedor.v2.presentation.chat.attachment.event;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class EventAttachmentViewModel_HiltModules {
  private EventAttachmentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(EventAttachmentViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(EventAttachmentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EventAttachmentViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is only a marker; what counts is that the key is present.
      return true;
    }
  }
}
