package app.pribedor.v2.presentation.signin;

public final class SignInViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps the view model class referenced alongside its lazy class key name.
  static SignInViewModel keepFieldType;

  public static String lazyClassKeyName = "app.pribedor.v2.presentation.signin.SignInViewModel";
}
