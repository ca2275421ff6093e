/*
 * Holds the fully qualified class name used as the BindsModule map key, with a field of that type.
 */
package app.pribedor.v2.presentation.signin.email.verify;

public final class VerifyEmailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.signin.email.verify.VerifyEmailViewModel";

  static VerifyEmailViewModel keepFieldType;
}
