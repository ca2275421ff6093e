package app.pribedor.v2.presentation.signin;

public final class SignInViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps the view model class referenced alongside its lazy class key name.
  static SignInViewModel keepFieldType;

  /**
   * Holds SignInViewModel's fully qualified name, so a rename or move must update it.
   */
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.signin.SignInViewModel";
}
