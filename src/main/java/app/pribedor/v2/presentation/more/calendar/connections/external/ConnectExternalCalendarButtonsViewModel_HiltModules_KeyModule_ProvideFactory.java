/*
 * Supplies KeyModule's boolean by delegating to KeyModule.provide, which returns true. create
 * returns one shared instance from InstanceHolder, which Java initializes only when the holder
 * class is first used, so every call gets the same object.
 */
package app.pribedor.v2.presentation.more.calendar.connections.external;

import dagger.internal.Factory;

public final class ConnectExternalCalendarButtonsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ConnectExternalCalendarButtonsViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ConnectExternalCalendarButtonsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ConnectExternalCalendarButtonsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConnectExternalCalendarButtonsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
