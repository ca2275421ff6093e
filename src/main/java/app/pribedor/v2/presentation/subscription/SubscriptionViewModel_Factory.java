/*
 * Builds SubscriptionViewModel instances by calling its six-argument constructor and then setting
 * three more members through MvvmViewModel_MembersInjector. The static create method stores nine
 * providers once, and each get() call asks every provider for a value. The six subscription and
 * user use cases go to the constructor. The snack queue, snack clear and analytics use cases are
 * injected afterwards. Construction always comes before those three member injections, so a caller
 * never receives an instance from get() before all three injections have run.
 */
package app.pribedor.v2.presentation.subscription;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.domain.usecase.subscription.FetchSubscriptionProducts;
import app.pribedor.v2.domain.usecase.subscription.PurchaseSubscriptionProduct;
import app.pribedor.v2.domain.usecase.subscription.RestorePurchases;
import app.pribedor.v2.domain.usecase.subscription.SubscribeSubscriptionProductChanges;
import app.pribedor.v2.domain.usecase.user.FetchUser;
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Stays stateless apart from its final provider fields, so one factory can serve repeated get()
 * calls.
 */
public final class SubscriptionViewModel_Factory implements Factory<SubscriptionViewModel> {
  /**
   * Each provider below is consulted on every get(), not once at construction, so whether a
   * ViewModel shares a use case with others depends only on what the provider returns.
   */
  private final Provider<FetchSubscriptionProducts> fetchSubscriptionProductsProvider;

  private final Provider<SubscribeSubscriptionProductChanges> subscribeSubscriptionProductChangesProvider;

  private final Provider<PurchaseSubscriptionProduct> purchaseSubscriptionProductProvider;

  private final Provider<RestorePurchases> restorePurchasesProvider;

  private final Provider<SubscribeUserChanges> subscribeUserChangesProvider;

  private final Provider<FetchUser> fetchUserProvider;

  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  /**
   * The constructor is private, so create is the only way to build the factory; it only stores the
   * providers and calls none of them.
   */
  private SubscriptionViewModel_Factory(
      Provider<FetchSubscriptionProducts> fetchSubscriptionProductsProvider,
      Provider<SubscribeSubscriptionProductChanges> subscribeSubscriptionProductChangesProvider,
      Provider<PurchaseSubscriptionProduct> purchaseSubscriptionProductProvider,
      Provider<RestorePurchases> restorePurchasesProvider,
      Provider<SubscribeUserChanges> subscribeUserChangesProvider,
      Provider<FetchUser> fetchUserProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.fetchSubscriptionProductsProvider = fetchSubscriptionProductsProvider;
    this.subscribeSubscriptionProductChangesProvider = subscribeSubscriptionProductChangesProvider;
    this.purchaseSubscriptionProductProvider = purchaseSubscriptionProductProvider;
    this.restorePurchasesProvider = restorePurchasesProvider;
    this.subscribeUserChangesProvider = subscribeUserChangesProvider;
    this.fetchUserProvider = fetchUserProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public SubscriptionViewModel get() {
    // The argument order must match the SubscriptionViewModel constructor signature exactly,
    // because newInstance passes the values positionally.
    SubscriptionViewModel instance = newInstance(fetchSubscriptionProductsProvider.get(), subscribeSubscriptionProductChangesProvider.get(), purchaseSubscriptionProductProvider.get(), restorePurchasesProvider.get(), subscribeUserChangesProvider.get(), fetchUserProvider.get());
    // Member injection runs on the fully constructed instance, and these three use cases reach
    // fields declared for MvvmViewModel rather than constructor parameters.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    // Returned only after all three injections succeed; if any provider throws, the exception
    // propagates and no instance escapes.
    return instance;
  }

  /**
   * Takes the same nine providers in the same order as the private constructor and forwards them
   * unchanged.
   */
  public static SubscriptionViewModel_Factory create(
      Provider<FetchSubscriptionProducts> fetchSubscriptionProductsProvider,
      Provider<SubscribeSubscriptionProductChanges> subscribeSubscriptionProductChangesProvider,
      Provider<PurchaseSubscriptionProduct> purchaseSubscriptionProductProvider,
      Provider<RestorePurchases> restorePurchasesProvider,
      Provider<SubscribeUserChanges> subscribeUserChangesProvider,
      Provider<FetchUser> fetchUserProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new SubscriptionViewModel_Factory(fetchSubscriptionProductsProvider, subscribeSubscriptionProductChangesProvider, purchaseSubscriptionProductProvider, restorePurchasesProvider, subscribeUserChangesProvider, fetchUserProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Builds the ViewModel from ready-made values without touching any provider and without member
   * injection, so a caller using it directly must set the three inherited members itself.
   */
  public static SubscriptionViewModel newInstance(FetchSubscriptionProducts fetchSubscriptionProducts,
      SubscribeSubscriptionProductChanges subscribeSubscriptionProductChanges,
      PurchaseSubscriptionProduct purchaseSubscriptionProduct, RestorePurchases restorePurchases,
      SubscribeUserChanges subscribeUserChanges, FetchUser fetchUser) {
    return new SubscriptionViewModel(fetchSubscriptionProducts, subscribeSubscriptionProductChanges, purchaseSubscriptionProduct, restorePurchases, subscribeUserChanges, fetchUser);
  }
}
