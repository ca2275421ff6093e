/*
 * Supplies KeyModule's boolean to Dagger by delegating to KeyModule.provide, which returns true.
 * create returns one shared instance from InstanceHolder, which Java initializes only when the
 * holder class is first used.
 */
package app.pribedor.v2.presentation.more.calendar.connections;

import dagger.internal.Factory;

public final class CalendarConnectionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CalendarConnectionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CalendarConnectionsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final CalendarConnectionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CalendarConnectionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
