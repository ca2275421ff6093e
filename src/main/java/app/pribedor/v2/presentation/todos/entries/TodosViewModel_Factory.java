package app.pribedor.v2.presentation.todos.entries;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.app.SubscribeNetworkAvailabilityChanges;
import app.pribedor.v2.domain.usecase.customcolors.SubscribeCustomColorChanges;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.domain.usecase.todos.ClearCompletedTodos;
import app.pribedor.v2.domain.usecase.todos.FetchTodos;
import app.pribedor.v2.domain.usecase.todos.GetTodoList;
import app.pribedor.v2.domain.usecase.todos.SubscribeBucketedTodoChanges;
import app.pribedor.v2.domain.usecase.todos.SubscribeTodoListDetailChanges;
import app.pribedor.v2.domain.usecase.todos.UpdateTodoCompleted;
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Only nine of the twelve providers feed the constructor; the last three, from
 * queueSnackNotificationProvider onward, supply members that are set after construction.
 */
public final class TodosViewModel_Factory implements Factory<TodosViewModel> {
  /**
   * Held as a provider rather than a resolved value, so nothing is fetched until get runs; the
   * same holds for every provider field below.
   */
  private final Provider<FetchTodos> fetchTodosProvider;

  private final Provider<SubscribeBucketedTodoChanges> subscribeBucketedTodoChangesProvider;

  private final Provider<UpdateTodoCompleted> updateTodoCompletedProvider;

  private final Provider<ClearCompletedTodos> clearCompletedTodosProvider;

  private final Provider<SubscribeUserChanges> subscribeUserChangesProvider;

  private final Provider<GetTodoList> getTodoListProvider;

  private final Provider<SubscribeTodoListDetailChanges> subscribeTodoListDetailChangesProvider;

  private final Provider<SubscribeNetworkAvailabilityChanges> subscribeNetworkAvailabilityChangesProvider;

  private final Provider<SubscribeCustomColorChanges> subscribeCustomColorChangesProvider;

  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  /**
   * Private, so create is the only way to obtain a factory; it just stores references with no null
   * checks, so a null provider shows up later as a NullPointerException inside get.
   */
  private TodosViewModel_Factory(Provider<FetchTodos> fetchTodosProvider,
      Provider<SubscribeBucketedTodoChanges> subscribeBucketedTodoChangesProvider,
      Provider<UpdateTodoCompleted> updateTodoCompletedProvider,
      Provider<ClearCompletedTodos> clearCompletedTodosProvider,
      Provider<SubscribeUserChanges> subscribeUserChangesProvider,
      Provider<GetTodoList> getTodoListProvider,
      Provider<SubscribeTodoListDetailChanges> subscribeTodoListDetailChangesProvider,
      Provider<SubscribeNetworkAvailabilityChanges> subscribeNetworkAvailabilityChangesProvider,
      Provider<SubscribeCustomColorChanges> subscribeCustomColorChangesProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.fetchTodosProvider = fetchTodosProvider;
    this.subscribeBucketedTodoChangesProvider = subscribeBucketedTodoChangesProvider;
    this.updateTodoCompletedProvider = updateTodoCompletedProvider;
    this.clearCompletedTodosProvider = clearCompletedTodosProvider;
    this.subscribeUserChangesProvider = subscribeUserChangesProvider;
    this.getTodoListProvider = getTodoListProvider;
    this.subscribeTodoListDetailChangesProvider = subscribeTodoListDetailChangesProvider;
    this.subscribeNetworkAvailabilityChangesProvider = subscribeNetworkAvailabilityChangesProvider;
    this.subscribeCustomColorChangesProvider = subscribeCustomColorChangesProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public TodosViewModel get() {
    TodosViewModel instance = newInstance(fetchTodosProvider.get(), subscribeBucketedTodoChangesProvider.get(), updateTodoCompletedProvider.get(), clearCompletedTodosProvider.get(), subscribeUserChangesProvider.get(), getTodoListProvider.get(), subscribeTodoListDetailChangesProvider.get(), subscribeNetworkAvailabilityChangesProvider.get(), subscribeCustomColorChangesProvider.get());
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    // The instance is returned only after all three injections have run, so a caller of get
    // receives the view model with both its constructor and inherited members filled.
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  /**
   * Same parameter list and order as the private constructor; callers pass providers, not values,
   * so building the factory resolves nothing.
   */
  public static TodosViewModel_Factory create(Provider<FetchTodos> fetchTodosProvider,
      Provider<SubscribeBucketedTodoChanges> subscribeBucketedTodoChangesProvider,
      Provider<UpdateTodoCompleted> updateTodoCompletedProvider,
      Provider<ClearCompletedTodos> clearCompletedTodosProvider,
      Provider<SubscribeUserChanges> subscribeUserChangesProvider,
      Provider<GetTodoList> getTodoListProvider,
      Provider<SubscribeTodoListDetailChanges> subscribeTodoListDetailChangesProvider,
      Provider<SubscribeNetworkAvailabilityChanges> subscribeNetworkAvailabilityChangesProvider,
      Provider<SubscribeCustomColorChanges> subscribeCustomColorChangesProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new TodosViewModel_Factory(fetchTodosProvider, subscribeBucketedTodoChangesProvider, updateTodoCompletedProvider, clearCompletedTodosProvider, subscribeUserChangesProvider, getTodoListProvider, subscribeTodoListDetailChangesProvider, subscribeNetworkAvailabilityChangesProvider, subscribeCustomColorChangesProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  public static TodosViewModel newInstance(FetchTodos fetchTodos,
      SubscribeBucketedTodoChanges subscribeBucketedTodoChanges,
      UpdateTodoCompleted updateTodoCompleted, ClearCompletedTodos clearCompletedTodos,
      SubscribeUserChanges subscribeUserChanges, GetTodoList getTodoList,
      SubscribeTodoListDetailChanges subscribeTodoListDetailChanges,
      SubscribeNetworkAvailabilityChanges subscribeNetworkAvailabilityChanges,
      SubscribeCustomColorChanges subscribeCustomColorChanges) {
    return new TodosViewModel(fetchTodos, subscribeBucketedTodoChanges, updateTodoCompleted, clearCompletedTodos, subscribeUserChanges, getTodoList, subscribeTodoListDetailChanges, subscribeNetworkAvailabilityChanges, subscribeCustomColorChanges);
  }
}
