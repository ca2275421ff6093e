/*
 * Pairs the view model's fully qualified class name, used as the lazy map key for the BindsModule
 * entry, with a field typed as that class.
 */
package app.pribedor.v2.presentation.alerts.entry.event;

public final class EventEntryBlockViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.alerts.entry.event.EventEntryBlockViewModel";

  static EventEntryBlockViewModel keepFieldType;
}
