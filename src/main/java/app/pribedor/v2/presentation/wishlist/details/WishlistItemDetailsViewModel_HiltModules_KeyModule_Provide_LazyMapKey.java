package app.pribedor.v2.presentation.wishlist.details;

/**
 * Holds the class name used as the lazy key of the KeyModule key-set entry; the static field's
 * declared type ties that string to the view model class.
 */
public final class WishlistItemDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.wishlist.details.WishlistItemDetailsViewModel";

  static WishlistItemDetailsViewModel keepFieldType;
}
