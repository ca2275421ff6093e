/*
 * Gives the mutate view model's class name as a string key for the key-set entry, with a typed
 * field that keeps the class referenced.
 */
package app.pribedor.v2.presentation.wishlist.mutate;

public final class MutateWishlistViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MutateWishlistViewModel keepFieldType;

  public static String lazyClassKeyName = "app.pribedor.v2.presentation.wishlist.mutate.MutateWishlistViewModel";
}
