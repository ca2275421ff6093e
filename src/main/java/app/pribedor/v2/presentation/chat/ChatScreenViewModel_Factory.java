/*
 * Builds ChatScreenViewModel instances in two stages: thirteen use cases go to its constructor,
 * and three more (snack queueing, snack clearing, event tracking) are set afterwards through
 * MvvmViewModel_MembersInjector. create captures sixteen providers once, and each call to get
 * resolves all of them again and returns a newly built view model. newInstance is the
 * constructor-only path for a caller that already holds the thirteen dependencies and does not
 * need the other three set.
 */
package app.pribedor.v2.presentation.chat;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.calendar.GetCalendar;
import app.pribedor.v2.domain.usecase.calevent.GetEvent;
import app.pribedor.v2.domain.usecase.calevent.SubscribeEventChanges;
import app.pribedor.v2.domain.usecase.category.GetCategory;
import app.pribedor.v2.domain.usecase.chat.ConnectUserState;
import app.pribedor.v2.domain.usecase.chat.GetChannelState;
import app.pribedor.v2.domain.usecase.chat.SetupChannelState;
import app.pribedor.v2.domain.usecase.chat.SubscribeChannelChanges;
import app.pribedor.v2.domain.usecase.customcolors.SubscribeCustomColorChanges;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.domain.usecase.timezone.GetTimezoneLocation;
import app.pribedor.v2.domain.usecase.todos.GetTodo;
import app.pribedor.v2.domain.usecase.todos.GetTodoList;
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * No instance is cached here: get ends in a constructor call through newInstance, so every call
 * yields a distinct object.
 */
public final class ChatScreenViewModel_Factory implements Factory<ChatScreenViewModel> {
  /**
   * The first thirteen providers are in the same order as the parameters of newInstance, which
   * passes them to the ChatScreenViewModel constructor in that order.
   */
  private final Provider<SubscribeChannelChanges> subscribeChannelChangesProvider;

  private final Provider<SubscribeUserChanges> subscribeUserChangesProvider;

  private final Provider<GetChannelState> getChannelStateProvider;

  private final Provider<ConnectUserState> connectUserStateProvider;

  private final Provider<SetupChannelState> setupChannelStateProvider;

  private final Provider<GetTodo> getTodoProvider;

  private final Provider<GetTodoList> getTodoListProvider;

  private final Provider<GetEvent> getEventProvider;

  private final Provider<GetCalendar> getCalendarProvider;

  private final Provider<GetTimezoneLocation> getTimezoneLocationProvider;

  private final Provider<GetCategory> getCategoryProvider;

  private final Provider<SubscribeEventChanges> subscribeEventChangesProvider;

  private final Provider<SubscribeCustomColorChanges> subscribeCustomColorChangesProvider;

  /**
   * These last three providers are not constructor arguments; get uses them only after the object
   * exists.
   */
  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  /**
   * Private, so the factory is obtained through create; it only stores the sixteen providers and
   * resolves none of them.
   */
  private ChatScreenViewModel_Factory(Provider<SubscribeChannelChanges> subscribeChannelChangesProvider,
      Provider<SubscribeUserChanges> subscribeUserChangesProvider,
      Provider<GetChannelState> getChannelStateProvider,
      Provider<ConnectUserState> connectUserStateProvider,
      Provider<SetupChannelState> setupChannelStateProvider, Provider<GetTodo> getTodoProvider,
      Provider<GetTodoList> getTodoListProvider, Provider<GetEvent> getEventProvider,
      Provider<GetCalendar> getCalendarProvider,
      Provider<GetTimezoneLocation> getTimezoneLocationProvider,
      Provider<GetCategory> getCategoryProvider,
      Provider<SubscribeEventChanges> subscribeEventChangesProvider,
      Provider<SubscribeCustomColorChanges> subscribeCustomColorChangesProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.subscribeChannelChangesProvider = subscribeChannelChangesProvider;
    this.subscribeUserChangesProvider = subscribeUserChangesProvider;
    this.getChannelStateProvider = getChannelStateProvider;
    this.connectUserStateProvider = connectUserStateProvider;
    this.setupChannelStateProvider = setupChannelStateProvider;
    this.getTodoProvider = getTodoProvider;
    this.getTodoListProvider = getTodoListProvider;
    this.getEventProvider = getEventProvider;
    this.getCalendarProvider = getCalendarProvider;
    this.getTimezoneLocationProvider = getTimezoneLocationProvider;
    this.getCategoryProvider = getCategoryProvider;
    this.subscribeEventChangesProvider = subscribeEventChangesProvider;
    this.subscribeCustomColorChangesProvider = subscribeCustomColorChangesProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public ChatScreenViewModel get() {
    // All thirteen constructor providers are resolved here, left to right, before the object
    // exists; if any get throws, no view model is built and the three setter calls below never
    // run.
    ChatScreenViewModel instance = newInstance(subscribeChannelChangesProvider.get(), subscribeUserChangesProvider.get(), getChannelStateProvider.get(), connectUserStateProvider.get(), setupChannelStateProvider.get(), getTodoProvider.get(), getTodoListProvider.get(), getEventProvider.get(), getCalendarProvider.get(), getTimezoneLocationProvider.get(), getCategoryProvider.get(), subscribeEventChangesProvider.get(), subscribeCustomColorChangesProvider.get());
    // These members are set only after the constructor returns, so code in the constructor cannot
    // rely on this factory having set them; anything that needs the snack or tracking use cases
    // must run later.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  /**
   * Each of the sixteen parameters is a Provider of a different type, so passing two of them in
   * swapped positions fails to compile instead of wiring the wrong dependency.
   */
  public static ChatScreenViewModel_Factory create(
      Provider<SubscribeChannelChanges> subscribeChannelChangesProvider,
      Provider<SubscribeUserChanges> subscribeUserChangesProvider,
      Provider<GetChannelState> getChannelStateProvider,
      Provider<ConnectUserState> connectUserStateProvider,
      Provider<SetupChannelState> setupChannelStateProvider, Provider<GetTodo> getTodoProvider,
      Provider<GetTodoList> getTodoListProvider, Provider<GetEvent> getEventProvider,
      Provider<GetCalendar> getCalendarProvider,
      Provider<GetTimezoneLocation> getTimezoneLocationProvider,
      Provider<GetCategory> getCategoryProvider,
      Provider<SubscribeEventChanges> subscribeEventChangesProvider,
      Provider<SubscribeCustomColorChanges> subscribeCustomColorChangesProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new ChatScreenViewModel_Factory(subscribeChannelChangesProvider, subscribeUserChangesProvider, getChannelStateProvider, connectUserStateProvider, setupChannelStateProvider, getTodoProvider, getTodoListProvider, getEventProvider, getCalendarProvider, getTimezoneLocationProvider, getCategoryProvider, subscribeEventChangesProvider, subscribeCustomColorChangesProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Builds the view model from dependencies that are already resolved, without calling any
   * provider and without the three setter calls, so the result lacks the members that get sets
   * afterwards.
   */
  public static ChatScreenViewModel newInstance(SubscribeChannelChanges subscribeChannelChanges,
      SubscribeUserChanges subscribeUserChanges, GetChannelState getChannelState,
      ConnectUserState connectUserState, SetupChannelState setupChannelState, GetTodo getTodo,
      GetTodoList getTodoList, GetEvent getEvent, GetCalendar getCalendar,
      GetTimezoneLocation getTimezoneLocation, GetCategory getCategory,
      SubscribeEventChanges subscribeEventChanges,
      SubscribeCustomColorChanges subscribeCustomColorChanges) {
    return new ChatScreenViewModel(subscribeChannelChanges, subscribeUserChanges, getChannelState, connectUserState, setupChannelState, getTodo, getTodoList, getEvent, getCalendar, getTimezoneLocation, getCategory, subscribeEventChanges, subscribeCustomColorChanges);
  }
}
