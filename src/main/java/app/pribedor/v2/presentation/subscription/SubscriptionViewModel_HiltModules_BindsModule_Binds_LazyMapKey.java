/*
 * Holds the fully qualified class name used as the lazy map key for the binds entry, plus an
 * unassigned static field typed as SubscriptionViewModel.
 */
package app.pribedor.v2.presentation.subscription;

public final class SubscriptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.subscription.SubscriptionViewModel";

  static SubscriptionViewModel keepFieldType;
}
