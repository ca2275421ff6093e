package app.pribedor.v2.presentation.alerts;

/**
 * @see AlertsViewModel_HiltModules.BindsModule
 */
public final class AlertsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must match AlertsViewModel's fully qualified name exactly, because the key is held as a
   * string.
   */
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.alerts.AlertsViewModel";

  // Keeps a reference to the key class.
  static AlertsViewModel keepFieldType;
}
