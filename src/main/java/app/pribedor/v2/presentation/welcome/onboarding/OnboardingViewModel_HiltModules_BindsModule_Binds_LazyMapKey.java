/*
 * Carries the view model's class name as the lazy map key for the ViewModel binding, with a field
 * typed to that class.
 */
package app.pribedor.v2.presentation.welcome.onboarding;

public final class OnboardingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static OnboardingViewModel keepFieldType;

  public static String lazyClassKeyName = "app.pribedor.v2.presentation.welcome.onboarding.OnboardingViewModel";
}
