/*
 * Registers ChatScreenViewModel with the Hilt view model maps in two parts: BindsModule puts the
 * instance into the ViewModel map under its class key, and KeyModule puts the same key into the
 * key set.
 */
package app.pribedor.v2.presentation.chat;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

/**
 * Hosts the hilt modules for the {@link ChatScreenViewModel}.
 */
public final class ChatScreenViewModel_HiltModules {
  private ChatScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }
    @Binds
    @IntoMap
    @LazyClassKey(ChatScreenViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ChatScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value true only marks that the key is present; the class key is what a lookup uses.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ChatScreenViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
