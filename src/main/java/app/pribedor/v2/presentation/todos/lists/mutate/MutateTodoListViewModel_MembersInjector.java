/*
 * Injects the three members that MutateTodoListViewModel gets after construction, for an instance
 * created elsewhere. create() keeps the providers. injectMembers() resolves each one and forwards
 * the value to MvvmViewModel_MembersInjector's static setters, in the same order as
 * MutateTodoListViewModel_Factory.get().
 */
package app.pribedor.v2.presentation.todos.lists.mutate;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MutateTodoListViewModel_MembersInjector implements MembersInjector<MutateTodoListViewModel> {
  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  private MutateTodoListViewModel_MembersInjector(
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  /**
   * Exposes only the MembersInjector interface, and calls no provider until injectMembers runs.
   */
  public static MembersInjector<MutateTodoListViewModel> create(
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new MutateTodoListViewModel_MembersInjector(queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  @Override
  public void injectMembers(MutateTodoListViewModel instance) {
    // Providers are asked again on each call, so a second injectMembers on the same instance
    // replaces its members with whatever the providers return at that time.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
  }
}
