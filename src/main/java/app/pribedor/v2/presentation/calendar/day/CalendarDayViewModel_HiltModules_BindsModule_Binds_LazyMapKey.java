/*
 * Holds the class name string used as the lazy map key for BindsModule's CalendarDayViewModel
 * entry.
 */
package app.pribedor.v2.presentation.calendar.day;

public final class CalendarDayViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static CalendarDayViewModel keepFieldType;

  public static String lazyClassKeyName = "app.pribedor.v2.presentation.calendar.day.CalendarDayViewModel";
}
