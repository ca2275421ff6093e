/*
 * Supplies the constant true from KeyModule.provide through Dagger's Factory interface, using one
 * shared stateless instance.
 */
package app.pribedor.v2.presentation.calendar.detail;

import dagger.internal.Factory;

public final class CalendarEventDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CalendarEventDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CalendarEventDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder on the first create call, which creates the single instance
   * lazily.
   */
  private static final class InstanceHolder {
    static final CalendarEventDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CalendarEventDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
