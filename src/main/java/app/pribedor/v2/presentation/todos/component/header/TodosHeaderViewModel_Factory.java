package app.pribedor.v2.presentation.todos.component.header;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.app.CheckNetworkAvailability;
import app.pribedor.v2.domain.usecase.app.SubscribeNetworkAvailabilityChanges;
import app.pribedor.v2.domain.usecase.chat.GetUnreadMessageCountState;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.domain.usecase.todos.GetTodoList;
import app.pribedor.v2.domain.usecase.todos.SubscribeTodoListChanges;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TodosHeaderViewModel_Factory implements Factory<TodosHeaderViewModel> {
  /**
   * The fields in this group through checkNetworkAvailabilityProvider feed the constructor, in the
   * same order as its parameters.
   */
  private final Provider<GetTodoList> getTodoListProvider;

  private final Provider<SubscribeTodoListChanges> subscribeTodoListChangesProvider;

  private final Provider<GetUnreadMessageCountState> getUnreadMessageCountStateProvider;

  private final Provider<SubscribeNetworkAvailabilityChanges> subscribeNetworkAvailabilityChangesProvider;

  private final Provider<CheckNetworkAvailability> checkNetworkAvailabilityProvider;

  /**
   * These three are not constructor arguments. get sets them on the finished object through
   * MvvmViewModel_MembersInjector.
   */
  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  /**
   * Private, so instances come only through create.
   */
  private TodosHeaderViewModel_Factory(Provider<GetTodoList> getTodoListProvider,
      Provider<SubscribeTodoListChanges> subscribeTodoListChangesProvider,
      Provider<GetUnreadMessageCountState> getUnreadMessageCountStateProvider,
      Provider<SubscribeNetworkAvailabilityChanges> subscribeNetworkAvailabilityChangesProvider,
      Provider<CheckNetworkAvailability> checkNetworkAvailabilityProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.getTodoListProvider = getTodoListProvider;
    this.subscribeTodoListChangesProvider = subscribeTodoListChangesProvider;
    this.getUnreadMessageCountStateProvider = getUnreadMessageCountStateProvider;
    this.subscribeNetworkAvailabilityChangesProvider = subscribeNetworkAvailabilityChangesProvider;
    this.checkNetworkAvailabilityProvider = checkNetworkAvailabilityProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public TodosHeaderViewModel get() {
    // Providers are queried left to right, once each per call. Because the five parameter types
    // all differ, an argument in the wrong position fails to compile instead of wiring the wrong
    // dependency.
    TodosHeaderViewModel instance = newInstance(getTodoListProvider.get(), subscribeTodoListChangesProvider.get(), getUnreadMessageCountStateProvider.get(), subscribeNetworkAvailabilityChangesProvider.get(), checkNetworkAvailabilityProvider.get());
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    // If any provider's get throws, nothing catches it, and the view model is not returned.
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  /**
   * Takes the eight providers in field order. It only stores them, and none is queried until get.
   */
  public static TodosHeaderViewModel_Factory create(Provider<GetTodoList> getTodoListProvider,
      Provider<SubscribeTodoListChanges> subscribeTodoListChangesProvider,
      Provider<GetUnreadMessageCountState> getUnreadMessageCountStateProvider,
      Provider<SubscribeNetworkAvailabilityChanges> subscribeNetworkAvailabilityChangesProvider,
      Provider<CheckNetworkAvailability> checkNetworkAvailabilityProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new TodosHeaderViewModel_Factory(getTodoListProvider, subscribeTodoListChangesProvider, getUnreadMessageCountStateProvider, subscribeNetworkAvailabilityChangesProvider, checkNetworkAvailabilityProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Sets only the five constructor dependencies. The snack and tracking members stay unset until
   * injected separately.
   */
  public static TodosHeaderViewModel newInstance(GetTodoList getTodoList,
      SubscribeTodoListChanges subscribeTodoListChanges,
      GetUnreadMessageCountState getUnreadMessageCountState,
      SubscribeNetworkAvailabilityChanges subscribeNetworkAvailabilityChanges,
      CheckNetworkAvailability checkNetworkAvailability) {
    return new TodosHeaderViewModel(getTodoList, subscribeTodoListChanges, getUnreadMessageCountState, subscribeNetworkAvailabilityChanges, checkNetworkAvailability);
  }
}
