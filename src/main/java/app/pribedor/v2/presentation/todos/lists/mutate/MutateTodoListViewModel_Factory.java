/*
 * Builds a MutateTodoListViewModel for Dagger. get() pulls one value from each of seven stored
 * providers and passes the save, get, user-subscription and delete use cases to the constructor
 * via newInstance. It then sets the snack-queue, snack-clear and analytics members through
 * MvvmViewModel_MembersInjector. The providers are fixed once by create() and never replaced.
 */
package app.pribedor.v2.presentation.todos.lists.mutate;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.domain.usecase.todos.DeleteTodoList;
import app.pribedor.v2.domain.usecase.todos.GetTodoList;
import app.pribedor.v2.domain.usecase.todos.SaveTodoList;
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MutateTodoListViewModel_Factory implements Factory<MutateTodoListViewModel> {
  private final Provider<SaveTodoList> saveTodoListProvider;

  private final Provider<GetTodoList> getTodoListProvider;

  private final Provider<SubscribeUserChanges> subscribeUserChangesProvider;

  private final Provider<DeleteTodoList> deleteTodoListProvider;

  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  private MutateTodoListViewModel_Factory(Provider<SaveTodoList> saveTodoListProvider,
      Provider<GetTodoList> getTodoListProvider,
      Provider<SubscribeUserChanges> subscribeUserChangesProvider,
      Provider<DeleteTodoList> deleteTodoListProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.saveTodoListProvider = saveTodoListProvider;
    this.getTodoListProvider = getTodoListProvider;
    this.subscribeUserChangesProvider = subscribeUserChangesProvider;
    this.deleteTodoListProvider = deleteTodoListProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public MutateTodoListViewModel get() {
    // The four providers are queried in constructor-argument order on every get() call. Reuse of a
    // use-case object across view models is decided by the providers' scoping, not here.
    MutateTodoListViewModel instance = newInstance(saveTodoListProvider.get(), getTodoListProvider.get(), subscribeUserChangesProvider.get(), deleteTodoListProvider.get());
    // These setters need the finished instance, so they must follow newInstance. The three members
    // are therefore absent during the MutateTodoListViewModel constructor, and logic there cannot
    // use them.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  /**
   * The only public way to obtain this factory, since the constructor is private. It stores the
   * seven providers without calling any of them.
   */
  public static MutateTodoListViewModel_Factory create(
      Provider<SaveTodoList> saveTodoListProvider, Provider<GetTodoList> getTodoListProvider,
      Provider<SubscribeUserChanges> subscribeUserChangesProvider,
      Provider<DeleteTodoList> deleteTodoListProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new MutateTodoListViewModel_Factory(saveTodoListProvider, getTodoListProvider, subscribeUserChangesProvider, deleteTodoListProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Covers only the four constructor dependencies. Anyone calling it outside get() must apply the
   * three member injections separately, or those members stay unset.
   */
  public static MutateTodoListViewModel newInstance(SaveTodoList saveTodoList,
      GetTodoList getTodoList, SubscribeUserChanges subscribeUserChanges,
      DeleteTodoList deleteTodoList) {
    return new MutateTodoListViewModel(saveTodoList, getTodoList, subscribeUserChanges, deleteTodoList);
  }
}
