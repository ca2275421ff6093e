/*
 * Builds WorkHoursViewModel instances for Dagger. The eight providers passed to create are kept in
 * fields, and each get call resolves all eight. Five of them feed the constructor through
 * newInstance: toggle, single update, update all, user-change subscription and user fetch. The
 * remaining three are applied afterwards through MvvmViewModel_MembersInjector, so the view model
 * is fully built before its snack and tracking members are set. No instance is cached, so each get
 * returns a new view model.
 */
package app.pribedor.v2.presentation.more.workhours;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.domain.usecase.user.FetchUser;
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges;
import app.pribedor.v2.domain.usecase.user.ToggleWorkHours;
import app.pribedor.v2.domain.usecase.user.UpdateAllWorkHours;
import app.pribedor.v2.domain.usecase.user.UpdateWorkHours;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WorkHoursViewModel_Factory implements Factory<WorkHoursViewModel> {
  /**
   * Constructor dependencies: this provider and the next four are resolved first in get, in field
   * order, and passed positionally to newInstance.
   */
  private final Provider<ToggleWorkHours> toggleWorkHoursProvider;

  private final Provider<UpdateWorkHours> updateWorkHoursProvider;

  private final Provider<UpdateAllWorkHours> updateAllWorkHoursProvider;

  private final Provider<SubscribeUserChanges> subscribeUserChangesProvider;

  private final Provider<FetchUser> fetchUserProvider;

  /**
   * Member-injection dependencies: this provider and the next two are written after construction
   * through MvvmViewModel_MembersInjector.
   */
  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  /**
   * Private, so factories come only from create. Providers are stored here and first called in
   * get.
   */
  private WorkHoursViewModel_Factory(Provider<ToggleWorkHours> toggleWorkHoursProvider,
      Provider<UpdateWorkHours> updateWorkHoursProvider,
      Provider<UpdateAllWorkHours> updateAllWorkHoursProvider,
      Provider<SubscribeUserChanges> subscribeUserChangesProvider,
      Provider<FetchUser> fetchUserProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.toggleWorkHoursProvider = toggleWorkHoursProvider;
    this.updateWorkHoursProvider = updateWorkHoursProvider;
    this.updateAllWorkHoursProvider = updateAllWorkHoursProvider;
    this.subscribeUserChangesProvider = subscribeUserChangesProvider;
    this.fetchUserProvider = fetchUserProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public WorkHoursViewModel get() {
    // Argument order matches WorkHoursViewModel's constructor parameters one to one. For one get
    // call, five providers are resolved here and three below.
    WorkHoursViewModel instance = newInstance(toggleWorkHoursProvider.get(), updateWorkHoursProvider.get(), updateAllWorkHoursProvider.get(), subscribeUserChangesProvider.get(), fetchUserProvider.get());
    // Member injection follows construction, so the snack and tracking members are absent while
    // the constructor runs.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  /**
   * Wraps the eight providers without resolving any of them. The returned factory builds a new
   * view model on every get.
   */
  public static WorkHoursViewModel_Factory create(
      Provider<ToggleWorkHours> toggleWorkHoursProvider,
      Provider<UpdateWorkHours> updateWorkHoursProvider,
      Provider<UpdateAllWorkHours> updateAllWorkHoursProvider,
      Provider<SubscribeUserChanges> subscribeUserChangesProvider,
      Provider<FetchUser> fetchUserProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new WorkHoursViewModel_Factory(toggleWorkHoursProvider, updateWorkHoursProvider, updateAllWorkHoursProvider, subscribeUserChangesProvider, fetchUserProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Constructs the view model from dependencies that are already resolved, with no member
   * injection. The three injector calls from get must be applied separately for an instance built
   * this way.
   */
  public static WorkHoursViewModel newInstance(ToggleWorkHours toggleWorkHours,
      UpdateWorkHours updateWorkHours, UpdateAllWorkHours updateAllWorkHours,
      SubscribeUserChanges subscribeUserChanges, FetchUser fetchUser) {
    return new WorkHoursViewModel(toggleWorkHours, updateWorkHours, updateAllWorkHours, subscribeUserChanges, fetchUser);
  }
}
