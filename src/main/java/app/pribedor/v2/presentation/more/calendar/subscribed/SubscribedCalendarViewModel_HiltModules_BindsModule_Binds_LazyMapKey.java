/*
 * Holds the string form of the lazy class key that BindsModule uses for
 * SubscribedCalendarViewModel, next to a field typed as that class.
 */
package app.pribedor.v2.presentation.more.calendar.subscribed;

public final class SubscribedCalendarViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SubscribedCalendarViewModel keepFieldType;

  /**
   * Equals the view model's fully qualified name. Moving or renaming the class does not change
   * this string.
   */
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.more.calendar.subscribed.SubscribedCalendarViewModel";
}
