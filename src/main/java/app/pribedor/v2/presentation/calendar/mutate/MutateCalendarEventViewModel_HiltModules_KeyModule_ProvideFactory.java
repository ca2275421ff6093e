/*
 * Adapts KeyModule.provide() to Dagger's Factory<Boolean>, so get() and the static provide() both
 * always return true.
 */
package app.pribedor.v2.presentation.calendar.mutate;

import dagger.internal.Factory;

public final class MutateCalendarEventViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns the same instance on every call; the factory has no fields, so sharing it changes no
   * behavior.
   */
  public static MutateCalendarEventViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MutateCalendarEventViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final MutateCalendarEventViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MutateCalendarEventViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
