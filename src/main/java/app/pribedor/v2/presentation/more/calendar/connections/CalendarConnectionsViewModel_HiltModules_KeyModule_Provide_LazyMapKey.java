/*
 * Gives the same class-name string key for the KeyModule map entry, paired with a typed
 * keepFieldType field.
 */
package app.pribedor.v2.presentation.more.calendar.connections;

public final class CalendarConnectionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.more.calendar.connections.CalendarConnectionsViewModel";

  static CalendarConnectionsViewModel keepFieldType = null;
}
