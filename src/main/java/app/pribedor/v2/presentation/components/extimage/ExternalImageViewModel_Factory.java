/*
 * Builds ExternalImageViewModel objects for Dagger. get() constructs the view model from the
 * SubscribeImageChanges provider alone, then asks three more providers for values that
 * MvvmViewModel_MembersInjector writes into the new object. create() only stores the four
 * providers. newInstance() is the constructor step without any member writes.
 */
package app.pribedor.v2.presentation.components.extimage;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.app.SubscribeImageChanges;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ExternalImageViewModel_Factory implements Factory<ExternalImageViewModel> {
  private final Provider<SubscribeImageChanges> subscribeImageChangesProvider;

  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  private ExternalImageViewModel_Factory(
      Provider<SubscribeImageChanges> subscribeImageChangesProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.subscribeImageChangesProvider = subscribeImageChangesProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public ExternalImageViewModel get() {
    // Only one constructor argument is needed. The member writes must come after this line because
    // they need the finished object.
    ExternalImageViewModel instance = newInstance(subscribeImageChangesProvider.get());
    // Order here matches ExternalImageViewModel_MembersInjector. If a provider throws, get() exits
    // and the object is dropped.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  /**
   * The constructor is private, so this is the entry point. No provider is resolved until get().
   */
  public static ExternalImageViewModel_Factory create(
      Provider<SubscribeImageChanges> subscribeImageChangesProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new ExternalImageViewModel_Factory(subscribeImageChangesProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Leaves the inherited members unset. Callers that build through this method must inject them
   * separately, for example with ExternalImageViewModel_MembersInjector.
   */
  public static ExternalImageViewModel newInstance(
      SubscribeImageChanges subscribeImageChanges) {
    return new ExternalImageViewModel(subscribeImageChanges);
  }
}
