/*
 * Builds SearchViewModel instances for Dagger. The event search and custom-color use cases are
 * passed to the constructor through newInstance. The snack queue, snack clearing and event
 * tracking use cases are set afterwards through the MvvmViewModel_MembersInjector setters. create
 * only stores the five providers, and every get call reads each provider again and returns a new
 * view model.
 */
package app.pribedor.v2.presentation.search;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.calevent.SearchEvents;
import app.pribedor.v2.domain.usecase.customcolors.SubscribeCustomColorChanges;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  // Read on every get call for the first constructor argument; a null provider is not rejected
  // here and fails only when get runs.
  private final Provider<SearchEvents> searchEventsProvider;

  private final Provider<SubscribeCustomColorChanges> subscribeCustomColorChangesProvider;

  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  private SearchViewModel_Factory(Provider<SearchEvents> searchEventsProvider,
      Provider<SubscribeCustomColorChanges> subscribeCustomColorChangesProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.searchEventsProvider = searchEventsProvider;
    this.subscribeCustomColorChangesProvider = subscribeCustomColorChangesProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  // Construction runs before member injection, so the SearchViewModel constructor cannot use the
  // three injected use cases, which are still unset until the setter calls below return.
  @Override
  public SearchViewModel get() {
    SearchViewModel instance = newInstance(searchEventsProvider.get(), subscribeCustomColorChangesProvider.get());
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  // The only way to obtain a factory, because the constructor is private. No provider is read
  // here, so dependencies are not resolved until get is called.
  public static SearchViewModel_Factory create(Provider<SearchEvents> searchEventsProvider,
      Provider<SubscribeCustomColorChanges> subscribeCustomColorChangesProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new SearchViewModel_Factory(searchEventsProvider, subscribeCustomColorChangesProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  // Constructor path without member injection; a direct caller must set the three MvvmViewModel
  // members itself, for example through SearchViewModel_MembersInjector.
  public static SearchViewModel newInstance(SearchEvents searchEvents,
      SubscribeCustomColorChanges subscribeCustomColorChanges) {
    return new SearchViewModel(searchEvents, subscribeCustomColorChanges);
  }
}
