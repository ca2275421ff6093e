/*
 * Names OnboardingViewModel as the lazy class key of the key-set entry, and keeps a typed null
 * field.
 */
package app.pribedor.v2.presentation.onboarding;

public final class OnboardingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static OnboardingViewModel keepFieldType = null;

  public static String lazyClassKeyName = "app.pribedor.v2.presentation.onboarding.OnboardingViewModel";
}
