/*
 * Builds CalendarEventDetailViewModel instances for Dagger from twenty-three providers. create
 * stores the providers, and each get call resolves twenty of them into constructor arguments
 * through newInstance. It then resolves the remaining three and passes them to
 * MvvmViewModel_MembersInjector as member injections on the new object. No provider is asked for a
 * value until get runs, so building the factory never resolves any use case. Every get call
 * constructs a new view model, while whether its dependencies are shared between calls depends on
 * what each provider returns.
 */
package app.pribedor.v2.presentation.calendar.detail;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.app.GetHasSeenAppReviewPrompt;
import app.pribedor.v2.domain.usecase.app.SetHasSeenAppReviewPrompt;
import app.pribedor.v2.domain.usecase.app.SubscribeNetworkAvailabilityChanges;
import app.pribedor.v2.domain.usecase.calendar.GetCalendar;
import app.pribedor.v2.domain.usecase.calevent.DeleteEvent;
import app.pribedor.v2.domain.usecase.calevent.GetEvent;
import app.pribedor.v2.domain.usecase.calevent.MarkEventSeen;
import app.pribedor.v2.domain.usecase.calevent.RespondEvent;
import app.pribedor.v2.domain.usecase.calevent.SubscribeEventChanges;
import app.pribedor.v2.domain.usecase.calrecurrevent.DeleteRecurringEvent;
import app.pribedor.v2.domain.usecase.calrecurrevent.RespondRecurringEvent;
import app.pribedor.v2.domain.usecase.category.GetCategory;
import app.pribedor.v2.domain.usecase.comment.DeleteComment;
import app.pribedor.v2.domain.usecase.comment.GetComments;
import app.pribedor.v2.domain.usecase.comment.MarkCommentsSeen;
import app.pribedor.v2.domain.usecase.comment.SaveComment;
import app.pribedor.v2.domain.usecase.customcolors.SubscribeCustomColorChanges;
import app.pribedor.v2.domain.usecase.experiment.GetSeenStartDate;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.domain.usecase.timezone.GetTimezoneLocation;
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CalendarEventDetailViewModel_Factory implements Factory<CalendarEventDetailViewModel> {
  /**
   * One provider per dependency. The first twenty fields feed the constructor in declaration
   * order, and queueSnackNotificationProvider, clearSnackNotificationsProvider and
   * trackEventProvider are only used after construction, for member injection.
   */
  private final Provider<SubscribeUserChanges> subscribeUserChangesProvider;

  private final Provider<RespondEvent> respondEventProvider;

  private final Provider<RespondRecurringEvent> respondRecurringEventProvider;

  private final Provider<DeleteEvent> deleteEventProvider;

  private final Provider<GetEvent> getEventProvider;

  private final Provider<GetCalendar> getCalendarProvider;

  private final Provider<DeleteRecurringEvent> deleteRecurringEventProvider;

  private final Provider<SubscribeEventChanges> subscribeEventChangesProvider;

  private final Provider<GetTimezoneLocation> getTimezoneLocationProvider;

  private final Provider<GetCategory> getCategoryProvider;

  private final Provider<SubscribeNetworkAvailabilityChanges> subscribeNetworkAvailabilityChangesProvider;

  private final Provider<GetHasSeenAppReviewPrompt> hasSeenAppReviewPromptProvider;

  private final Provider<SetHasSeenAppReviewPrompt> setHasSeenAppReviewPromptProvider;

  private final Provider<SubscribeCustomColorChanges> subscribeCustomColorChangesProvider;

  private final Provider<GetComments> getCommentsProvider;

  private final Provider<SaveComment> saveCommentProvider;

  private final Provider<DeleteComment> deleteCommentProvider;

  private final Provider<MarkCommentsSeen> markCommentsSeenProvider;

  private final Provider<MarkEventSeen> markEventSeenProvider;

  private final Provider<GetSeenStartDate> getSeenStartDateProvider;

  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  /**
   * Private, so the only way to obtain a factory is create, which passes the same twenty-three
   * providers in the same positional order.
   */
  private CalendarEventDetailViewModel_Factory(
      Provider<SubscribeUserChanges> subscribeUserChangesProvider,
      Provider<RespondEvent> respondEventProvider,
      Provider<RespondRecurringEvent> respondRecurringEventProvider,
      Provider<DeleteEvent> deleteEventProvider, Provider<GetEvent> getEventProvider,
      Provider<GetCalendar> getCalendarProvider,
      Provider<DeleteRecurringEvent> deleteRecurringEventProvider,
      Provider<SubscribeEventChanges> subscribeEventChangesProvider,
      Provider<GetTimezoneLocation> getTimezoneLocationProvider,
      Provider<GetCategory> getCategoryProvider,
      Provider<SubscribeNetworkAvailabilityChanges> subscribeNetworkAvailabilityChangesProvider,
      Provider<GetHasSeenAppReviewPrompt> hasSeenAppReviewPromptProvider,
      Provider<SetHasSeenAppReviewPrompt> setHasSeenAppReviewPromptProvider,
      Provider<SubscribeCustomColorChanges> subscribeCustomColorChangesProvider,
      Provider<GetComments> getCommentsProvider, Provider<SaveComment> saveCommentProvider,
      Provider<DeleteComment> deleteCommentProvider,
      Provider<MarkCommentsSeen> markCommentsSeenProvider,
      Provider<MarkEventSeen> markEventSeenProvider,
      Provider<GetSeenStartDate> getSeenStartDateProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    // Only references are stored here, with no null checks and no get calls. A null provider goes
    // unnoticed until get dereferences it and throws NullPointerException.
    this.subscribeUserChangesProvider = subscribeUserChangesProvider;
    this.respondEventProvider = respondEventProvider;
    this.respondRecurringEventProvider = respondRecurringEventProvider;
    this.deleteEventProvider = deleteEventProvider;
    this.getEventProvider = getEventProvider;
    this.getCalendarProvider = getCalendarProvider;
    this.deleteRecurringEventProvider = deleteRecurringEventProvider;
    this.subscribeEventChangesProvider = subscribeEventChangesProvider;
    this.getTimezoneLocationProvider = getTimezoneLocationProvider;
    this.getCategoryProvider = getCategoryProvider;
    this.subscribeNetworkAvailabilityChangesProvider = subscribeNetworkAvailabilityChangesProvider;
    this.hasSeenAppReviewPromptProvider = hasSeenAppReviewPromptProvider;
    this.setHasSeenAppReviewPromptProvider = setHasSeenAppReviewPromptProvider;
    this.subscribeCustomColorChangesProvider = subscribeCustomColorChangesProvider;
    this.getCommentsProvider = getCommentsProvider;
    this.saveCommentProvider = saveCommentProvider;
    this.deleteCommentProvider = deleteCommentProvider;
    this.markCommentsSeenProvider = markCommentsSeenProvider;
    this.markEventSeenProvider = markEventSeenProvider;
    this.getSeenStartDateProvider = getSeenStartDateProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public CalendarEventDetailViewModel get() {
    // Java evaluates the arguments left to right, so the twenty providers are resolved in
    // declaration order before the constructor runs. The arguments are positional, but every
    // parameter has a distinct type, so a misordered argument fails to compile instead of wiring
    // the wrong use case. If any provider throws, no view model is created and the later providers
    // are never asked.
    CalendarEventDetailViewModel newInstance = newInstance(subscribeUserChangesProvider.get(), respondEventProvider.get(), respondRecurringEventProvider.get(), deleteEventProvider.get(), getEventProvider.get(), getCalendarProvider.get(), deleteRecurringEventProvider.get(), subscribeEventChangesProvider.get(), getTimezoneLocationProvider.get(), getCategoryProvider.get(), subscribeNetworkAvailabilityChangesProvider.get(), hasSeenAppReviewPromptProvider.get(), setHasSeenAppReviewPromptProvider.get(), subscribeCustomColorChangesProvider.get(), getCommentsProvider.get(), saveCommentProvider.get(), deleteCommentProvider.get(), markCommentsSeenProvider.get(), markEventSeenProvider.get(), getSeenStartDateProvider.get());
    // Member injection has to follow construction because the setters need an existing instance.
    // Between construction and the last of these three calls, the object exists but the injected
    // members are not yet set.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(newInstance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(newInstance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(newInstance, trackEventProvider.get());
    // By this point the view model has all twenty constructor dependencies and all three injected
    // members.
    return newInstance;
  }

  /**
   * Static entry point for wiring code. The providers must be supplied in the constructor's order:
   * the twenty constructor dependencies first, then the three member-injected ones.
   */
  public static CalendarEventDetailViewModel_Factory create(
      Provider<SubscribeUserChanges> subscribeUserChangesProvider,
      Provider<RespondEvent> respondEventProvider,
      Provider<RespondRecurringEvent> respondRecurringEventProvider,
      Provider<DeleteEvent> deleteEventProvider, Provider<GetEvent> getEventProvider,
      Provider<GetCalendar> getCalendarProvider,
      Provider<DeleteRecurringEvent> deleteRecurringEventProvider,
      Provider<SubscribeEventChanges> subscribeEventChangesProvider,
      Provider<GetTimezoneLocation> getTimezoneLocationProvider,
      Provider<GetCategory> getCategoryProvider,
      Provider<SubscribeNetworkAvailabilityChanges> subscribeNetworkAvailabilityChangesProvider,
      Provider<GetHasSeenAppReviewPrompt> hasSeenAppReviewPromptProvider,
      Provider<SetHasSeenAppReviewPrompt> setHasSeenAppReviewPromptProvider,
      Provider<SubscribeCustomColorChanges> subscribeCustomColorChangesProvider,
      Provider<GetComments> getCommentsProvider, Provider<SaveComment> saveCommentProvider,
      Provider<DeleteComment> deleteCommentProvider,
      Provider<MarkCommentsSeen> markCommentsSeenProvider,
      Provider<MarkEventSeen> markEventSeenProvider,
      Provider<GetSeenStartDate> getSeenStartDateProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    // Passes every argument straight through, so the factory holds exactly the providers it was
    // given.
    return new CalendarEventDetailViewModel_Factory(subscribeUserChangesProvider, respondEventProvider, respondRecurringEventProvider, deleteEventProvider, getEventProvider, getCalendarProvider, deleteRecurringEventProvider, subscribeEventChangesProvider, getTimezoneLocationProvider, getCategoryProvider, subscribeNetworkAvailabilityChangesProvider, hasSeenAppReviewPromptProvider, setHasSeenAppReviewPromptProvider, subscribeCustomColorChangesProvider, getCommentsProvider, saveCommentProvider, deleteCommentProvider, markCommentsSeenProvider, markEventSeenProvider, getSeenStartDateProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Constructs a view model from already resolved dependencies and performs no member injection. A
   * caller that uses this directly must set the three members itself, for example through
   * CalendarEventDetailViewModel_MembersInjector.
   */
  public static CalendarEventDetailViewModel newInstance(
      SubscribeUserChanges subscribeUserChanges, RespondEvent respondEvent,
      RespondRecurringEvent respondRecurringEvent, DeleteEvent deleteEvent, GetEvent getEvent,
      GetCalendar getCalendar, DeleteRecurringEvent deleteRecurringEvent,
      SubscribeEventChanges subscribeEventChanges, GetTimezoneLocation getTimezoneLocation,
      GetCategory getCategory,
      SubscribeNetworkAvailabilityChanges subscribeNetworkAvailabilityChanges,
      GetHasSeenAppReviewPrompt hasSeenAppReviewPrompt,
      SetHasSeenAppReviewPrompt setHasSeenAppReviewPrompt,
      SubscribeCustomColorChanges subscribeCustomColorChanges, GetComments getComments,
      SaveComment saveComment, DeleteComment deleteComment, MarkCommentsSeen markCommentsSeen,
      MarkEventSeen markEventSeen, GetSeenStartDate getSeenStartDate) {
    // Calls the constructor with the parameters in the order they were received. Changing the
    // constructor's parameter list requires matching changes here, in get, in create and in the
    // private constructor.
    return new CalendarEventDetailViewModel(subscribeUserChanges, respondEvent, respondRecurringEvent, deleteEvent, getEvent, getCalendar, deleteRecurringEvent, subscribeEventChanges, getTimezoneLocation, getCategory, subscribeNetworkAvailabilityChanges, hasSeenAppReviewPrompt, setHasSeenAppReviewPrompt, subscribeCustomColorChanges, getComments, saveComment, deleteComment, markCommentsSeen, markEventSeen, getSeenStartDate);
  }
}
