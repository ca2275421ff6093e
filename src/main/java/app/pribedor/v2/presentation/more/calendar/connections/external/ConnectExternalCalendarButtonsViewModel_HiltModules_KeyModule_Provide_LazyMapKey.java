/*
 * Gives the same class-name string key for the KeyModule map entry, with a field typed to
 * ConnectExternalCalendarButtonsViewModel.
 */
package app.pribedor.v2.presentation.more.calendar.connections.external;

public final class ConnectExternalCalendarButtonsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.more.calendar.connections.external.ConnectExternalCalendarButtonsViewModel";

  static ConnectExternalCalendarButtonsViewModel keepFieldType = null;
}
