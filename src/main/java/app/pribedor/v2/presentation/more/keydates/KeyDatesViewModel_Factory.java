/*
 * Builds KeyDatesViewModel instances for dependency injection. get() reads the key-date subscribe
 * and fetch use cases and the network-availability subscription from their providers, then passes
 * them to newInstance. It then sets the snack-notification and analytics members through
 * MvvmViewModel_MembersInjector. create() stores six providers, and each is read once per get()
 * call. Construction comes before member injection, so the constructor runs without those three
 * members.
 */
package app.pribedor.v2.presentation.more.keydates;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.app.SubscribeNetworkAvailabilityChanges;
import app.pribedor.v2.domain.usecase.calevent.FetchKeyDates;
import app.pribedor.v2.domain.usecase.calevent.SubscribeKeyDates;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class KeyDatesViewModel_Factory implements Factory<KeyDatesViewModel> {
  /**
   * The first three providers feed the constructor in newInstance's parameter order, and the
   * remaining three feed member injection.
   */
  private final Provider<SubscribeKeyDates> subscribeKeyDatesProvider;

  private final Provider<FetchKeyDates> fetchKeyDatesProvider;

  private final Provider<SubscribeNetworkAvailabilityChanges> subscribeNetworkAvailabilityChangesProvider;

  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  /**
   * Private, so instances come only from create(). It stores the providers without calling them.
   */
  private KeyDatesViewModel_Factory(Provider<SubscribeKeyDates> subscribeKeyDatesProvider,
      Provider<FetchKeyDates> fetchKeyDatesProvider,
      Provider<SubscribeNetworkAvailabilityChanges> subscribeNetworkAvailabilityChangesProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.subscribeKeyDatesProvider = subscribeKeyDatesProvider;
    this.fetchKeyDatesProvider = fetchKeyDatesProvider;
    this.subscribeNetworkAvailabilityChangesProvider = subscribeNetworkAvailabilityChangesProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public KeyDatesViewModel get() {
    // Each call builds a new ViewModel object through newInstance, whatever the scope of the
    // values the providers return.
    KeyDatesViewModel instance = newInstance(subscribeKeyDatesProvider.get(), fetchKeyDatesProvider.get(), subscribeNetworkAvailabilityChangesProvider.get());
    // Members are set after construction, in the order queue, clear, track. A throwing provider
    // aborts get() with earlier members already set on an instance that is never returned.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  /**
   * Creates a separate factory on each call. It holds the providers it is given and resolves
   * nothing yet.
   */
  public static KeyDatesViewModel_Factory create(
      Provider<SubscribeKeyDates> subscribeKeyDatesProvider,
      Provider<FetchKeyDates> fetchKeyDatesProvider,
      Provider<SubscribeNetworkAvailabilityChanges> subscribeNetworkAvailabilityChangesProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new KeyDatesViewModel_Factory(subscribeKeyDatesProvider, fetchKeyDatesProvider, subscribeNetworkAvailabilityChangesProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Builds the ViewModel from its three constructor dependencies only; the snack and analytics
   * members stay unset unless injected afterward.
   */
  public static KeyDatesViewModel newInstance(SubscribeKeyDates subscribeKeyDates,
      FetchKeyDates fetchKeyDates,
      SubscribeNetworkAvailabilityChanges subscribeNetworkAvailabilityChanges) {
    return new KeyDatesViewModel(subscribeKeyDates, fetchKeyDates, subscribeNetworkAvailabilityChanges);
  }
}
