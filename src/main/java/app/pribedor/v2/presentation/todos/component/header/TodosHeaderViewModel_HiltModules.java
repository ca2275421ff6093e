package app.pribedor.v2.presentation.todos.component.header;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class TodosHeaderViewModel_HiltModules {
  private TodosHeaderViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model as a ViewModel map value keyed by its class, without a
     * separate construction method.
     */
    @Binds
    @IntoMap
    @LazyClassKey(TodosHeaderViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TodosHeaderViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The true value carries no information. It only makes the class key present in the key set.
     */
    @Provides
    @IntoMap
    @LazyClassKey(TodosHeaderViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
