/*
 * Builds AlertEntryViewModel objects in two phases. get draws three use cases from their providers
 * and passes them to newInstance for the constructor. It then draws the QueueSnackNotification,
 * ClearSnackNotifications and TrackEvent objects and hands each, with the new instance, to a
 * static setter on MvvmViewModel_MembersInjector. The constructor is private, so create is the
 * entry point. Each get call yields a new view model and queries every provider again.
 */
package app.pribedor.v2.presentation.alerts.components;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.calevent.RespondEvent;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.domain.usecase.updates.MarkUpdateEntriesRead;
import app.pribedor.v2.domain.usecase.user.UpdateUserReviewedApp;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AlertEntryViewModel_Factory implements Factory<AlertEntryViewModel> {
  /**
   * This and the next two providers feed the constructor, in newInstance's parameter order.
   */
  private final Provider<MarkUpdateEntriesRead> markUpdateEntriesReadProvider;

  private final Provider<RespondEvent> respondEventProvider;

  private final Provider<UpdateUserReviewedApp> updateUserReviewedAppProvider;

  /**
   * These three providers feed the setters that run after construction and match
   * AlertEntryViewModel_MembersInjector, so both injection paths set the same members.
   */
  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  private AlertEntryViewModel_Factory(
      Provider<MarkUpdateEntriesRead> markUpdateEntriesReadProvider,
      Provider<RespondEvent> respondEventProvider,
      Provider<UpdateUserReviewedApp> updateUserReviewedAppProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.markUpdateEntriesReadProvider = markUpdateEntriesReadProvider;
    this.respondEventProvider = respondEventProvider;
    this.updateUserReviewedAppProvider = updateUserReviewedAppProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public AlertEntryViewModel get() {
    // All constructor arguments are resolved before any member provider is asked. If one throws,
    // no view model is built.
    AlertEntryViewModel instance = newInstance(markUpdateEntriesReadProvider.get(), respondEventProvider.get(), updateUserReviewedAppProvider.get());
    // Runs after the constructor returns, so the constructor body cannot use these three objects.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  public static AlertEntryViewModel_Factory create(
      Provider<MarkUpdateEntriesRead> markUpdateEntriesReadProvider,
      Provider<RespondEvent> respondEventProvider,
      Provider<UpdateUserReviewedApp> updateUserReviewedAppProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new AlertEntryViewModel_Factory(markUpdateEntriesReadProvider, respondEventProvider, updateUserReviewedAppProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Returns an object without the three setter-supplied members; get adds them afterwards.
   */
  public static AlertEntryViewModel newInstance(MarkUpdateEntriesRead markUpdateEntriesRead,
      RespondEvent respondEvent, UpdateUserReviewedApp updateUserReviewedApp) {
    return new AlertEntryViewModel(markUpdateEntriesRead, respondEvent, updateUserReviewedApp);
  }
}
