package app.pribedor.v2.presentation.todos.detail;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.app.SubscribeNetworkAvailabilityChanges;
import app.pribedor.v2.domain.usecase.comment.DeleteComment;
import app.pribedor.v2.domain.usecase.comment.GetComments;
import app.pribedor.v2.domain.usecase.comment.MarkCommentsSeen;
import app.pribedor.v2.domain.usecase.comment.SaveComment;
import app.pribedor.v2.domain.usecase.customcolors.SubscribeCustomColorChanges;
import app.pribedor.v2.domain.usecase.experiment.GetSeenStartDate;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.domain.usecase.todos.DeleteTodo;
import app.pribedor.v2.domain.usecase.todos.GetTodo;
import app.pribedor.v2.domain.usecase.todos.GetTodoList;
import app.pribedor.v2.domain.usecase.todos.MarkTodoSeen;
import app.pribedor.v2.domain.usecase.todos.SubscribeTodoDetailChanges;
import app.pribedor.v2.domain.usecase.todos.UpdateTodoCompleted;
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TodoDetailViewModel_Factory implements Factory<TodoDetailViewModel> {
  /**
   * The factory keeps Provider references rather than resolved values, so each get() asks the
   * providers again; whether that gives a fresh object or a shared one depends on how each
   * provider was bound.
   */
  private final Provider<SubscribeUserChanges> subscribeUserChangesProvider;

  private final Provider<GetTodo> getTodoProvider;

  private final Provider<DeleteTodo> deleteTodoProvider;

  private final Provider<UpdateTodoCompleted> updateTodoCompletedProvider;

  private final Provider<SubscribeTodoDetailChanges> subscribeTodoDetailChangesProvider;

  private final Provider<GetTodoList> getTodoListProvider;

  private final Provider<SubscribeNetworkAvailabilityChanges> subscribeNetworkAvailabilityChangesProvider;

  private final Provider<SubscribeCustomColorChanges> subscribeCustomColorChangesProvider;

  private final Provider<GetComments> getCommentsProvider;

  private final Provider<SaveComment> saveCommentProvider;

  private final Provider<DeleteComment> deleteCommentProvider;

  private final Provider<MarkCommentsSeen> markCommentsSeenProvider;

  private final Provider<MarkTodoSeen> markTodoSeenProvider;

  private final Provider<GetSeenStartDate> getSeenStartDateProvider;

  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  /**
   * Only create() calls this constructor, and it stores the seventeen providers as given, without
   * checking them. The parameter order here is the order create() passes them in.
   */
  private TodoDetailViewModel_Factory(Provider<SubscribeUserChanges> subscribeUserChangesProvider,
      Provider<GetTodo> getTodoProvider, Provider<DeleteTodo> deleteTodoProvider,
      Provider<UpdateTodoCompleted> updateTodoCompletedProvider,
      Provider<SubscribeTodoDetailChanges> subscribeTodoDetailChangesProvider,
      Provider<GetTodoList> getTodoListProvider,
      Provider<SubscribeNetworkAvailabilityChanges> subscribeNetworkAvailabilityChangesProvider,
      Provider<SubscribeCustomColorChanges> subscribeCustomColorChangesProvider,
      Provider<GetComments> getCommentsProvider, Provider<SaveComment> saveCommentProvider,
      Provider<DeleteComment> deleteCommentProvider,
      Provider<MarkCommentsSeen> markCommentsSeenProvider,
      Provider<MarkTodoSeen> markTodoSeenProvider, Provider<GetSeenStartDate> getSeenStartDateProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.subscribeUserChangesProvider = subscribeUserChangesProvider;
    this.getTodoProvider = getTodoProvider;
    this.deleteTodoProvider = deleteTodoProvider;
    this.updateTodoCompletedProvider = updateTodoCompletedProvider;
    this.subscribeTodoDetailChangesProvider = subscribeTodoDetailChangesProvider;
    this.getTodoListProvider = getTodoListProvider;
    this.subscribeNetworkAvailabilityChangesProvider = subscribeNetworkAvailabilityChangesProvider;
    this.subscribeCustomColorChangesProvider = subscribeCustomColorChangesProvider;
    this.getCommentsProvider = getCommentsProvider;
    this.saveCommentProvider = saveCommentProvider;
    this.deleteCommentProvider = deleteCommentProvider;
    this.markCommentsSeenProvider = markCommentsSeenProvider;
    this.markTodoSeenProvider = markTodoSeenProvider;
    this.getSeenStartDateProvider = getSeenStartDateProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  /**
   * Produces one view model per call in two phases: a constructor call with fourteen provider
   * values, then three member injections on the result.
   */
  @Override
  public TodoDetailViewModel get() {
    // The argument order must match newInstance's parameter list. Every dependency has its own
    // distinct type, so a swapped pair would fail to compile rather than inject the wrong object.
    TodoDetailViewModel instance = newInstance(subscribeUserChangesProvider.get(), getTodoProvider.get(), deleteTodoProvider.get(), updateTodoCompletedProvider.get(), subscribeTodoDetailChangesProvider.get(), getTodoListProvider.get(), subscribeNetworkAvailabilityChangesProvider.get(), subscribeCustomColorChangesProvider.get(), getCommentsProvider.get(), saveCommentProvider.get(), deleteCommentProvider.get(), markCommentsSeenProvider.get(), markTodoSeenProvider.get(), getSeenStartDateProvider.get());
    // These three values do not go through the constructor. A view model made only by newInstance
    // does not have them until the same three injections run on it.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    // This is the last injection step. Only after it is the instance returned, so a caller of
    // get() never receives an object with part of its injection still missing.
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  /**
   * Public entry point that wraps the seventeen providers in a new factory. It does not call any
   * provider, so no dependency is resolved until get() runs.
   */
  public static TodoDetailViewModel_Factory create(
      Provider<SubscribeUserChanges> subscribeUserChangesProvider,
      Provider<GetTodo> getTodoProvider, Provider<DeleteTodo> deleteTodoProvider,
      Provider<UpdateTodoCompleted> updateTodoCompletedProvider,
      Provider<SubscribeTodoDetailChanges> subscribeTodoDetailChangesProvider,
      Provider<GetTodoList> getTodoListProvider,
      Provider<SubscribeNetworkAvailabilityChanges> subscribeNetworkAvailabilityChangesProvider,
      Provider<SubscribeCustomColorChanges> subscribeCustomColorChangesProvider,
      Provider<GetComments> getCommentsProvider, Provider<SaveComment> saveCommentProvider,
      Provider<DeleteComment> deleteCommentProvider,
      Provider<MarkCommentsSeen> markCommentsSeenProvider,
      Provider<MarkTodoSeen> markTodoSeenProvider, Provider<GetSeenStartDate> getSeenStartDateProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new TodoDetailViewModel_Factory(subscribeUserChangesProvider, getTodoProvider, deleteTodoProvider, updateTodoCompletedProvider, subscribeTodoDetailChangesProvider, getTodoListProvider, subscribeNetworkAvailabilityChangesProvider, subscribeCustomColorChangesProvider, getCommentsProvider, saveCommentProvider, deleteCommentProvider, markCommentsSeenProvider, markTodoSeenProvider, getSeenStartDateProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  public static TodoDetailViewModel newInstance(SubscribeUserChanges subscribeUserChanges,
      GetTodo getTodo, DeleteTodo deleteTodo, UpdateTodoCompleted updateTodoCompleted,
      SubscribeTodoDetailChanges subscribeTodoDetailChanges, GetTodoList getTodoList,
      SubscribeNetworkAvailabilityChanges subscribeNetworkAvailabilityChanges,
      SubscribeCustomColorChanges subscribeCustomColorChanges, GetComments getComments,
      SaveComment saveComment, DeleteComment deleteComment, MarkCommentsSeen markCommentsSeen,
      MarkTodoSeen markTodoSeen, GetSeenStartDate getSeenStartDate) {
    return new TodoDetailViewModel(subscribeUserChanges, getTodo, deleteTodo, updateTodoCompleted, subscribeTodoDetailChanges, getTodoList, subscribeNetworkAvailabilityChanges, subscribeCustomColorChanges, getComments, saveComment, deleteComment, markCommentsSeen, markTodoSeen, getSeenStartDate);
  }
}
