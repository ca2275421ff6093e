/*
 * Exposes KeyModule's constant true as a Factory<Boolean>. get delegates to provide, which calls
 * KeyModule.provide. create returns the single shared instance, because the factory holds no
 * state.
 */
package app.pribedor.v2.presentation.todos.component.header;

import dagger.internal.Factory;

public final class TodosHeaderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TodosHeaderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TodosHeaderViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder class delays creating the instance until create first touches it, relying on the JVM
   * initializing a class once, on first use.
   */
  private static final class InstanceHolder {
    static final TodosHeaderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TodosHeaderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
