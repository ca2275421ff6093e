/*
 * Sets the three members that CategorySelectionViewModel inherits from the MvvmViewModel framework
 * on an existing instance. The values come from the snack-queueing, snack-clearing and
 * event-tracking providers. Construction happens elsewhere: CategorySelectionViewModel_Factory
 * builds the object and applies these setters itself. This injector is for callers that already
 * hold an instance.
 */
package app.pribedor.v2.presentation.components.category;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CategorySelectionViewModel_MembersInjector implements MembersInjector<CategorySelectionViewModel> {
  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  private CategorySelectionViewModel_MembersInjector(
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  /**
   * Hands back the injector through the MembersInjector interface; the providers stay untouched
   * until injectMembers is called.
   */
  public static MembersInjector<CategorySelectionViewModel> create(
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new CategorySelectionViewModel_MembersInjector(queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  @Override
  public void injectMembers(CategorySelectionViewModel instance) {
    // Each call resolves every provider again, so injecting one instance twice may leave it with
    // different objects than the first time unless the providers are scoped.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
  }
}
