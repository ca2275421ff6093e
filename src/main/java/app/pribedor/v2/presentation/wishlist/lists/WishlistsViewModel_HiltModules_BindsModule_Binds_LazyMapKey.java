/*
 * Gives the view model's fully qualified class name as a string map key, with a typed field that
 * keeps the class referenced.
 */
package app.pribedor.v2.presentation.wishlist.lists;

public final class WishlistsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static WishlistsViewModel keepFieldType;

  public static String lazyClassKeyName = "app.pribedor.v2.presentation.wishlist.lists.WishlistsViewModel";
}
