/*
 * Builds NotificationSettingsViewModel instances for Dagger from seven providers that are fixed
 * when the factory is made. Four of them feed the constructor and three feed member injection. A
 * caller gets the factory through create and then calls get once per ViewModel it needs. get
 * builds the object through newInstance, then passes it through the shared
 * MvvmViewModel_MembersInjector setters. newInstance can also be called directly when the caller
 * already holds the four dependencies, but it skips member injection.
 */
package app.pribedor.v2.presentation.more.notifications;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.notification.IsNotificationChannelEnabled;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.domain.usecase.user.FetchUser;
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges;
import app.pribedor.v2.domain.usecase.user.UpdateNotificationSetting;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NotificationSettingsViewModel_Factory implements Factory<NotificationSettingsViewModel> {
  // This and the next three providers supply the constructor arguments, declared in the same order
  // as the ViewModel constructor's parameters.
  private final Provider<UpdateNotificationSetting> updateNotificationSettingProvider;

  private final Provider<IsNotificationChannelEnabled> isNotificationChannelEnabledProvider;

  private final Provider<SubscribeUserChanges> subscribeUserChangesProvider;

  private final Provider<FetchUser> fetchUserProvider;

  // This and the next two providers are used only for member injection, so their values reach the
  // ViewModel after it has been constructed.
  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  // The constructor is private, so instances come only from create. Each provider is stored as
  // given, with no null check.
  private NotificationSettingsViewModel_Factory(
      Provider<UpdateNotificationSetting> updateNotificationSettingProvider,
      Provider<IsNotificationChannelEnabled> isNotificationChannelEnabledProvider,
      Provider<SubscribeUserChanges> subscribeUserChangesProvider,
      Provider<FetchUser> fetchUserProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.updateNotificationSettingProvider = updateNotificationSettingProvider;
    this.isNotificationChannelEnabledProvider = isNotificationChannelEnabledProvider;
    this.subscribeUserChangesProvider = subscribeUserChangesProvider;
    this.fetchUserProvider = fetchUserProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public NotificationSettingsViewModel get() {
    // Each provider is asked once per get call, so every call builds a separate ViewModel from
    // whatever the providers return at that moment.
    NotificationSettingsViewModel instance = newInstance(updateNotificationSettingProvider.get(), isNotificationChannelEnabledProvider.get(), subscribeUserChangesProvider.get(), fetchUserProvider.get());
    // Member injection must follow construction because the setters write into the instance that
    // already exists. The three setters always run in the order queue, clear, track.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  // Wraps the seven providers without calling any of them, so no dependency is created until get
  // runs.
  public static NotificationSettingsViewModel_Factory create(
      Provider<UpdateNotificationSetting> updateNotificationSettingProvider,
      Provider<IsNotificationChannelEnabled> isNotificationChannelEnabledProvider,
      Provider<SubscribeUserChanges> subscribeUserChangesProvider,
      Provider<FetchUser> fetchUserProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new NotificationSettingsViewModel_Factory(updateNotificationSettingProvider, isNotificationChannelEnabledProvider, subscribeUserChangesProvider, fetchUserProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  // Calls the four-argument constructor directly and leaves the three injected members to the
  // caller. get uses it as its first step.
  public static NotificationSettingsViewModel newInstance(
      UpdateNotificationSetting updateNotificationSetting,
      IsNotificationChannelEnabled isNotificationChannelEnabled,
      SubscribeUserChanges subscribeUserChanges, FetchUser fetchUser) {
    return new NotificationSettingsViewModel(updateNotificationSetting, isNotificationChannelEnabled, subscribeUserChanges, fetchUser);
  }
}
