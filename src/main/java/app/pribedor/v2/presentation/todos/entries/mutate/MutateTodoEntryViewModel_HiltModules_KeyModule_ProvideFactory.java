/*
 * Exposes KeyModule's constant true through the Factory interface; get and provide both delegate
 * to KeyModule.provide. create returns one shared instance that the holder class builds on first
 * use, which suffices because the factory keeps no state.
 */
package app.pribedor.v2.presentation.todos.entries.mutate;

import dagger.internal.Factory;

public final class MutateTodoEntryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MutateTodoEntryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MutateTodoEntryViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final MutateTodoEntryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MutateTodoEntryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
