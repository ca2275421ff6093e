/*
 * Wraps KeyModule.provide() as a Dagger Factory<Boolean>. create() returns one shared instance,
 * and get() boxes the constant true.
 */
package app.pribedor.v2.presentation.todos.lists;

import dagger.internal.Factory;

public final class TodoListsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TodoListsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TodoListsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder only when create() first touches it, so the single factory
   * instance is built once and lazily.
   */
  private static final class InstanceHolder {
    static final TodoListsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TodoListsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
