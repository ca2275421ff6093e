package app.pribedor.v2.presentation.more.workhours;

public final class WorkHoursViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Keeps a reference to the view model type.
   */
  static WorkHoursViewModel keepFieldType;

  /**
   * Must match the Binds key name exactly, so both map entries refer to one class.
   */
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.more.workhours.WorkHoursViewModel";
}
