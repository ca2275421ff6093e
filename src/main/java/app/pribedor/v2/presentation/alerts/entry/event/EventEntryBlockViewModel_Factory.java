/*
 * Builds an EventEntryBlockViewModel for the Dagger graph in two stages. The two use cases the
 * constructor needs are taken from their providers first. Three more objects (snack queueing,
 * snack clearing and event tracking) are then set on the new instance through
 * MvvmViewModel_MembersInjector. Each get() call asks every provider again, so whether instances
 * are shared depends on how those providers are bound. The constructor is private, so create() is
 * the only way to build the factory.
 */
package app.pribedor.v2.presentation.alerts.entry.event;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.calevent.RespondEvent;
import app.pribedor.v2.domain.usecase.calrecurrevent.RespondRecurringEvent;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EventEntryBlockViewModel_Factory implements Factory<EventEntryBlockViewModel> {
  private final Provider<RespondEvent> respondEventProvider;

  private final Provider<RespondRecurringEvent> respondRecurringEventProvider;

  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  private EventEntryBlockViewModel_Factory(Provider<RespondEvent> respondEventProvider,
      Provider<RespondRecurringEvent> respondRecurringEventProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.respondEventProvider = respondEventProvider;
    this.respondRecurringEventProvider = respondRecurringEventProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public EventEntryBlockViewModel get() {
    // The instance must exist before its members can be set. The three injections that follow fill
    // the parts the constructor does not take, so the view model is complete only when get()
    // returns.
    EventEntryBlockViewModel instance = newInstance(respondEventProvider.get(), respondRecurringEventProvider.get());
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  /**
   * Only stores the five providers; none of them is called until get() runs.
   */
  public static EventEntryBlockViewModel_Factory create(
      Provider<RespondEvent> respondEventProvider,
      Provider<RespondRecurringEvent> respondRecurringEventProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new EventEntryBlockViewModel_Factory(respondEventProvider, respondRecurringEventProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Lets a caller that already holds both use cases build the view model directly. Unlike get(),
   * it sets none of the three extra members.
   */
  public static EventEntryBlockViewModel newInstance(RespondEvent respondEvent,
      RespondRecurringEvent respondRecurringEvent) {
    return new EventEntryBlockViewModel(respondEvent, respondRecurringEvent);
  }
}
