/*
 * Builds SubscribeWishlists objects for Dagger. create wraps a provider of WishlistRepository, and
 * each get call asks that provider for a repository and passes it to newInstance, which calls the
 * constructor directly.
 */
package app.pribedor.v2.domain.usecase.wishlist;

import app.pribedor.v2.data.repository.wishlist.WishlistRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SubscribeWishlists_Factory implements Factory<SubscribeWishlists> {
  private final Provider<WishlistRepository> repositoryProvider;

  private SubscribeWishlists_Factory(Provider<WishlistRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SubscribeWishlists get() {
    return newInstance(repositoryProvider.get());
  }

  public static SubscribeWishlists_Factory create(
      Provider<WishlistRepository> repositoryProvider) {
    return new SubscribeWishlists_Factory(repositoryProvider);
  }

  /**
   * Needs no factory instance, and get reaches the constructor only through this method.
   */
  public static SubscribeWishlists newInstance(WishlistRepository repository) {
    return new SubscribeWishlists(repository);
  }
}
