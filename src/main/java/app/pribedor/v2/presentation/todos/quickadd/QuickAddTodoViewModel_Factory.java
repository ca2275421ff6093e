/*
 * Builds QuickAddTodoViewModel instances for Dagger in two phases: get() first pulls seven use
 * cases from their providers and passes them to the constructor, then pulls three more and sets
 * them on the new instance through MvvmViewModel_MembersInjector. Each provider is asked once per
 * get() call, so whether the view model receives shared or fresh use cases depends only on the
 * providers handed to create. The static newInstance performs just the constructor phase. create
 * is the only way to obtain a factory, because the constructor is private.
 */
package app.pribedor.v2.presentation.todos.quickadd;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.app.SubscribeNetworkAvailabilityChanges;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.domain.usecase.todos.FetchItemCategories;
import app.pribedor.v2.domain.usecase.todos.FetchItems;
import app.pribedor.v2.domain.usecase.todos.GetTodoList;
import app.pribedor.v2.domain.usecase.todos.SaveTodo;
import app.pribedor.v2.domain.usecase.widget.RefreshGroceriesWidgetData;
import app.pribedor.v2.domain.usecase.widget.RefreshTodoListWidgetData;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Holds ten providers in two groups: the first seven feed the view model's constructor, and the
 * last three (snack queue, snack clear, tracking) feed member injection.
 */
public final class QuickAddTodoViewModel_Factory implements Factory<QuickAddTodoViewModel> {
  private final Provider<SaveTodo> saveTodoProvider;

  private final Provider<GetTodoList> getTodoListProvider;

  private final Provider<FetchItemCategories> fetchItemCategoriesProvider;

  private final Provider<FetchItems> fetchItemsProvider;

  private final Provider<SubscribeNetworkAvailabilityChanges> subscribeNetworkAvailabilityChangesProvider;

  private final Provider<RefreshTodoListWidgetData> refreshTodoListWidgetDataProvider;

  private final Provider<RefreshGroceriesWidgetData> refreshGroceriesWidgetDataProvider;

  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory never resolves any
   * use case; resolution waits until get().
   */
  private QuickAddTodoViewModel_Factory(Provider<SaveTodo> saveTodoProvider,
      Provider<GetTodoList> getTodoListProvider,
      Provider<FetchItemCategories> fetchItemCategoriesProvider,
      Provider<FetchItems> fetchItemsProvider,
      Provider<SubscribeNetworkAvailabilityChanges> subscribeNetworkAvailabilityChangesProvider,
      Provider<RefreshTodoListWidgetData> refreshTodoListWidgetDataProvider,
      Provider<RefreshGroceriesWidgetData> refreshGroceriesWidgetDataProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.saveTodoProvider = saveTodoProvider;
    this.getTodoListProvider = getTodoListProvider;
    this.fetchItemCategoriesProvider = fetchItemCategoriesProvider;
    this.fetchItemsProvider = fetchItemsProvider;
    this.subscribeNetworkAvailabilityChangesProvider = subscribeNetworkAvailabilityChangesProvider;
    this.refreshTodoListWidgetDataProvider = refreshTodoListWidgetDataProvider;
    this.refreshGroceriesWidgetDataProvider = refreshGroceriesWidgetDataProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public QuickAddTodoViewModel get() {
    // Argument order must match QuickAddTodoViewModel's constructor exactly, since several
    // parameters are distinct types in a fixed sequence. Java evaluates the seven provider calls
    // left to right, so if one throws, the later ones are not called and no instance is created.
    QuickAddTodoViewModel instance = newInstance(saveTodoProvider.get(), getTodoListProvider.get(), fetchItemCategoriesProvider.get(), fetchItemsProvider.get(), subscribeNetworkAvailabilityChangesProvider.get(), refreshTodoListWidgetDataProvider.get(), refreshGroceriesWidgetDataProvider.get());
    // Member injection runs only after the constructor returns, so the three injected values are
    // not yet set by this factory while the constructor body executes. The order here, queue then
    // clear then track, matches QuickAddTodoViewModel_MembersInjector.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  /**
   * Parameter order is the seven constructor dependencies followed by the three injected members.
   * It must line up with the private constructor's order, because all ten are passed straight
   * through positionally.
   */
  public static QuickAddTodoViewModel_Factory create(Provider<SaveTodo> saveTodoProvider,
      Provider<GetTodoList> getTodoListProvider,
      Provider<FetchItemCategories> fetchItemCategoriesProvider,
      Provider<FetchItems> fetchItemsProvider,
      Provider<SubscribeNetworkAvailabilityChanges> subscribeNetworkAvailabilityChangesProvider,
      Provider<RefreshTodoListWidgetData> refreshTodoListWidgetDataProvider,
      Provider<RefreshGroceriesWidgetData> refreshGroceriesWidgetDataProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new QuickAddTodoViewModel_Factory(saveTodoProvider, getTodoListProvider, fetchItemCategoriesProvider, fetchItemsProvider, subscribeNetworkAvailabilityChangesProvider, refreshTodoListWidgetDataProvider, refreshGroceriesWidgetDataProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Builds an instance without member injection. A caller using this directly gets a view model
   * whose three MvvmViewModel members are not set here; they must be supplied separately, for
   * example with QuickAddTodoViewModel_MembersInjector.
   */
  public static QuickAddTodoViewModel newInstance(SaveTodo saveTodo, GetTodoList getTodoList,
      FetchItemCategories fetchItemCategories, FetchItems fetchItems,
      SubscribeNetworkAvailabilityChanges subscribeNetworkAvailabilityChanges,
      RefreshTodoListWidgetData refreshTodoListWidgetData,
      RefreshGroceriesWidgetData refreshGroceriesWidgetData) {
    return new QuickAddTodoViewModel(saveTodo, getTodoList, fetchItemCategories, fetchItems, subscribeNetworkAvailabilityChanges, refreshTodoListWidgetData, refreshGroceriesWidgetData);
  }
}
