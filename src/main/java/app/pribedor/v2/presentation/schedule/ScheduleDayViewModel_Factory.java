/*
 * Builds ScheduleDayViewModel instances for Dagger. The schedule-day and custom-color use cases
 * are passed to the constructor through newInstance. The snack queue, snack clearing and event
 * tracking use cases are set afterwards through the MvvmViewModel_MembersInjector setters. create
 * only stores the five providers. Each get call asks every provider again and returns a new view
 * model, so whether dependencies are shared depends on how the providers are scoped.
 */
package app.pribedor.v2.presentation.schedule;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.customcolors.SubscribeCustomColorChanges;
import app.pribedor.v2.domain.usecase.schedule.SubscribeScheduleDayChanges;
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
public final class ScheduleDayViewModel_Factory implements Factory<ScheduleDayViewModel> {
  // Read on every get call for the first constructor argument; nothing checks the providers for
  // null, so a null provider fails only when get runs.
  private final Provider<SubscribeScheduleDayChanges> subscribeScheduleDayChangesProvider;

  private final Provider<SubscribeCustomColorChanges> subscribeCustomColorChangesProvider;

  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  private ScheduleDayViewModel_Factory(
      Provider<SubscribeScheduleDayChanges> subscribeScheduleDayChangesProvider,
      Provider<SubscribeCustomColorChanges> subscribeCustomColorChangesProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.subscribeScheduleDayChangesProvider = subscribeScheduleDayChangesProvider;
    this.subscribeCustomColorChangesProvider = subscribeCustomColorChangesProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  // Construction runs before member injection, so the constructor cannot use the three injected
  // use cases. They are set only after newInstance returns, and the caller receives the view model
  // fully populated.
  @Override
  public ScheduleDayViewModel get() {
    ScheduleDayViewModel instance = newInstance(subscribeScheduleDayChangesProvider.get(), subscribeCustomColorChangesProvider.get());
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  // The only way to obtain a factory, because the constructor is private. No provider is read
  // here, so dependencies are not resolved until get is called.
  public static ScheduleDayViewModel_Factory create(
      Provider<SubscribeScheduleDayChanges> subscribeScheduleDayChangesProvider,
      Provider<SubscribeCustomColorChanges> subscribeCustomColorChangesProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new ScheduleDayViewModel_Factory(subscribeScheduleDayChangesProvider, subscribeCustomColorChangesProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  // Constructor path without member injection; a caller that uses it directly must set the three
  // MvvmViewModel members itself, for example through ScheduleDayViewModel_MembersInjector.
  public static ScheduleDayViewModel newInstance(
      SubscribeScheduleDayChanges subscribeScheduleDayChanges,
      SubscribeCustomColorChanges subscribeCustomColorChanges) {
    return new ScheduleDayViewModel(subscribeScheduleDayChanges, subscribeCustomColorChanges);
  }
}
