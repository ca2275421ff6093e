package app.pribedor.v2.presentation.signin.email;

public final class EmailSignInViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Holds a reference to the view model type for generated code.
   */
  static EmailSignInViewModel keepFieldType;

  /**
   * Holds the view model's fully qualified class name as the map key.
   */
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.signin.email.EmailSignInViewModel";
}
