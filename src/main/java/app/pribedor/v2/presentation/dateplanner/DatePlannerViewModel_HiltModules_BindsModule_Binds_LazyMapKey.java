/*
 * Holds DatePlannerViewModel's qualified name as the lazy map key for the BindsModule binding.
 */
package app.pribedor.v2.presentation.dateplanner;

public final class DatePlannerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.dateplanner.DatePlannerViewModel";

  static DatePlannerViewModel keepFieldType;
}
