/*
 * Supplies AnalyticsService objects to Dagger from eight providers, among them FirebaseAnalytics,
 * FirebaseRemoteConfig, the auth repository and ServiceHelper. Each get call resolves seven of
 * them immediately. The ServiceHelper provider is instead wrapped in a Lazy, so AnalyticsService
 * receives a handle, and the helper is created only when that handle is first read.
 */
package app.pribedor.v2.data.remote.analytics;

import app.pribedor.v2.data.remote.ServiceHelper;
import app.pribedor.v2.data.remote.support.IntercomService;
import app.pribedor.v2.data.repository.auth.AuthRepository;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.posthog.PostHogInterface;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import io.customer.sdk.CustomerIO;

public final class AnalyticsService_Factory implements Factory<AnalyticsService> {
  private final Provider<CustomerIO> customerIOProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<MixpanelAPI> mixpanelInstanceProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<IntercomService> intercomServiceProvider;

  private final Provider<PostHogInterface> postHogProvider;

  /**
   * Unlike the other providers, this one is never called directly by the factory; get hands it to
   * DoubleCheck.lazy instead.
   */
  private final Provider<ServiceHelper> helperProvider;

  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  /**
   * Private; instances come from create, and the parameter order matches newInstance and the
   * AnalyticsService constructor.
   */
  private AnalyticsService_Factory(Provider<CustomerIO> customerIOProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<MixpanelAPI> mixpanelInstanceProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<IntercomService> intercomServiceProvider,
      Provider<PostHogInterface> postHogProvider, Provider<ServiceHelper> helperProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    this.customerIOProvider = customerIOProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.mixpanelInstanceProvider = mixpanelInstanceProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.intercomServiceProvider = intercomServiceProvider;
    this.postHogProvider = postHogProvider;
    this.helperProvider = helperProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public AnalyticsService get() {
    // DoubleCheck.lazy returns a Lazy that calls helperProvider on its first get and returns that
    // cached value afterwards, with locking for concurrent first reads. Constructing
    // AnalyticsService therefore does not construct ServiceHelper.
    return newInstance(customerIOProvider.get(), firebaseAnalyticsProvider.get(), mixpanelInstanceProvider.get(), authRepositoryProvider.get(), intercomServiceProvider.get(), postHogProvider.get(), DoubleCheck.lazy(helperProvider), remoteConfigProvider.get());
  }

  public static AnalyticsService_Factory create(Provider<CustomerIO> customerIOProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<MixpanelAPI> mixpanelInstanceProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<IntercomService> intercomServiceProvider,
      Provider<PostHogInterface> postHogProvider, Provider<ServiceHelper> helperProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new AnalyticsService_Factory(customerIOProvider, firebaseAnalyticsProvider, mixpanelInstanceProvider, authRepositoryProvider, intercomServiceProvider, postHogProvider, helperProvider, remoteConfigProvider);
  }

  /**
   * Takes a Lazy of ServiceHelper rather than a ServiceHelper, so direct callers must supply a
   * Lazy, for example by wrapping a provider with DoubleCheck.lazy.
   */
  public static AnalyticsService newInstance(CustomerIO customerIO,
      FirebaseAnalytics firebaseAnalytics, MixpanelAPI mixpanelInstance,
      AuthRepository authRepository, IntercomService intercomService, PostHogInterface postHog,
      Lazy<ServiceHelper> helper, FirebaseRemoteConfig remoteConfig) {
    return new AnalyticsService(customerIO, firebaseAnalytics, mixpanelInstance, authRepository, intercomService, postHog, helper, remoteConfig);
  }
}
