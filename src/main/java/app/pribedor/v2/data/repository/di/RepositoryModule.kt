/*
 * Tells Dagger how to build each data repository the app uses, combining remote services, local
 * DAOs, device readers and platform services into one instance per repository. Each provider
 * method is annotated @Provides and @Singleton, so Dagger calls it at most once within its
 * component and hands the same object to every consumer. Some repositories take other repositories
 * as inputs, so Dagger builds the providers in dependency order, whatever order they are written
 * in. A dependency cycle between providers is reported as an error when the code is compiled.
 */
package app.pribedor.v2.data.repository.di

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context

import app.pribedor.v2.data.local.app.AppResources
import app.pribedor.v2.data.local.app.AppStateDao
import app.pribedor.v2.data.local.auth.AuthTokenDao
import app.pribedor.v2.data.local.calendar.DeviceCalendarEventReader
import app.pribedor.v2.data.local.calendar.DeviceCalendarReader
import app.pribedor.v2.data.local.calendar.DeviceCalendarWriter
import app.pribedor.v2.data.local.calendar.LocalCalendarEventDao
import app.pribedor.v2.data.local.calendar.UserCalendarEventDao
import app.pribedor.v2.data.local.consent.ConsentStateDao
import app.pribedor.v2.data.local.customcolors.CustomColorsDao
import app.pribedor.v2.data.local.devicecontacts.DeviceContactsReader
import app.pribedor.v2.data.local.deviceimages.DeviceImagesReader
import app.pribedor.v2.data.local.di.LocalDatabase
import app.pribedor.v2.data.local.filters.PribedorFilterDao
import app.pribedor.v2.data.local.notification.NotificationStateDao
import app.pribedor.v2.data.local.notification.ScheduledNotificationDao
import app.pribedor.v2.data.local.preferences.PreferencesStateDao
import app.pribedor.v2.data.local.timezone.TimezoneLocationDao
import app.pribedor.v2.data.local.user.UserDao
import app.pribedor.v2.data.local.welcome.WelcomeStateDao
import app.pribedor.v2.data.remote.analytics.AnalyticsService
import app.pribedor.v2.data.remote.app.FacebookService
import app.pribedor.v2.data.remote.app.FirebaseAuthService
import app.pribedor.v2.data.remote.app.GoogleService
import app.pribedor.v2.data.remote.app.LogService
import app.pribedor.v2.data.remote.auth.AuthService
import app.pribedor.v2.data.remote.calendar.UserCalendarEventService
import app.pribedor.v2.data.remote.calendar.UserCalendarRecurringEventService
import app.pribedor.v2.data.remote.calendar.UserCalendarService
import app.pribedor.v2.data.remote.category.CategoryService
import app.pribedor.v2.data.remote.consent.ConsentService
import app.pribedor.v2.data.remote.couple.CoupleService
import app.pribedor.v2.data.remote.dateplanner.DatePlannerService
import app.pribedor.v2.data.remote.device.UserDeviceService
import app.pribedor.v2.data.remote.emailforwarding.EmailForwardingService
import app.pribedor.v2.data.remote.feature.FeatureToggleService
import app.pribedor.v2.data.remote.feedback.FeedbackService
import app.pribedor.v2.data.remote.home.HomeService
import app.pribedor.v2.data.remote.invite.InviteService
import app.pribedor.v2.data.remote.location.LocationService
import app.pribedor.v2.data.remote.shortcuts.ShortcutsService
import app.pribedor.v2.data.remote.statechange.StateChangeService
import app.pribedor.v2.data.remote.subscription.SubscriptionService
import app.pribedor.v2.data.remote.support.IntercomService
import app.pribedor.v2.data.remote.todos.TodosService
import app.pribedor.v2.data.remote.updates.UserNotificationEntryService
import app.pribedor.v2.data.remote.upload.S3UploadHttpClient
import app.pribedor.v2.data.remote.upload.UploadService
import app.pribedor.v2.data.remote.user.UserService
import app.pribedor.v2.data.remote.whatsnew.WhatsNewService
import app.pribedor.v2.data.remote.wishlist.WishlistService
import app.pribedor.v2.data.repository.ShortcutsRepository
import app.pribedor.v2.data.repository.activity.ActivityRepository
import app.pribedor.v2.data.repository.analytics.AnalyticsRepository
import app.pribedor.v2.data.repository.app.AppStateRepository
import app.pribedor.v2.data.repository.app.LogRepository
import app.pribedor.v2.data.repository.auth.AuthRepository
import app.pribedor.v2.data.repository.calendar.CalendarRepository
import app.pribedor.v2.data.repository.calendar.EventRepository
import app.pribedor.v2.data.repository.calendar.LocalCalendarEventRepository
import app.pribedor.v2.data.repository.calendar.RecurringEventRepository
import app.pribedor.v2.data.repository.calendar.UserCalendarEventCacheRepository
import app.pribedor.v2.data.repository.category.CategoryRepository
import app.pribedor.v2.data.repository.consent.ConsentRepository
import app.pribedor.v2.data.repository.couple.CoupleRepository
import app.pribedor.v2.data.repository.customcolors.CustomColorsRepository
import app.pribedor.v2.data.repository.dateplanner.DatePlannerRepository
import app.pribedor.v2.data.repository.device.UserDeviceRepository
import app.pribedor.v2.data.repository.devicecontacts.DeviceContactsRepository
import app.pribedor.v2.data.repository.deviceimages.DeviceImagesRepository
import app.pribedor.v2.data.repository.emailforwarding.EmailForwardingRepository
import app.pribedor.v2.data.repository.experiment.ExperimentRepository
import app.pribedor.v2.data.repository.feature.FeatureToggleRepository
import app.pribedor.v2.data.repository.feedback.FeedbackRepository
import app.pribedor.v2.data.repository.filters.PribedorFilterRepository
import app.pribedor.v2.data.repository.home.HomeRepository
import app.pribedor.v2.data.repository.invite.InviteRepository
import app.pribedor.v2.data.repository.location.LocationRepository
import app.pribedor.v2.data.repository.notification.NotificationStateRepository
import app.pribedor.v2.data.repository.notification.ScheduledNotificationRepository
import app.pribedor.v2.data.repository.preferences.PreferencesRepository
import app.pribedor.v2.data.repository.snack.SnackRepository
import app.pribedor.v2.data.repository.statechange.StateChangeRepository
import app.pribedor.v2.data.repository.subscription.SubscriptionRepository
import app.pribedor.v2.data.repository.timezone.TimezoneRepository
import app.pribedor.v2.data.repository.todos.TodosRepository
import app.pribedor.v2.data.repository.track.TrackEventsRepository
import app.pribedor.v2.data.repository.updates.UpdatesRepository
import app.pribedor.v2.data.repository.upload.UploadRepository
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.data.repository.welcome.WelcomeStateRepository
import app.pribedor.v2.data.repository.whatsnew.WhatsNewRepository
import app.pribedor.v2.data.repository.wishlist.WishlistRepository

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.posthog.PostHogInterface

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

/**
 * Declared as a class rather than an object, so Dagger creates a module instance to call these
 * non-static provider methods; the module holds no fields of its own.
 */
@Module
class RepositoryModule {
    /**
     * The service is passed straight through; every consumer shares this one repository.
     */
    @Provides
    @Singleton
    fun provideInviteRepository(inviteService: InviteService): InviteRepository =
        InviteRepository(inviteService)

    /**
     * The same IntercomService binding is also given to UserRepository, so both repositories
     * receive whatever instance that binding yields.
     */
    @Provides
    @Singleton
    fun provideAuthRepository(
        authService: AuthService,
        authTokenDao: AuthTokenDao,
        intercomService: IntercomService
    ): AuthRepository =
        AuthRepository(authService, authTokenDao, intercomService)

    /**
     * The DAO is taken from LocalDatabase here instead of being injected itself. The constructor
     * expects the remote config before the DAO, which is a different order from this method's
     * parameters, so keep the call order when editing either side.
     */
    @Provides
    @Singleton
    fun provideExperimentRepository(
        postHog: PostHogInterface,
        db: LocalDatabase,
        remoteConfig: FirebaseRemoteConfig
    ): ExperimentRepository =
        ExperimentRepository(postHog, remoteConfig, db.experimentFlagDao())

    /**
     * One shared AnalyticsRepository wraps the single AnalyticsService binding.
     */
    @Provides
    @Singleton
    fun provideAnalyticsRepository(analyticsService: AnalyticsService): AnalyticsRepository =
        AnalyticsRepository(analyticsService)

    /**
     * Depends on two other singletons from this module, UserRepository and AuthRepository, so
     * Dagger builds them first. The application context is used because it lives as long as the
     * app, matching the singleton's lifetime, while an activity context would be held past its
     * activity.
     */
    @Provides
    @Singleton
    fun provideAppStateRepository(
        appStateDao: AppStateDao,
        userRepository: UserRepository,
        authRepository: AuthRepository,
        @ApplicationContext context: Context
    ): AppStateRepository =
        AppStateRepository(appStateDao, userRepository, authRepository, context)

    /**
     * The entries service parameter keeps a different name from the repository, but Dagger matches
     * bindings by type only.
     */
    @Provides
    @Singleton
    fun provideUpdatesRepository(
        entriesService: UserNotificationEntryService
    ): UpdatesRepository =
        UpdatesRepository(entriesService)

    /**
     * Backed only by the local welcome-state DAO, with no remote service.
     */
    @Provides
    @Singleton
    fun provideWelcomeStateRepository(dao: WelcomeStateDao): WelcomeStateRepository =
        WelcomeStateRepository(dao)

    /**
     * Has the widest set of inputs in this module: nine collaborators passed positionally in the
     * same order the constructor expects. DeviceImagesRepository comes from this module, and
     * deviceImagesReader is the same type that provider consumes, so both receive the same reader
     * binding.
     */
    @Provides
    @Singleton
    fun provideUserRepository(
        deviceImagesReader: DeviceImagesReader,
        userService: UserService,
        firebaseAuthService: FirebaseAuthService,
        facebookService: FacebookService,
        googleService: GoogleService,
        deviceImagesRepository: DeviceImagesRepository,
        trackEventsRepository: TrackEventsRepository,
        userDao: UserDao,
        intercomService: IntercomService
    ): UserRepository =
        UserRepository(
            deviceImagesReader,
            userService,
            firebaseAuthService,
            facebookService,
            googleService,
            deviceImagesRepository,
            trackEventsRepository,
            userDao,
            intercomService
        )

    /**
     * NotificationManager is injected as a type, so some other binding must supply it. The
     * trailing comma after the last parameter is allowed by Kotlin and has no effect.
     */
    @Provides
    @Singleton
    fun provideNotificationStateRepository(
        notificationStateDao: NotificationStateDao,
        notificationManager: NotificationManager,
    ): NotificationStateRepository =
        NotificationStateRepository(notificationStateDao, notificationManager)

    /**
     * Needs AlarmManager and the application context. The context outlives activities, so the
     * singleton can hold it safely.
     */
    @Provides
    @Singleton
    fun provideScheduledNotificationRepository(
        scheduledNotificationDao: ScheduledNotificationDao,
        alarmManager: AlarmManager,
        @ApplicationContext context: Context
    ): ScheduledNotificationRepository =
        ScheduledNotificationRepository(scheduledNotificationDao, alarmManager, context)

    /**
     * cacheRepository is passed by name, so it binds to the constructor parameter of that name
     * even if its position differs. The first three arguments still rely on positional order. The
     * cache repository comes from this module, so Dagger builds it first.
     */
    @Provides
    @Singleton
    fun provideEventRepository(
        service: UserCalendarEventService,
        recurringEventService: UserCalendarRecurringEventService,
        deviceCalendarEventReader: DeviceCalendarEventReader,
        cacheRepository: UserCalendarEventCacheRepository
    ): EventRepository = EventRepository(
        service,
        recurringEventService,
        deviceCalendarEventReader,
        cacheRepository = cacheRepository
    )

    /**
     * Depends on EventRepository while EventRepository does not depend on this one. Adding the
     * reverse dependency without Provider or Lazy would form a cycle that Dagger rejects.
     */
    @Provides
    @Singleton
    fun provideRecurringEventRepository(
        service: UserCalendarRecurringEventService,
        eventRepository: EventRepository
    ): RecurringEventRepository = RecurringEventRepository(service, eventRepository)

    /**
     * Thin wrapper: the single HomeService is the only input.
     */
    @Provides
    @Singleton
    fun provideHomeRepository(
        homeService: HomeService
    ): HomeRepository = HomeRepository(homeService)

    /**
     * The method is named in the singular, but it provides DeviceImagesRepository. This one
     * instance is shared by UserRepository and DatePlannerRepository.
     */
    @Provides
    @Singleton
    fun provideDeviceImageRepository(
        deviceImagesReader: DeviceImagesReader
    ): DeviceImagesRepository = DeviceImagesRepository(deviceImagesReader)

    /**
     * Only the remote couple service is needed.
     */
    @Provides
    @Singleton
    fun provideCoupleRepository(
        coupleService: CoupleService,
    ): CoupleRepository = CoupleRepository(coupleService)

    /**
     * Combines the local consent-state DAO with the remote ConsentService in one repository.
     */
    @Provides
    @Singleton
    fun provideConsentRepository(
        consentStateDao: ConsentStateDao,
        consentService: ConsentService,
    ): ConsentRepository = ConsentRepository(consentStateDao, consentService)

    /**
     * Local-only repository over the preferences-state DAO.
     */
    @Provides
    @Singleton
    fun providePreferencesRepository(
        preferencesStateDao: PreferencesStateDao,
    ): PreferencesRepository = PreferencesRepository(preferencesStateDao)

    /**
     * Local-only repository over the local calendar event DAO; it is separate from the user
     * calendar event cache below.
     */
    @Provides
    @Singleton
    fun provideLocalCalendarEventRepository(
        localCalendarEventDao: LocalCalendarEventDao,
    ): LocalCalendarEventRepository = LocalCalendarEventRepository(localCalendarEventDao)

    /**
     * Wraps UserCalendarEventDao and is injected into EventRepository, which therefore shares this
     * one cache instance.
     */
    @Provides
    @Singleton
    fun provideUserCalendarEventCacheRepository(
        userCalendarEventDao: UserCalendarEventDao,
    ): UserCalendarEventCacheRepository = UserCalendarEventCacheRepository(userCalendarEventDao)

    /**
     * The constructor takes AppResources third and the writer fourth, which is a different order
     * from this method's parameters. The arguments are positional, so the order in this call must
     * follow the constructor.
     */
    @Provides
    @Singleton
    fun provideCalendarRepository(
        userCalendarService: UserCalendarService,
        deviceCalendarReader: DeviceCalendarReader,
        deviceCalendarWriter: DeviceCalendarWriter,
        appResources: AppResources
    ): CalendarRepository = CalendarRepository(
        userCalendarService,
        deviceCalendarReader,
        appResources,
        deviceCalendarWriter
    )

    /**
     * One repository over the user device service.
     */
    @Provides
    @Singleton
    fun provideUserDeviceRepository(
        userDeviceService: UserDeviceService
    ): UserDeviceRepository = UserDeviceRepository(userDeviceService)

    /**
     * One repository over the state change service.
     */
    @Provides
    @Singleton
    fun provideStateChangeRepository(
        stateChangeService: StateChangeService
    ): StateChangeRepository = StateChangeRepository(stateChangeService)

    /**
     * One repository over the feedback service.
     */
    @Provides
    @Singleton
    fun provideFeedbackRepository(
        service: FeedbackService
    ): FeedbackRepository = FeedbackRepository(service)

    /**
     * Local-only: backed by the filter DAO, with no remote call.
     */
    @Provides
    @Singleton
    fun providePribedorFilterRepository(
        dao: PribedorFilterDao
    ): PribedorFilterRepository = PribedorFilterRepository(dao)

    @Provides
    @Singleton
    fun provideTodosRepository(
        service: TodosService
    ): TodosRepository = TodosRepository(service)

    /**
     * One repository over the location service.
     */
    @Provides
    @Singleton
    fun provideLocationRepository(
        service: LocationService
    ): LocationRepository = LocationRepository(service)

    /**
     * Reads contacts through the device reader only; no remote service is involved.
     */
    @Provides
    @Singleton
    fun provideDeviceContactsRepository(
        deviceContactsReader: DeviceContactsReader
    ): DeviceContactsRepository = DeviceContactsRepository(deviceContactsReader)

    /**
     * ActivityRepository is provided as a singleton below, so this repository receives the same
     * instance as any other consumer of that type.
     */
    @Provides
    @Singleton
    fun provideSubscriptionRepository(
        subscriptionService: SubscriptionService,
        activityRepository: ActivityRepository
    ): SubscriptionRepository = SubscriptionRepository(subscriptionService, activityRepository)

    /**
     * One repository over the feature toggle service.
     */
    @Provides
    @Singleton
    fun provideFeatureToggleRepository(
        service: FeatureToggleService
    ): FeatureToggleRepository = FeatureToggleRepository(service)

    @Provides
    @Singleton
    fun provideActivityRepository(): ActivityRepository = ActivityRepository()

    /**
     * Built with no arguments. Being a singleton, every consumer gets the same SnackRepository
     * object.
     */
    @Provides
    @Singleton
    fun provideSnackRepository(): SnackRepository = SnackRepository()

    /**
     * Shares the DeviceImagesRepository singleton with UserRepository.
     */
    @Provides
    @Singleton
    fun provideDatePlannerRepository(
        datePlannerService: DatePlannerService,
        deviceImagesRepository: DeviceImagesRepository
    ): DatePlannerRepository = DatePlannerRepository(datePlannerService, deviceImagesRepository)

    /**
     * Local-only repository over the timezone location DAO.
     */
    @Provides
    @Singleton
    fun provideTimezoneRepository(
        timezoneLocationDao: TimezoneLocationDao
    ): TimezoneRepository = TimezoneRepository(timezoneLocationDao)

    /**
     * One repository over the category service.
     */
    @Provides
    @Singleton
    fun provideCategoryRepository(
        service: CategoryService
    ): CategoryRepository = CategoryRepository(service)

    /**
     * Combines the local custom-colors DAO with UserService. That is the same UserService binding
     * that UserRepository receives.
     */
    @Provides
    @Singleton
    fun provideCustomColorsRepository(
        dao: CustomColorsDao,
        userService: UserService
    ): CustomColorsRepository = CustomColorsRepository(dao, userService)

    /**
     * ShortcutsRepository sits directly in the repository package, not in a subpackage like the
     * others. Its construction is otherwise the same pass-through.
     */
    @Provides
    @Singleton
    fun provideShortcutsRepository(
        shortcutsService: ShortcutsService
    ): ShortcutsRepository = ShortcutsRepository(shortcutsService)

    /**
     * Parameter named logsService, but Dagger matches it by the LogService type only.
     */
    @Provides
    @Singleton
    fun provideLogRepository(logsService: LogService): LogRepository = LogRepository(logsService)

    /**
     * Combines the upload service with a separate S3 HTTP client. Both are supplied by bindings of
     * their own types.
     */
    @Provides
    @Singleton
    fun provideUploadRepository(
        uploadService: UploadService,
        s3UploadHttpClient: S3UploadHttpClient
    ): UploadRepository = UploadRepository(uploadService, s3UploadHttpClient)

    /**
     * One repository over the wishlist service.
     */
    @Provides
    @Singleton
    fun provideWishlistRepository(
        service: WishlistService
    ): WishlistRepository = WishlistRepository(service)

    /**
     * One repository over the email forwarding service.
     */
    @Provides
    @Singleton
    fun provideEmailForwardingRepository(
        service: EmailForwardingService
    ): EmailForwardingRepository = EmailForwardingRepository(service)

    /**
     * One repository over the whats-new service; it is the last provider, but declaration order
     * has no effect on when Dagger builds it.
     */
    @Provides
    @Singleton
    fun provideWhatsNewRepository(
        service: WhatsNewService
    ): WhatsNewRepository = WhatsNewRepository(service)
}
