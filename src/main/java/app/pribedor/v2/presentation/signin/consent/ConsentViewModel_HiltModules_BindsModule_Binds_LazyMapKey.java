package app.pribedor.v2.presentation.signin.consent;

public final class ConsentViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps the view model class referenced alongside its lazy class key name.
  static ConsentViewModel keepFieldType;

  /**
   * Holds ConsentViewModel's fully qualified name, so a rename or move must update it.
   */
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.signin.consent.ConsentViewModel";
}
