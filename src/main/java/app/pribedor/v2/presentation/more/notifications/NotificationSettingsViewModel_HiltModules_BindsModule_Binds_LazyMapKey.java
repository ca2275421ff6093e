package app.pribedor.v2.presentation.more.notifications;

/**
 * Lazy class key of the ViewModel map binding.
 */
public final class NotificationSettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static NotificationSettingsViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified class name, so the key matches without loading the
   * class.
   */
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.more.notifications.NotificationSettingsViewModel";
}
