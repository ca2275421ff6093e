/*
 * Gives the fully qualified class name of ConnectExternalCalendarButtonsViewModel as the string
 * key for the BindsModule map entry, with a field typed to that class.
 */
package app.pribedor.v2.presentation.more.calendar.connections.external;

public final class ConnectExternalCalendarButtonsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.more.calendar.connections.external.ConnectExternalCalendarButtonsViewModel";

  static ConnectExternalCalendarButtonsViewModel keepFieldType = null;
}
