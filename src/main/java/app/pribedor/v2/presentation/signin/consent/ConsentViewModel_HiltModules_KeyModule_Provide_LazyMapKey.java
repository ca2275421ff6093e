package app.pribedor.v2.presentation.signin.consent;

public final class ConsentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps the view model class referenced alongside its lazy class key name.
  static ConsentViewModel keepFieldType;

  public static String lazyClassKeyName = "app.pribedor.v2.presentation.signin.consent.ConsentViewModel";
}
