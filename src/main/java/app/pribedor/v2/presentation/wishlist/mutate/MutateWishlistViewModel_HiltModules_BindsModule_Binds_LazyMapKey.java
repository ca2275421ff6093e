/*
 * Gives the mutate view model's fully qualified class name as a string map key, plus a typed field
 * that keeps the class referenced.
 */
package app.pribedor.v2.presentation.wishlist.mutate;

public final class MutateWishlistViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MutateWishlistViewModel keepFieldType;

  public static String lazyClassKeyName = "app.pribedor.v2.presentation.wishlist.mutate.MutateWishlistViewModel";
}
