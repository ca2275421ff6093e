/*
 * Pairs CalendarViewModel's full class name, the BindsModule lazy key, with a field of that type.
 */
package app.pribedor.v2.presentation.calendar;

public final class CalendarViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.calendar.CalendarViewModel";

  static CalendarViewModel keepFieldType;
}
