package app.pribedor.v2.presentation.todos.lists;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.customcolors.SubscribeCustomColorChanges;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.domain.usecase.todos.FetchTodoLists;
import app.pribedor.v2.domain.usecase.todos.SubscribeTodoListDetailChanges;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TodoListsViewModel_Factory implements Factory<TodoListsViewModel> {
  private final Provider<FetchTodoLists> fetchTodoListsProvider;

  private final Provider<SubscribeTodoListDetailChanges> subscribeTodoListDetailChangesProvider;

  private final Provider<SubscribeCustomColorChanges> subscribeCustomColorChangesProvider;

  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  private TodoListsViewModel_Factory(Provider<FetchTodoLists> fetchTodoListsProvider,
      Provider<SubscribeTodoListDetailChanges> subscribeTodoListDetailChangesProvider,
      Provider<SubscribeCustomColorChanges> subscribeCustomColorChangesProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.fetchTodoListsProvider = fetchTodoListsProvider;
    this.subscribeTodoListDetailChangesProvider = subscribeTodoListDetailChangesProvider;
    this.subscribeCustomColorChangesProvider = subscribeCustomColorChangesProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public TodoListsViewModel get() {
    // Each get() call asks the providers again, so whether two view models share a use-case object
    // depends on how those providers are scoped, not on this factory.
    TodoListsViewModel instance = newInstance(fetchTodoListsProvider.get(), subscribeTodoListDetailChangesProvider.get(), subscribeCustomColorChangesProvider.get());
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  /**
   * This is the public way in, since the constructor is private. It only stores the six providers
   * and calls none of them, so nothing is resolved until get().
   */
  public static TodoListsViewModel_Factory create(
      Provider<FetchTodoLists> fetchTodoListsProvider,
      Provider<SubscribeTodoListDetailChanges> subscribeTodoListDetailChangesProvider,
      Provider<SubscribeCustomColorChanges> subscribeCustomColorChangesProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new TodoListsViewModel_Factory(fetchTodoListsProvider, subscribeTodoListDetailChangesProvider, subscribeCustomColorChangesProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Takes already-resolved values and covers only the three constructor dependencies. A caller
   * using it directly must still set the snack and analytics members itself, as get() does right
   * after calling it.
   */
  public static TodoListsViewModel newInstance(FetchTodoLists fetchTodoLists,
      SubscribeTodoListDetailChanges subscribeTodoListDetailChanges,
      SubscribeCustomColorChanges subscribeCustomColorChanges) {
    return new TodoListsViewModel(fetchTodoLists, subscribeTodoListDetailChanges, subscribeCustomColorChanges);
  }
}
