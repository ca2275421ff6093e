package app.pribedor.v2.presentation.todos.entries;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holder for the two modules only. The private constructor keeps it from being instantiated.
 */
public final class TodosViewModel_HiltModules {
  private TodosViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @LazyClassKey(TodosViewModel.class)
    @IntoMap
    @HiltViewModelMap
    public abstract ViewModel binds(TodosViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Maps the same key to true, so both modules must use the identical key for the entry to
     * match.
     */
    @Provides
    @LazyClassKey(TodosViewModel.class)
    @IntoMap
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
