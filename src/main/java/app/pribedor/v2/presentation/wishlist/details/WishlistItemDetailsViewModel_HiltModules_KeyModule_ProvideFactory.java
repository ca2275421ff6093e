/*
 * Supplies the key-set entry for the details view model by delegating to KeyModule.provide(),
 * which returns true.
 */
package app.pribedor.v2.presentation.wishlist.details;

import dagger.internal.Factory;

public final class WishlistItemDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result into a Boolean to satisfy the Factory contract.
    return provide();
  }

  public static WishlistItemDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same shared instance; the JVM initializes InstanceHolder once, on its
    // first use.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WishlistItemDetailsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final WishlistItemDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WishlistItemDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
