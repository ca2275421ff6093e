/*
 * Registers MutateTodoListViewModel with Hilt's view-model maps. BindsModule binds its class key
 * to the instance as a ViewModel, and KeyModule adds the same key to a key set so the key can be
 * found without creating the view model.
 */
package app.pribedor.v2.presentation.todos.lists.mutate;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class MutateTodoListViewModel_HiltModules {
  private MutateTodoListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MutateTodoListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MutateTodoListViewModel mutateTodoListViewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MutateTodoListViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
