/*
 * Serves KeyModule's constant true through the Factory interface; get and provide both delegate to
 * KeyModule.provide. create hands out one shared instance that the holder class builds on first
 * use, which works because the factory keeps no state.
 */
package app.pribedor.v2.presentation.todos.entries;

import dagger.internal.Factory;

public final class TodosViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TodosViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TodosViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final TodosViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TodosViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
