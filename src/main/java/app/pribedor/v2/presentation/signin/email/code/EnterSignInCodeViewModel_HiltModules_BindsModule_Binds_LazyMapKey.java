package app.pribedor.v2.presentation.signin.email.code;

public final class EnterSignInCodeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Holds a reference to the view model type for generated code.
   */
  static EnterSignInCodeViewModel keepFieldType;

  /**
   * Holds the view model's fully qualified class name as the map key.
   */
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.signin.email.code.EnterSignInCodeViewModel";
}
