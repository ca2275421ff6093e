/*
 * Wraps KeyModule.provide() as a Factory<Boolean>; get() boxes that result, so every call yields
 * true.
 */
package app.pribedor.v2.presentation.calendar.month;

import dagger.internal.Factory;

public final class CalendarMonthViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CalendarMonthViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CalendarMonthViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: the JVM creates the single shared factory once, on the first create() call.
   */
  private static final class InstanceHolder {
    static final CalendarMonthViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CalendarMonthViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
