/*
 * Supplies ServiceHelper objects to Dagger from nine providers. create captures one provider per
 * dependency. Each get call resolves all of them eagerly and passes the values to newInstance,
 * which calls the ServiceHelper constructor. Nothing is cached here, so every get yields a new
 * ServiceHelper, while whether its dependencies are shared depends on how each provider is bound.
 */
package app.pribedor.v2.data.remote;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.app.GetLocales;
import app.pribedor.v2.domain.usecase.auth.GetAccessToken;
import app.pribedor.v2.domain.usecase.auth.SaveAccessToken;
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest;
import app.pribedor.v2.domain.usecase.offline.UpsertOfflineRequest;
import app.pribedor.v2.domain.usecase.track.GetTrackEventState;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class ServiceHelper_Factory implements Factory<ServiceHelper> {
  /**
   * Each field holds a provider exactly as it was passed to create; none is called until get runs.
   */
  private final Provider<TrackEvent> trackEventProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<GetOfflineResponseByRequest> getOfflineResponseByRequestProvider;

  private final Provider<UpsertOfflineRequest> upsertOfflineRequestProvider;

  private final Provider<GetTrackEventState> trackEventStateProvider;

  private final Provider<GetLocales> getLocalesProvider;

  private final Provider<GetAccessToken> getAccessTokenProvider;

  private final Provider<SaveAccessToken> saveAccessTokenProvider;

  /**
   * Private; the parameter order here, in create and in newInstance is identical and must stay
   * aligned with the ServiceHelper constructor.
   */
  private ServiceHelper_Factory(Provider<TrackEvent> trackEventProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GetOfflineResponseByRequest> getOfflineResponseByRequestProvider,
      Provider<UpsertOfflineRequest> upsertOfflineRequestProvider,
      Provider<GetTrackEventState> trackEventStateProvider, Provider<GetLocales> getLocalesProvider,
      Provider<GetAccessToken> getAccessTokenProvider,
      Provider<SaveAccessToken> saveAccessTokenProvider) {
    this.trackEventProvider = trackEventProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.getOfflineResponseByRequestProvider = getOfflineResponseByRequestProvider;
    this.upsertOfflineRequestProvider = upsertOfflineRequestProvider;
    this.trackEventStateProvider = trackEventStateProvider;
    this.getLocalesProvider = getLocalesProvider;
    this.getAccessTokenProvider = getAccessTokenProvider;
    this.saveAccessTokenProvider = saveAccessTokenProvider;
  }

  @Override
  public ServiceHelper get() {
    // All nine providers are called here in parameter order before ServiceHelper is constructed,
    // so an exception from any of them stops construction and no later provider is called.
    return newInstance(trackEventProvider.get(), firebaseAnalyticsProvider.get(), okHttpClientProvider.get(), getOfflineResponseByRequestProvider.get(), upsertOfflineRequestProvider.get(), trackEventStateProvider.get(), getLocalesProvider.get(), getAccessTokenProvider.get(), saveAccessTokenProvider.get());
  }

  /**
   * The only way to obtain this factory, since the constructor is private; it does nothing beyond
   * storing the providers.
   */
  public static ServiceHelper_Factory create(Provider<TrackEvent> trackEventProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GetOfflineResponseByRequest> getOfflineResponseByRequestProvider,
      Provider<UpsertOfflineRequest> upsertOfflineRequestProvider,
      Provider<GetTrackEventState> trackEventStateProvider, Provider<GetLocales> getLocalesProvider,
      Provider<GetAccessToken> getAccessTokenProvider,
      Provider<SaveAccessToken> saveAccessTokenProvider) {
    return new ServiceHelper_Factory(trackEventProvider, firebaseAnalyticsProvider, okHttpClientProvider, getOfflineResponseByRequestProvider, upsertOfflineRequestProvider, trackEventStateProvider, getLocalesProvider, getAccessTokenProvider, saveAccessTokenProvider);
  }

  /**
   * Builds a ServiceHelper from already-resolved values, bypassing the providers entirely.
   */
  public static ServiceHelper newInstance(TrackEvent trackEvent,
      FirebaseAnalytics firebaseAnalytics, OkHttpClient okHttpClient,
      GetOfflineResponseByRequest getOfflineResponseByRequest,
      UpsertOfflineRequest upsertOfflineRequest, GetTrackEventState trackEventState,
      GetLocales getLocales, GetAccessToken getAccessToken, SaveAccessToken saveAccessToken) {
    return new ServiceHelper(trackEvent, firebaseAnalytics, okHttpClient, getOfflineResponseByRequest, upsertOfflineRequest, trackEventState, getLocales, getAccessToken, saveAccessToken);
  }
}
