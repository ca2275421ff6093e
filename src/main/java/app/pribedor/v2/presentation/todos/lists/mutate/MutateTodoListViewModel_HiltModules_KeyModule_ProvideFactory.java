/*
 * Exposes KeyModule.provide() as a Dagger Factory<Boolean>. create() returns one shared instance,
 * and get() returns the constant true in boxed form.
 */
package app.pribedor.v2.presentation.todos.lists.mutate;

import dagger.internal.Factory;

public final class MutateTodoListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MutateTodoListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MutateTodoListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM loads this holder on the first create() call, so exactly one factory instance is made,
   * lazily and once.
   */
  private static final class InstanceHolder {
    static final MutateTodoListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MutateTodoListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
