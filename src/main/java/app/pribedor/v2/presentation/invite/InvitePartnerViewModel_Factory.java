/*
 * Builds InvitePartnerViewModel instances for Dagger in two steps: constructor injection of three
 * use cases, then member injection of three more through MvvmViewModel_MembersInjector. create()
 * captures six providers once. Each get() call asks every one of them for a value and returns a
 * new view model, using newInstance() for the constructor step. Because the providers are only
 * stored, no dependency is resolved until get() runs.
 */
package app.pribedor.v2.presentation.invite;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.invite.CreateInvite;
import app.pribedor.v2.domain.usecase.invite.UpdateInviteStatus;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InvitePartnerViewModel_Factory implements Factory<InvitePartnerViewModel> {
  private final Provider<CreateInvite> createInviteProvider;

  private final Provider<UpdateInviteStatus> updateInviteStatusProvider;

  private final Provider<SubscribeUserChanges> subscribeUserChangesProvider;

  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  /**
   * Private, so callers go through create(); it stores the providers without calling them.
   */
  private InvitePartnerViewModel_Factory(Provider<CreateInvite> createInviteProvider,
      Provider<UpdateInviteStatus> updateInviteStatusProvider,
      Provider<SubscribeUserChanges> subscribeUserChangesProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.createInviteProvider = createInviteProvider;
    this.updateInviteStatusProvider = updateInviteStatusProvider;
    this.subscribeUserChangesProvider = subscribeUserChangesProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public InvitePartnerViewModel get() {
    // Constructor arguments are resolved first; the member calls below need an existing instance,
    // so they cannot move above this line.
    InvitePartnerViewModel instance = newInstance(createInviteProvider.get(), updateInviteStatusProvider.get(), subscribeUserChangesProvider.get());
    // These are the same three calls, in the same order, as
    // InvitePartnerViewModel_MembersInjector.injectMembers, so a view model returned by get()
    // already has its snack and tracking members set.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  public static InvitePartnerViewModel_Factory create(
      Provider<CreateInvite> createInviteProvider,
      Provider<UpdateInviteStatus> updateInviteStatusProvider,
      Provider<SubscribeUserChanges> subscribeUserChangesProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new InvitePartnerViewModel_Factory(createInviteProvider, updateInviteStatusProvider, subscribeUserChangesProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Takes only the three constructor dependencies and does no member injection; a caller using
   * this directly must still set the snack and tracking members, for example with
   * InvitePartnerViewModel_MembersInjector.
   */
  public static InvitePartnerViewModel newInstance(CreateInvite createInvite,
      UpdateInviteStatus updateInviteStatus, SubscribeUserChanges subscribeUserChanges) {
    return new InvitePartnerViewModel(createInvite, updateInviteStatus, subscribeUserChanges);
  }
}
