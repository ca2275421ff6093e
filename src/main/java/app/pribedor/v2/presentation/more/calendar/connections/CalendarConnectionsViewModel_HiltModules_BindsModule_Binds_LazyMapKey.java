/*
 * Gives the fully qualified class name of CalendarConnectionsViewModel as the string key for the
 * BindsModule map entry; keepFieldType refers to the class by type.
 */
package app.pribedor.v2.presentation.more.calendar.connections;

public final class CalendarConnectionsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.more.calendar.connections.CalendarConnectionsViewModel";

  static CalendarConnectionsViewModel keepFieldType = null;
}
