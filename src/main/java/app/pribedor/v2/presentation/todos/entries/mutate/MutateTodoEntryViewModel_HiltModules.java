/*
 * Registers MutateTodoEntryViewModel with Hilt's view model lookup. BindsModule adds the instance
 * to the map of ViewModel bindings under a lazy class key. KeyModule adds the constant true to the
 * key set under that same class key, and the two entries are tied together only by sharing it.
 */
package app.pribedor.v2.presentation.todos.entries.mutate;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class MutateTodoEntryViewModel_HiltModules {
  private MutateTodoEntryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @LazyClassKey(MutateTodoEntryViewModel.class)
    @IntoMap
    @HiltViewModelMap
    public abstract ViewModel binds(MutateTodoEntryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @LazyClassKey(MutateTodoEntryViewModel.class)
    @IntoMap
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
