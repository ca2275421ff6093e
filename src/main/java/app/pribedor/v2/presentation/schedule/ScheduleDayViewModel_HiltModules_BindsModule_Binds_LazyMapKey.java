/*
 * Holds the fully qualified class name used as the string key for the BindsModule map entry; the
 * typed field ties that string to ScheduleDayViewModel.
 */
package app.pribedor.v2.presentation.schedule;

public final class ScheduleDayViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.schedule.ScheduleDayViewModel";

  @SuppressWarnings("unused")
  static ScheduleDayViewModel keepFieldType;
}
