/*
 * Builds AlertsViewModel instances for Dagger in two phases. get first draws six use-case objects
 * from their providers and hands them to newInstance, which runs the AlertsViewModel constructor.
 * It then draws three more objects and passes each, with the new instance, to a static setter on
 * MvvmViewModel_MembersInjector. The constructor is private, so create is the way to build the
 * factory, and the factory keeps all nine providers for later get calls. Every get call builds a
 * new AlertsViewModel and asks each provider again.
 */
package app.pribedor.v2.presentation.alerts;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.app.SubscribeNetworkAvailabilityChanges;
import app.pribedor.v2.domain.usecase.category.SubscribeCategoryChanges;
import app.pribedor.v2.domain.usecase.customcolors.SubscribeCustomColorChanges;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.domain.usecase.updates.FetchAlertEntries;
import app.pribedor.v2.domain.usecase.updates.SubscribeAlertEntryChanges;
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AlertsViewModel_Factory implements Factory<AlertsViewModel> {
  /**
   * This and the next five providers feed the constructor arguments, in the order newInstance
   * lists them.
   */
  private final Provider<FetchAlertEntries> fetchAlertEntriesProvider;

  private final Provider<SubscribeAlertEntryChanges> subscribeAlertEntryChangesProvider;

  private final Provider<SubscribeCategoryChanges> subscribeCategoryChangesProvider;

  private final Provider<SubscribeUserChanges> subscribeUserChangesProvider;

  private final Provider<SubscribeNetworkAvailabilityChanges> subscribeNetworkAvailabilityChangesProvider;

  private final Provider<SubscribeCustomColorChanges> subscribeCustomColorChangesProvider;

  /**
   * This and the next two providers feed the members set after construction, the same three that
   * AlertsViewModel_MembersInjector applies.
   */
  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  private AlertsViewModel_Factory(Provider<FetchAlertEntries> fetchAlertEntriesProvider,
      Provider<SubscribeAlertEntryChanges> subscribeAlertEntryChangesProvider,
      Provider<SubscribeCategoryChanges> subscribeCategoryChangesProvider,
      Provider<SubscribeUserChanges> subscribeUserChangesProvider,
      Provider<SubscribeNetworkAvailabilityChanges> subscribeNetworkAvailabilityChangesProvider,
      Provider<SubscribeCustomColorChanges> subscribeCustomColorChangesProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.fetchAlertEntriesProvider = fetchAlertEntriesProvider;
    this.subscribeAlertEntryChangesProvider = subscribeAlertEntryChangesProvider;
    this.subscribeCategoryChangesProvider = subscribeCategoryChangesProvider;
    this.subscribeUserChangesProvider = subscribeUserChangesProvider;
    this.subscribeNetworkAvailabilityChangesProvider = subscribeNetworkAvailabilityChangesProvider;
    this.subscribeCustomColorChangesProvider = subscribeCustomColorChangesProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public AlertsViewModel get() {
    // Arguments are evaluated left to right, so all six constructor dependencies are resolved
    // before any member dependency. If a provider throws, the build stops before an instance
    // exists.
    AlertsViewModel instance = newInstance(fetchAlertEntriesProvider.get(), subscribeAlertEntryChangesProvider.get(), subscribeCategoryChangesProvider.get(), subscribeUserChangesProvider.get(), subscribeNetworkAvailabilityChangesProvider.get(), subscribeCustomColorChangesProvider.get());
    // These setters run only after the constructor has returned, so the AlertsViewModel
    // constructor cannot use the QueueSnackNotification, ClearSnackNotifications or TrackEvent
    // objects.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    // Returns a fresh object on each call, because this factory holds no instance of its own.
    return instance;
  }

  /**
   * The nine providers are taken in field order. All nine types differ, so passing them in the
   * wrong order fails to compile.
   */
  public static AlertsViewModel_Factory create(
      Provider<FetchAlertEntries> fetchAlertEntriesProvider,
      Provider<SubscribeAlertEntryChanges> subscribeAlertEntryChangesProvider,
      Provider<SubscribeCategoryChanges> subscribeCategoryChangesProvider,
      Provider<SubscribeUserChanges> subscribeUserChangesProvider,
      Provider<SubscribeNetworkAvailabilityChanges> subscribeNetworkAvailabilityChangesProvider,
      Provider<SubscribeCustomColorChanges> subscribeCustomColorChangesProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new AlertsViewModel_Factory(fetchAlertEntriesProvider, subscribeAlertEntryChangesProvider, subscribeCategoryChangesProvider, subscribeUserChangesProvider, subscribeNetworkAvailabilityChangesProvider, subscribeCustomColorChangesProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Takes only the six constructor arguments, so an object built here directly lacks the three
   * members that get adds afterwards.
   */
  public static AlertsViewModel newInstance(FetchAlertEntries fetchAlertEntries,
      SubscribeAlertEntryChanges subscribeAlertEntryChanges,
      SubscribeCategoryChanges subscribeCategoryChanges,
      SubscribeUserChanges subscribeUserChanges,
      SubscribeNetworkAvailabilityChanges subscribeNetworkAvailabilityChanges,
      SubscribeCustomColorChanges subscribeCustomColorChanges) {
    return new AlertsViewModel(fetchAlertEntries, subscribeAlertEntryChanges, subscribeCategoryChanges, subscribeUserChanges, subscribeNetworkAvailabilityChanges, subscribeCustomColorChanges);
  }
}
