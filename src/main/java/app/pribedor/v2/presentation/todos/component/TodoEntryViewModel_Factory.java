package app.pribedor.v2.presentation.todos.component;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.domain.usecase.todos.UpdateTodoCompleted;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TodoEntryViewModel_Factory implements Factory<TodoEntryViewModel> {
  /**
   * Supplies the one constructor argument. The other three providers feed member injection after
   * construction.
   */
  private final Provider<UpdateTodoCompleted> updateTodoCompletedProvider;

  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  /**
   * Private, so instances come only through create.
   */
  private TodoEntryViewModel_Factory(
      Provider<UpdateTodoCompleted> updateTodoCompletedProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.updateTodoCompletedProvider = updateTodoCompletedProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public TodoEntryViewModel get() {
    // Construction must come first because the injections below write into an existing object. As
    // a result, the constructor runs before the snack and tracking members are set.
    TodoEntryViewModel instance = newInstance(updateTodoCompletedProvider.get());
    // If any provider's get throws, nothing catches it, and the members after it stay unset.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  public static TodoEntryViewModel_Factory create(
      Provider<UpdateTodoCompleted> updateTodoCompletedProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    // Only stores the providers. None is queried until get runs.
    return new TodoEntryViewModel_Factory(updateTodoCompletedProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  public static TodoEntryViewModel newInstance(UpdateTodoCompleted updateTodoCompleted) {
    return new TodoEntryViewModel(updateTodoCompleted);
  }
}
