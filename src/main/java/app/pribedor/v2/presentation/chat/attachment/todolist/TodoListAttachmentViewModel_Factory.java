package app.pribedor.v2.presentation.chat.attachment.todolist;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.domain.usecase.todos.GetTodoList;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TodoListAttachmentViewModel_Factory implements Factory<TodoListAttachmentViewModel> {
  private final Provider<GetTodoList> getTodoListProvider;

  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  /**
   * The constructor is private, so create() is the way to obtain a factory. The providers are kept
   * unresolved here and are only read when get() runs.
   */
  private TodoListAttachmentViewModel_Factory(Provider<GetTodoList> getTodoListProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.getTodoListProvider = getTodoListProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public TodoListAttachmentViewModel get() {
    // Construction has to come first because the member setters need an existing instance. An
    // object made through newInstance alone has none of the three member values set.
    TodoListAttachmentViewModel instance = newInstance(getTodoListProvider.get());
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  public static TodoListAttachmentViewModel_Factory create(
      Provider<GetTodoList> getTodoListProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new TodoListAttachmentViewModel_Factory(getTodoListProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Static, so the construction step can run without a factory or providers. It takes a
   * GetTodoList that has already been resolved and applies no member setters.
   */
  public static TodoListAttachmentViewModel newInstance(GetTodoList getTodoList) {
    return new TodoListAttachmentViewModel(getTodoList);
  }
}
