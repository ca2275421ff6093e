/*
 * Holds CalendarMonthViewModel's fully qualified name as the string key matching BindsModule's
 * @LazyClassKey binding.
 */
package app.pribedor.v2.presentation.calendar.month;

public final class CalendarMonthViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.calendar.month.CalendarMonthViewModel";

  static CalendarMonthViewModel keepFieldType;
}
