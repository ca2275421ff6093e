package app.pribedor.v2.presentation.chat.attachment.todo;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.domain.usecase.todos.SubscribeTodoDetailChanges;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TodoAttachmentViewModel_Factory implements Factory<TodoAttachmentViewModel> {
  private final Provider<SubscribeTodoDetailChanges> subscribeTodoDetailChangesProvider;

  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  /**
   * Private so instances come only from create(); the providers are only stored here, so nothing
   * is fetched before get().
   */
  private TodoAttachmentViewModel_Factory(
      Provider<SubscribeTodoDetailChanges> subscribeTodoDetailChangesProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.subscribeTodoDetailChangesProvider = subscribeTodoDetailChangesProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public TodoAttachmentViewModel get() {
    // Every get() makes a new view model; because the members are set only after the constructor
    // returns, the constructor cannot rely on them.
    TodoAttachmentViewModel instance = newInstance(subscribeTodoDetailChangesProvider.get());
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  public static TodoAttachmentViewModel_Factory create(
      Provider<SubscribeTodoDetailChanges> subscribeTodoDetailChangesProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new TodoAttachmentViewModel_Factory(subscribeTodoDetailChangesProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Callable without any providers; the result still lacks the three members until they are
   * injected.
   */
  public static TodoAttachmentViewModel newInstance(
      SubscribeTodoDetailChanges subscribeTodoDetailChanges) {
    return new TodoAttachmentViewModel(subscribeTodoDetailChanges);
  }
}
