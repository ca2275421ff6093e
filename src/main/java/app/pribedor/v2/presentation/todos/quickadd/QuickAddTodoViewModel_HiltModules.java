/*
 * Registers QuickAddTodoViewModel with Hilt's view model maps through two Dagger modules that both
 * use the same LazyClassKey. KeyModule contributes an entry to the key-set map, and BindsModule
 * contributes the ViewModel binding under that key.
 */
package app.pribedor.v2.presentation.todos.quickadd;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class QuickAddTodoViewModel_HiltModules {
  private QuickAddTodoViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is the constant true, so the entry's only contribution is its key, the
     * QuickAddTodoViewModel class.
     */
    @Provides
    @IntoMap
    @LazyClassKey(QuickAddTodoViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Has no body: Dagger maps the key to whatever already provides QuickAddTodoViewModel, upcast
     * to ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(QuickAddTodoViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(QuickAddTodoViewModel vm);
  }
}
