package app.pribedor.v2.presentation.more.workhours;

public final class WorkHoursViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Keeps a reference to the view model type.
   */
  static WorkHoursViewModel keepFieldType;

  /**
   * Must equal WorkHoursViewModel's fully qualified name, because the lazy key is matched by this
   * string.
   */
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.more.workhours.WorkHoursViewModel";
}
