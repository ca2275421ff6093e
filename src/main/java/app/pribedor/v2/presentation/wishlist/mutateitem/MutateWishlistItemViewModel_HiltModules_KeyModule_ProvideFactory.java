/*
 * Supplies KeyModule's true marker to Dagger. create() returns one shared factory instance, held
 * in a nested class so that it is built on first use.
 */
package app.pribedor.v2.presentation.wishlist.mutateitem;

import dagger.internal.Factory;

public final class MutateWishlistItemViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result of provide() into a Boolean to satisfy the Factory interface.
    return provide();
  }

  public static MutateWishlistItemViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MutateWishlistItemViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final MutateWishlistItemViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MutateWishlistItemViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
