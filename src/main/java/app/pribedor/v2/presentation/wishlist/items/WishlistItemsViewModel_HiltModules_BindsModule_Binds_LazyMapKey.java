package app.pribedor.v2.presentation.wishlist.items;

/**
 * Stores the fully qualified class name that keys the BindsModule map entry; the declared type of
 * the static field links that name to the class.
 */
public final class WishlistItemsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.wishlist.items.WishlistItemsViewModel";

  static WishlistItemsViewModel keepFieldType;
}
