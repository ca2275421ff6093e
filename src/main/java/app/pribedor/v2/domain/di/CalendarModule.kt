/*
 * Registers Dagger provider methods for calendar-level use cases: device, synced, external and
 * subscribed calendars, background sync jobs, and the scheduler behind calendar sync. Most
 * bindings wrap CalendarRepository alone, while the rest add the application Context, a
 * JobScheduler or other use cases. PerformSyncAndRegister ties the pieces together by combining
 * SyncDeviceEvents from CalendarEventModule with the two job registrations built here, so the two
 * modules depend on each other and must share one component. Every binding is scoped, so one
 * instance per type is created and reused.
 */
package app.pribedor.v2.domain.di

import android.app.job.JobScheduler
import android.content.Context

import app.pribedor.v2.data.local.app.AppResources
import app.pribedor.v2.data.repository.calendar.CalendarRepository
import app.pribedor.v2.domain.usecase.calendar.AddSubscribedCalendar
import app.pribedor.v2.domain.usecase.calendar.AddSyncedCalendars
import app.pribedor.v2.domain.usecase.calendar.CalendarSyncScheduler
import app.pribedor.v2.domain.usecase.calendar.GetCalendar
import app.pribedor.v2.domain.usecase.calendar.GetCalendarSubscription
import app.pribedor.v2.domain.usecase.calendar.GetDeviceCalendars
import app.pribedor.v2.domain.usecase.calendar.GetExternalCalendars
import app.pribedor.v2.domain.usecase.calendar.GetExternalOAuthUrl
import app.pribedor.v2.domain.usecase.calendar.GetMyPribedorCalendar
import app.pribedor.v2.domain.usecase.calendar.GetSubscribedCalendarId
import app.pribedor.v2.domain.usecase.calendar.GetSyncedCalendars
import app.pribedor.v2.domain.usecase.calendar.PerformSyncAndRegister
import app.pribedor.v2.domain.usecase.calendar.RegisterCalendarUriChangeJob
import app.pribedor.v2.domain.usecase.calendar.RegisterPeriodicCalendarChangeJob
import app.pribedor.v2.domain.usecase.calendar.RemoveSubscribedCalendar
import app.pribedor.v2.domain.usecase.calendar.RemoveSyncedCalendars
import app.pribedor.v2.domain.usecase.calendar.RequestSyncSubscribedCalendar
import app.pribedor.v2.domain.usecase.calendar.SubscribeSyncedCalendarChanges
import app.pribedor.v2.domain.usecase.calendar.UpdateShareEventDetails
import app.pribedor.v2.domain.usecase.calevent.GenerateCalendarDay
import app.pribedor.v2.domain.usecase.calevent.SyncDeviceEvents
import app.pribedor.v2.domain.usecase.user.GetUser
import app.pribedor.worker.WorkManagerCalendarSyncScheduler

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

/**
 * This is a plain module class with no state. Dagger creates it and calls its instance methods
 * when the bindings are first needed.
 */
@Module
class CalendarModule {

    /**
     * RequestSyncSubscribedCalendar is consumed by AddSubscribedCalendar here and by RefetchEvents
     * in CalendarEventModule, and both receive this same scoped instance.
     */
    @Provides
    @Singleton
    fun provideRequestSyncSubscribedCalendar(
        repository: CalendarRepository,
        appResources: AppResources,
        @ApplicationContext context: Context
    ) =
        RequestSyncSubscribedCalendar(
            repository = repository,
            appResources = appResources,
            context = context,
        )

    /**
     * Each provider from here down to provideUpdateShareEventDetails wraps CalendarRepository
     * alone, so building any of them triggers no other use case.
     */
    @Provides
    @Singleton
    fun provideGetDeviceCalendars(
        repository: CalendarRepository,
    ) = GetDeviceCalendars(
        repository = repository,
    )

    @Provides
    @Singleton
    fun provideGetSyncedCalendars(
        repository: CalendarRepository,
    ) = GetSyncedCalendars(
        repository = repository,
    )

    @Provides
    @Singleton
    fun provideGetExternalCalendars(
        repository: CalendarRepository,
    ) = GetExternalCalendars(
        repository = repository,
    )

    @Provides
    @Singleton
    fun provideSubscribeSyncedCalendarChanges(
        repository: CalendarRepository,
    ) = SubscribeSyncedCalendarChanges(
        repository = repository,
    )

    @Provides
    @Singleton
    fun provideAddSyncedCalendars(
        repository: CalendarRepository,
    ) = AddSyncedCalendars(
        repository = repository,
    )

    @Provides
    @Singleton
    fun provideRemoveSyncedCalendars(
        repository: CalendarRepository,
    ) = RemoveSyncedCalendars(
        repository = repository,
    )

    @Provides
    @Singleton
    fun provideUpdateShareEventDetails(
        repository: CalendarRepository,
    ) = UpdateShareEventDetails(
        repository = repository,
    )

    /**
     * GetMyPribedorCalendar depends on GetUser, and SaveEvent depends on this binding. Neither
     * GetUser nor this provider may depend back on SaveEvent.
     */
    @Provides
    @Singleton
    fun provideGetMyPribedorCalendar(
        repository: CalendarRepository,
        getUser: GetUser,
    ) = GetMyPribedorCalendar(
        repository = repository,
        getUser = getUser,
    )

    /**
     * GetCalendar and GetExternalOAuthUrl likewise depend only on CalendarRepository.
     */
    @Provides
    @Singleton
    fun provideGetCalendar(
        repository: CalendarRepository,
    ) = GetCalendar(
        repository = repository,
    )

    @Provides
    @Singleton
    fun provideGetExternalOAuthUrl(
        repository: CalendarRepository,
    ) = GetExternalOAuthUrl(
        repository = repository,
    )

    /**
     * AddSubscribedCalendar receives the RequestSyncSubscribedCalendar built by the first provider
     * in this class, plus the application Context.
     */
    @Provides
    @Singleton
    fun provideAddSubscribedCalendar(
        repository: CalendarRepository,
        requestSyncSubscribedCalendar: RequestSyncSubscribedCalendar,
        @ApplicationContext context: Context,
    ) = AddSubscribedCalendar(
        repository = repository,
        requestSyncSubscribedCalendar = requestSyncSubscribedCalendar,
        context = context,
    )

    /**
     * RemoveSubscribedCalendar and GetSubscribedCalendarId take the application Context, which
     * stays valid for the life of the scoped instance, unlike an Activity context.
     */
    @Provides
    @Singleton
    fun provideRemoveSubscribedCalendar(
        repository: CalendarRepository,
        @ApplicationContext context: Context,
    ) = RemoveSubscribedCalendar(
        repository = repository,
        context = context,
    )

    @Provides
    @Singleton
    fun provideGetSubscribedCalendarId(
        repository: CalendarRepository,
        @ApplicationContext context: Context,
    ) = GetSubscribedCalendarId(
        repository = repository,
        context = context,
    )

    /**
     * RegisterCalendarUriChangeJob and RegisterPeriodicCalendarChangeJob each take a JobScheduler,
     * which must have a binding in the component for either provider to resolve.
     */
    @Provides
    @Singleton
    fun provideRegisterCalendarUriChangeJob(
        jobScheduler: JobScheduler,
    ) = RegisterCalendarUriChangeJob(
        jobScheduler = jobScheduler,
    )

    @Provides
    @Singleton
    fun provideGetCalendarSubscription(
        repository: CalendarRepository,
    ) = GetCalendarSubscription(
        repository = repository,
    )

    /**
     * GenerateCalendarDay has no dependencies, yet the scope still makes every injection site
     * share one instance.
     */
    @Provides
    @Singleton
    fun provideGenerateCalendarDay() = GenerateCalendarDay()

    /**
     * PerformSyncAndRegister is declared before one of its own dependencies. That works because
     * Dagger resolves bindings by type, not by their order in the class. Its SyncDeviceEvents
     * argument brings in the whole RefetchEvents chain from CalendarEventModule.
     */
    @Provides
    @Singleton
    fun providePerformSyncAndRegister(
        syncEvents: SyncDeviceEvents,
        registerCalendarUriChangeJob: RegisterCalendarUriChangeJob,
        registerPeriodicCalendarChangeJob: RegisterPeriodicCalendarChangeJob,
    ) = PerformSyncAndRegister(
        syncEvents = syncEvents,
        registerCalendarUriChangeJob = registerCalendarUriChangeJob,
        registerPeriodicCalendarChangeJob = registerPeriodicCalendarChangeJob,
    )

    @Provides
    @Singleton
    fun provideRegisterPeriodicCalendarChangeJob(
        jobScheduler: JobScheduler,
    ) = RegisterPeriodicCalendarChangeJob(
        jobScheduler = jobScheduler,
    )

    /**
     * The explicit return type is what makes this the binding for CalendarSyncScheduler. With an
     * inferred return type, the binding would be WorkManagerCalendarSyncScheduler, and requests
     * for CalendarSyncScheduler would fail to resolve.
     */
    @Provides
    @Singleton
    fun provideCalendarSyncScheduler(
        @ApplicationContext context: Context,
    ): CalendarSyncScheduler {
        // Callers that inject CalendarSyncScheduler get this WorkManager-based implementation,
        // built from the application Context alone.
        return WorkManagerCalendarSyncScheduler(
            context = context,
        )
    }
}
