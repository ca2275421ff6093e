package app.pribedor.v2.presentation.todos.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

/**
 * Only a holder for the two modules below; the private constructor keeps it from being
 * instantiated.
 */
public final class TodoDetailViewModel_HiltModules {
  private TodoDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TodoDetailViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TodoDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Puts a value under the same class-name key; the value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(TodoDetailViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
