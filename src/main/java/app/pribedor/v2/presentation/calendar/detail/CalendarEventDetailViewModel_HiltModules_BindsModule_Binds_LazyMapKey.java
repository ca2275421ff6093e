package app.pribedor.v2.presentation.calendar.detail;

public final class CalendarEventDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps a reference to the view model type so shrinkers retain it.
  static CalendarEventDetailViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified class name. Update it whenever the class is
   * renamed or moved.
   */
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.calendar.detail.CalendarEventDetailViewModel";
}
