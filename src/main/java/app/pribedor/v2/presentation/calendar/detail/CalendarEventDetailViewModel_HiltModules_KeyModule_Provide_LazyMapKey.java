package app.pribedor.v2.presentation.calendar.detail;

public final class CalendarEventDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps a reference to the view model type so shrinkers retain it.
  static CalendarEventDetailViewModel keepFieldType;

  /**
   * Same name as the binds key. Both must match for the two map entries to pair.
   */
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.calendar.detail.CalendarEventDetailViewModel";
}
