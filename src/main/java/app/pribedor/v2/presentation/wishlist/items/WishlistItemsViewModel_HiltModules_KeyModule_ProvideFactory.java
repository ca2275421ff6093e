/*
 * Supplies the key-set value for the wishlist items view model by delegating to
 * KeyModule.provide(), which returns true.
 */
package app.pribedor.v2.presentation.wishlist.items;

import dagger.internal.Factory;

public final class WishlistItemsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive boolean so the result fits Factory<Boolean>.
    return provide();
  }

  public static WishlistItemsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns a single shared instance, which the JVM creates when InstanceHolder is first used.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WishlistItemsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final WishlistItemsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WishlistItemsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
