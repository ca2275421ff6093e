/*
 * Wraps KeyModule.provide() as a Factory<Boolean>, and get() boxes its true result. create()
 * always returns the one instance held in InstanceHolder, which the JVM creates on first access.
 */
package app.pribedor.v2.presentation.todos.detail;

import dagger.internal.Factory;

public final class TodoDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TodoDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TodoDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final TodoDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TodoDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
