package app.pribedor.v2.presentation.wishlist.mutate;

import dagger.internal.Factory;

/**
 * Exposes KeyModule.provide as a Factory<Boolean>. Because it has no state, create always hands
 * out the single instance held by InstanceHolder.
 */
public final class MutateWishlistViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MutateWishlistViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * A static shortcut that returns KeyModule's marker value without needing a factory object.
   */
  public static boolean provide() {
    return MutateWishlistViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder is initialized on first access, so the shared instance exists only once
   * create has been called.
   */
  private static final class InstanceHolder {
    static final MutateWishlistViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MutateWishlistViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
