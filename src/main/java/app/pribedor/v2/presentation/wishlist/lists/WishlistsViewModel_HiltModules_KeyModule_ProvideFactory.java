/*
 * Wraps KeyModule.provide as a Factory<Boolean>. It has no state, so create always returns the one
 * instance held by InstanceHolder.
 */
package app.pribedor.v2.presentation.wishlist.lists;

import dagger.internal.Factory;

public final class WishlistsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WishlistsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Static route to the marker value that needs no factory object. It always returns the result of
   * KeyModule.provide.
   */
  public static boolean provide() {
    return WishlistsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized on first use, so the single instance is only built when create
   * first runs.
   */
  private static final class InstanceHolder {
    static final WishlistsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WishlistsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
