/*
 * Holds the view model's fully qualified class name as the string form of the BindsModule map key.
 */
package app.pribedor.v2.presentation.wishlist.mutateitem;

public final class MutateWishlistItemViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.wishlist.mutateitem.MutateWishlistItemViewModel";

  static MutateWishlistItemViewModel keepFieldType;
}
