/*
 * Builds MutateTodoEntryViewModel instances for dependency injection from twelve stored providers.
 * create only stores the providers. Each get call resolves nine of them and hands them, in fixed
 * order, through newInstance to the view model's constructor. It then passes the remaining three
 * to MvvmViewModel_MembersInjector to set the members the view model inherits. Calling newInstance
 * directly builds the object without that member injection.
 */
package app.pribedor.v2.presentation.todos.entries.mutate;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.app.GetHasSeenAppReviewPrompt;
import app.pribedor.v2.domain.usecase.app.SetHasSeenAppReviewPrompt;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.domain.usecase.todos.FetchItemCategories;
import app.pribedor.v2.domain.usecase.todos.FetchItems;
import app.pribedor.v2.domain.usecase.todos.FetchTodoLists;
import app.pribedor.v2.domain.usecase.todos.GetTodo;
import app.pribedor.v2.domain.usecase.todos.SaveTodo;
import app.pribedor.v2.domain.usecase.todos.SubscribeTodoListDetailChanges;
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Of the twelve providers, those up to setHasSeenAppReviewPromptProvider feed the constructor, and
 * the last three supply members set after construction.
 */
public final class MutateTodoEntryViewModel_Factory implements Factory<MutateTodoEntryViewModel> {
  private final Provider<SaveTodo> saveTodoProvider;

  private final Provider<GetTodo> getTodoProvider;

  private final Provider<FetchTodoLists> fetchTodoListsProvider;

  private final Provider<SubscribeUserChanges> subscribeUserChangesProvider;

  /**
   * Field names need not match their types, as here and for hasSeenAppReviewPromptProvider, which
   * holds GetHasSeenAppReviewPrompt; arguments are paired by position and type, not by name, so
   * renaming alone changes nothing.
   */
  private final Provider<SubscribeTodoListDetailChanges> subscribeToTodoListDetailChangesProvider;

  private final Provider<FetchItemCategories> fetchItemCategoriesProvider;

  private final Provider<FetchItems> fetchItemsProvider;

  private final Provider<GetHasSeenAppReviewPrompt> hasSeenAppReviewPromptProvider;

  private final Provider<SetHasSeenAppReviewPrompt> setHasSeenAppReviewPromptProvider;

  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  /**
   * Private and free of null checks: a null provider is accepted here and only fails when get
   * calls it.
   */
  private MutateTodoEntryViewModel_Factory(Provider<SaveTodo> saveTodoProvider,
      Provider<GetTodo> getTodoProvider, Provider<FetchTodoLists> fetchTodoListsProvider,
      Provider<SubscribeUserChanges> subscribeUserChangesProvider,
      Provider<SubscribeTodoListDetailChanges> subscribeToTodoListDetailChangesProvider,
      Provider<FetchItemCategories> fetchItemCategoriesProvider,
      Provider<FetchItems> fetchItemsProvider,
      Provider<GetHasSeenAppReviewPrompt> hasSeenAppReviewPromptProvider,
      Provider<SetHasSeenAppReviewPrompt> setHasSeenAppReviewPromptProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.saveTodoProvider = saveTodoProvider;
    this.getTodoProvider = getTodoProvider;
    this.fetchTodoListsProvider = fetchTodoListsProvider;
    this.subscribeUserChangesProvider = subscribeUserChangesProvider;
    this.subscribeToTodoListDetailChangesProvider = subscribeToTodoListDetailChangesProvider;
    this.fetchItemCategoriesProvider = fetchItemCategoriesProvider;
    this.fetchItemsProvider = fetchItemsProvider;
    this.hasSeenAppReviewPromptProvider = hasSeenAppReviewPromptProvider;
    this.setHasSeenAppReviewPromptProvider = setHasSeenAppReviewPromptProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public MutateTodoEntryViewModel get() {
    // Every get call asks each provider again and returns a new view model; construction must come
    // first because the injections below work on the finished object.
    MutateTodoEntryViewModel instance = newInstance(saveTodoProvider.get(), getTodoProvider.get(), fetchTodoListsProvider.get(), subscribeUserChangesProvider.get(), subscribeToTodoListDetailChangesProvider.get(), fetchItemCategoriesProvider.get(), fetchItemsProvider.get(), hasSeenAppReviewPromptProvider.get(), setHasSeenAppReviewPromptProvider.get());
    // These members are not constructor arguments, so this factory has not yet set them while
    // MutateTodoEntryViewModel's constructor runs.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    // Returned only after all three injections have run, so a caller of get receives the object
    // with both its constructor and inherited members filled.
    return instance;
  }

  /**
   * Mirrors the private constructor parameter for parameter; building the factory resolves no
   * provider.
   */
  public static MutateTodoEntryViewModel_Factory create(Provider<SaveTodo> saveTodoProvider,
      Provider<GetTodo> getTodoProvider, Provider<FetchTodoLists> fetchTodoListsProvider,
      Provider<SubscribeUserChanges> subscribeUserChangesProvider,
      Provider<SubscribeTodoListDetailChanges> subscribeToTodoListDetailChangesProvider,
      Provider<FetchItemCategories> fetchItemCategoriesProvider,
      Provider<FetchItems> fetchItemsProvider,
      Provider<GetHasSeenAppReviewPrompt> hasSeenAppReviewPromptProvider,
      Provider<SetHasSeenAppReviewPrompt> setHasSeenAppReviewPromptProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new MutateTodoEntryViewModel_Factory(saveTodoProvider, getTodoProvider, fetchTodoListsProvider, subscribeUserChangesProvider, subscribeToTodoListDetailChangesProvider, fetchItemCategoriesProvider, fetchItemsProvider, hasSeenAppReviewPromptProvider, setHasSeenAppReviewPromptProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Takes resolved values for the nine constructor dependencies; unlike get, it injects none of
   * the three inherited members, which MutateTodoEntryViewModel_MembersInjector can supply
   * afterwards.
   */
  public static MutateTodoEntryViewModel newInstance(SaveTodo saveTodo, GetTodo getTodo,
      FetchTodoLists fetchTodoLists, SubscribeUserChanges subscribeUserChanges,
      SubscribeTodoListDetailChanges subscribeToTodoListDetailChanges,
      FetchItemCategories fetchItemCategories, FetchItems fetchItems,
      GetHasSeenAppReviewPrompt hasSeenAppReviewPrompt,
      SetHasSeenAppReviewPrompt setHasSeenAppReviewPrompt) {
    return new MutateTodoEntryViewModel(saveTodo, getTodo, fetchTodoLists, subscribeUserChanges, subscribeToTodoListDetailChanges, fetchItemCategories, fetchItems, hasSeenAppReviewPrompt, setHasSeenAppReviewPrompt);
  }
}
