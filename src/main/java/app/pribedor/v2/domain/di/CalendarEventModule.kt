/*
 * Registers Dagger provider methods that build the calendar-event use cases, each as one scoped
 * instance wired from repositories and from other use cases. Dagger builds each instance the first
 * time its type is needed and resolves every parameter from bindings in the same component, so the
 * order of declarations here has no effect. Several bindings form chains. DeleteEvent and
 * SyncDeviceEvents both go through RefetchEvents, which itself needs FetchEvents and
 * RequestSyncSubscribedCalendar. Bindings also cross into CalendarModule in both directions, so
 * both modules must be installed in the same component for the graph to compile.
 */
package app.pribedor.v2.domain.di

import android.content.Context

import androidx.work.WorkManager

import app.pribedor.v2.data.local.app.AppResources
import app.pribedor.v2.data.repository.calendar.CalendarRepository
import app.pribedor.v2.data.repository.calendar.EventRepository
import app.pribedor.v2.data.repository.calendar.LocalCalendarEventRepository
import app.pribedor.v2.data.repository.category.CategoryRepository
import app.pribedor.v2.data.repository.couple.CoupleRepository
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.app.SubscribeNetworkAvailabilityChanges
import app.pribedor.v2.domain.usecase.calendar.GetMyPribedorCalendar
import app.pribedor.v2.domain.usecase.calendar.RequestSyncSubscribedCalendar
import app.pribedor.v2.domain.usecase.calevent.ClearFetchedEvents
import app.pribedor.v2.domain.usecase.calevent.DeleteEvent
import app.pribedor.v2.domain.usecase.calevent.FetchEvents
import app.pribedor.v2.domain.usecase.calevent.FetchKeyDates
import app.pribedor.v2.domain.usecase.calevent.GetAllEventsByDay
import app.pribedor.v2.domain.usecase.calevent.GetDateMemories
import app.pribedor.v2.domain.usecase.calevent.GetEvent
import app.pribedor.v2.domain.usecase.calevent.GetEvents
import app.pribedor.v2.domain.usecase.calevent.RefetchEvents
import app.pribedor.v2.domain.usecase.calevent.ReplaceCalendarEventLocalNotifications
import app.pribedor.v2.domain.usecase.calevent.RespondEvent
import app.pribedor.v2.domain.usecase.calevent.SaveEvent
import app.pribedor.v2.domain.usecase.calevent.SaveKeyDate
import app.pribedor.v2.domain.usecase.calevent.SubscribeAllEventsChanges
import app.pribedor.v2.domain.usecase.calevent.SubscribeCalendarMonths
import app.pribedor.v2.domain.usecase.calevent.SubscribeEventByDay
import app.pribedor.v2.domain.usecase.calevent.SubscribeEventChanges
import app.pribedor.v2.domain.usecase.calevent.SyncDeviceEvents
import app.pribedor.v2.domain.usecase.calevent.ValidateSaveEvent
import app.pribedor.v2.domain.usecase.dateplanner.FetchDatePlannerState
import app.pribedor.v2.domain.usecase.filters.SubscribeFilterChanges
import app.pribedor.v2.domain.usecase.home.FetchHomeSections
import app.pribedor.v2.domain.usecase.notification.ClearLocalNotifications
import app.pribedor.v2.domain.usecase.notification.LocalNotificationScheduler
import app.pribedor.v2.domain.usecase.notification.ScheduleLocalNotifications
import app.pribedor.v2.domain.usecase.widget.RefreshDayWidgetData
import app.pribedor.v2.domain.usecase.widget.RefreshScheduleWidgetData

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

/**
 * The class holds no state and has no constructor parameters, so Dagger can create it itself.
 * Every method only forwards its parameters, by name, into a use-case constructor.
 */
@Module
class CalendarEventModule {

    @Provides
    @Singleton
    fun provideValidateSaveEvent(
        repository: EventRepository,
    ) = ValidateSaveEvent(
        repository = repository,
    )

    /**
     * SaveEvent gets CalendarModule's scoped GetMyPribedorCalendar together with the home,
     * date-planner, widget and notification collaborators. The named arguments are listed in a
     * different order than the parameters, which does no harm because Kotlin matches them by name,
     * not by position.
     */
    @Provides
    @Singleton
    fun provideSaveEvent(
        repository: EventRepository,
        getMyPribedorCalendar: GetMyPribedorCalendar,
        fetchDatePlannerState: FetchDatePlannerState,
        fetchHomeSections: FetchHomeSections,
        refreshScheduleWidgetData: RefreshScheduleWidgetData,
        refreshDayWidgetData: RefreshDayWidgetData,
        localNotificationScheduler: LocalNotificationScheduler,
    ) = SaveEvent(
        repository = repository,
        getMyPribedorCalendar = getMyPribedorCalendar,
        fetchDatePlannerState = fetchDatePlannerState,
        fetchHomeSections = fetchHomeSections,
        localNotificationScheduler = localNotificationScheduler,
        refreshScheduleWidgetData = refreshScheduleWidgetData,
        refreshDayWidgetData = refreshDayWidgetData,
    )

    /**
     * SaveKeyDate takes the same notification, home, date-planner and widget collaborators as
     * SaveEvent, plus CoupleRepository. Adding a parameter whose own dependencies lead back to
     * SaveKeyDate would create a cycle that Dagger rejects at compile time.
     */
    @Provides
    @Singleton
    fun provideSaveKeyDate(
        coupleRepository: CoupleRepository,
        repository: EventRepository,
        localNotificationScheduler: LocalNotificationScheduler,
        fetchDatePlannerState: FetchDatePlannerState,
        fetchHomeSections: FetchHomeSections,
        refreshScheduleWidgetData: RefreshScheduleWidgetData,
        refreshDayWidgetData: RefreshDayWidgetData,
    ) = SaveKeyDate(
        coupleRepository = coupleRepository,
        repository = repository,
        localNotificationScheduler = localNotificationScheduler,
        fetchDatePlannerState = fetchDatePlannerState,
        fetchHomeSections = fetchHomeSections,
        refreshScheduleWidgetData = refreshScheduleWidgetData,
        refreshDayWidgetData = refreshDayWidgetData,
    )

    /**
     * RespondEvent receives the single GetEvent instance built by provideGetEvent, which is the
     * same one handed to DeleteEvent.
     */
    @Provides
    @Singleton
    fun provideRespondEvent(
        repository: EventRepository,
        getEvent: GetEvent,
    ) = RespondEvent(
        repository = repository,
        getEvent = getEvent,
    )

    /**
     * GetEvents needs only EventRepository, so requesting it forces no other use case to be
     * constructed.
     */
    @Provides
    @Singleton
    fun provideGetEvents(
        repository: EventRepository,
    ) = GetEvents(
        repository = repository,
    )

    /**
     * SyncDeviceEvents is one of the widest bindings here. It pulls in RefetchEvents, which in
     * turn forces FetchEvents and CalendarModule's RequestSyncSubscribedCalendar to be built
     * first. It takes the application Context rather than an Activity one because the instance is
     * kept for the life of the component. CalendarModule's PerformSyncAndRegister consumes this
     * binding.
     */
    @Provides
    @Singleton
    fun provideSyncDeviceEvents(
        localCalendarEventRepository: LocalCalendarEventRepository,
        calendarRepository: CalendarRepository,
        eventRepository: EventRepository,
        @ApplicationContext context: Context,
        refetchEvents: RefetchEvents,
        subscribeNetworkAvailabilityChanges: SubscribeNetworkAvailabilityChanges,
    ) = SyncDeviceEvents(
        localCalendarEventRepository = localCalendarEventRepository,
        calendarRepository = calendarRepository,
        eventRepository = eventRepository,
        context = context,
        refetchEvents = refetchEvents,
        subscribeNetworkAvailabilityChanges = subscribeNetworkAvailabilityChanges,
    )

    /**
     * GetAllEventsByDay is also an input to SubscribeCalendarMonths below, so both paths share
     * this one instance.
     */
    @Provides
    @Singleton
    fun provideGetAllEventsByDay(
        repository: EventRepository,
    ) = GetAllEventsByDay(
        repository = repository,
    )

    /**
     * ClearFetchedEvents depends only on EventRepository and no other use case.
     */
    @Provides
    @Singleton
    fun provideClearFetchedEvents(
        repository: EventRepository,
    ) = ClearFetchedEvents(
        repository = repository,
    )

    /**
     * RefetchEvents is shared by SyncDeviceEvents and DeleteEvent. Both therefore reach the same
     * FetchEvents, notification scheduler, subscribed-calendar sync request and schedule-widget
     * refresh through this one instance.
     */
    @Provides
    @Singleton
    fun provideRefetchEvents(
        repository: EventRepository,
        fetchEvents: FetchEvents,
        localNotificationScheduler: LocalNotificationScheduler,
        requestSyncSubscribedCalendar: RequestSyncSubscribedCalendar,
        refreshScheduleWidgetData: RefreshScheduleWidgetData,
    ) = RefetchEvents(
        repository = repository,
        fetchEvents = fetchEvents,
        localNotificationScheduler = localNotificationScheduler,
        requestSyncSubscribedCalendar = requestSyncSubscribedCalendar,
        refreshScheduleWidgetData = refreshScheduleWidgetData,
    )

    /**
     * GetEvent has two consumers in this module, RespondEvent and DeleteEvent, and both receive
     * this same instance.
     */
    @Provides
    @Singleton
    fun provideGetEvent(
        repository: EventRepository,
    ) = GetEvent(
        repository = repository,
    )

    /**
     * DeleteEvent has one of the deepest chains here, running through RefetchEvents and GetEvent.
     * It also takes CoupleRepository, FetchKeyDates and the home and schedule-widget refreshers,
     * all resolved by type from the component.
     */
    @Provides
    @Singleton
    fun provideDeleteEvent(
        repository: EventRepository,
        coupleRepository: CoupleRepository,
        refetchEvents: RefetchEvents,
        fetchHomeSections: FetchHomeSections,
        getEvent: GetEvent,
        refreshScheduleWidgetData: RefreshScheduleWidgetData,
        fetchKeyDates: FetchKeyDates,
    ) = DeleteEvent(
        repository = repository,
        coupleRepository = coupleRepository,
        refetchEvents = refetchEvents,
        fetchHomeSections = fetchHomeSections,
        getEvent = getEvent,
        refreshScheduleWidgetData = refreshScheduleWidgetData,
        fetchKeyDates = fetchKeyDates,
    )

    /**
     * FetchEvents is injected into both RefetchEvents and ReplaceCalendarEventLocalNotifications,
     * so both share one instance.
     */
    @Provides
    @Singleton
    fun provideFetchEvents(
        repository: EventRepository,
    ) = FetchEvents(
        repository = repository,
    )

    /**
     * SubscribeCalendarMonths is composed from GetAllEventsByDay, built above, together with
     * SubscribeFilterChanges and the category and event repositories.
     */
    @Provides
    @Singleton
    fun provideSubscribeCalendarMonths(
        repository: EventRepository,
        categoryRepository: CategoryRepository,
        getAllEventsByDay: GetAllEventsByDay,
        subscribeFilterChanges: SubscribeFilterChanges,
    ) = SubscribeCalendarMonths(
        repository = repository,
        categoryRepository = categoryRepository,
        getAllEventsByDay = getAllEventsByDay,
        subscribeFilterChanges = subscribeFilterChanges,
    )

    /**
     * SubscribeEventChanges, SubscribeAllEventsChanges and SubscribeEventByDay each wrap only
     * EventRepository and have no links to the other use cases.
     */
    @Provides
    @Singleton
    fun provideSubscribeEventChanges(
        repository: EventRepository,
    ) = SubscribeEventChanges(
        repository = repository,
    )

    @Provides
    @Singleton
    fun provideSubscribeAllEventsChanges(
        repository: EventRepository,
    ) = SubscribeAllEventsChanges(
        repository = repository,
    )

    @Provides
    @Singleton
    fun provideSubscribeEventByDay(
        repository: EventRepository,
    ) = SubscribeEventByDay(
        repository = repository,
    )

    /**
     * ReplaceCalendarEventLocalNotifications combines the clear and schedule notification use
     * cases with user data, network availability and FetchEvents. WorkManager is injected as its
     * own binding rather than obtained from a Context here.
     */
    @Provides
    @Singleton
    fun provideReplaceCalendarEventLocalNotifications(
        repository: EventRepository,
        workManager: WorkManager,
        fetchEvents: FetchEvents,
        subscribeNetworkAvailabilityChanges: SubscribeNetworkAvailabilityChanges,
        userRepository: UserRepository,
        clearLocalNotifications: ClearLocalNotifications,
        appResources: AppResources,
        scheduleLocalNotifications: ScheduleLocalNotifications,
    ) = ReplaceCalendarEventLocalNotifications(
        repository = repository,
        workManager = workManager,
        fetchEvents = fetchEvents,
        subscribeNetworkAvailabilityChanges = subscribeNetworkAvailabilityChanges,
        userRepository = userRepository,
        clearLocalNotifications = clearLocalNotifications,
        scheduleLocalNotifications = scheduleLocalNotifications,
    )

    /**
     * GetDateMemories needs only EventRepository and completes the set of event bindings.
     */
    @Provides
    @Singleton
    fun provideGetDateMemories(
        repository: EventRepository,
    ) = GetDateMemories(
        repository = repository,
    )
}
