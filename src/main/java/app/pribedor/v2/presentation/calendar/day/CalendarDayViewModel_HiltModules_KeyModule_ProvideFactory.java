/*
 * Exposes KeyModule's constant true as a Dagger Factory. get and provide both delegate to
 * KeyModule.provide, and create returns one shared factory instance.
 */
package app.pribedor.v2.presentation.calendar.day;

import dagger.internal.Factory;

public final class CalendarDayViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CalendarDayViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class loads on first use, so the single instance is created lazily and only once.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CalendarDayViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final CalendarDayViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CalendarDayViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
