/*
 * Gives the view model's class name as a string key for the key-set entry, with a typed field that
 * keeps the class referenced.
 */
package app.pribedor.v2.presentation.wishlist.lists;

public final class WishlistsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static WishlistsViewModel keepFieldType;

  public static String lazyClassKeyName = "app.pribedor.v2.presentation.wishlist.lists.WishlistsViewModel";
}
