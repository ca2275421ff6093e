/*
 * Builds CUPAccessTokenAuthenticator objects for the dependency graph from a supplier of the
 * GetAccessToken use case. create stores the supplier, and each get call fetches a GetAccessToken
 * from it and passes it to newInstance, so every call yields a new authenticator.
 */
package app.pribedor.network;

import app.pribedor.v2.domain.usecase.auth.GetAccessToken;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CUPAccessTokenAuthenticator_Factory implements Factory<CUPAccessTokenAuthenticator> {
  private final Provider<GetAccessToken> getAccessTokenProvider;

  private CUPAccessTokenAuthenticator_Factory(Provider<GetAccessToken> getAccessTokenProvider) {
    this.getAccessTokenProvider = getAccessTokenProvider;
  }

  @Override
  public CUPAccessTokenAuthenticator get() {
    return newInstance(getAccessTokenProvider.get());
  }

  public static CUPAccessTokenAuthenticator_Factory create(
      Provider<GetAccessToken> getAccessTokenProvider) {
    return new CUPAccessTokenAuthenticator_Factory(getAccessTokenProvider);
  }

  public static CUPAccessTokenAuthenticator newInstance(GetAccessToken getAccessToken) {
    return new CUPAccessTokenAuthenticator(getAccessToken);
  }
}
