/*
 * Assembles the notification use cases around two repositories. NotificationStateRepository backs
 * the count and channel queries, and ScheduledNotificationRepository backs scheduling and
 * clearing. ScheduleLocalNotifications also pulls in the application Context, UserRepository and
 * AnalyticsRepository. The module also chooses WorkManagerLocalNotificationScheduler as the
 * implementation supplied for LocalNotificationScheduler. Each binding is created once per
 * component, so every consumer of a given use case shares one instance.
 */
package app.pribedor.v2.domain.di

import android.content.Context

import app.pribedor.v2.data.repository.analytics.AnalyticsRepository
import app.pribedor.v2.data.repository.notification.NotificationStateRepository
import app.pribedor.v2.data.repository.notification.ScheduledNotificationRepository
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.notification.ClearLocalNotifications
import app.pribedor.v2.domain.usecase.notification.IsNotificationChannelEnabled
import app.pribedor.v2.domain.usecase.notification.LocalNotificationScheduler
import app.pribedor.v2.domain.usecase.notification.ScheduleLocalNotifications
import app.pribedor.v2.domain.usecase.notification.SubscribeNotificationCountChanges
import app.pribedor.v2.domain.usecase.notification.UpdateNotificationCount
import app.pribedor.worker.WorkManagerLocalNotificationScheduler

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

@Module
internal class NotificationModule {

    @Provides
    @Singleton
    fun provideGetNotificationCountFlow(
        repository: NotificationStateRepository,
    ): SubscribeNotificationCountChanges = SubscribeNotificationCountChanges(repository)

    @Provides
    @Singleton
    fun provideUpdateNotificationCount(
        repository: NotificationStateRepository,
    ): UpdateNotificationCount = UpdateNotificationCount(repository)

    @Provides
    @Singleton
    fun provideIsNotificationChannelEnabled(
        repository: NotificationStateRepository,
    ): IsNotificationChannelEnabled = IsNotificationChannelEnabled(repository)

    /**
     * Named arguments tie each dependency to its constructor parameter by name. Reordering the
     * ScheduleLocalNotifications constructor therefore cannot silently swap arguments, but
     * renaming a parameter breaks this call at compile time.
     */
    @Provides
    @Singleton
    fun provideScheduleLocalNotifications(
        @ApplicationContext context: Context,
        repository: ScheduledNotificationRepository,
        userRepository: UserRepository,
        analyticsRepository: AnalyticsRepository,
    ): ScheduleLocalNotifications = ScheduleLocalNotifications(
        context = context,
        scheduledNotificationRepository = repository,
        userRepository = userRepository,
        analyticsRepository = analyticsRepository,
    )

    @Provides
    @Singleton
    fun provideClearLocalNotifications(
        repository: ScheduledNotificationRepository,
    ): ClearLocalNotifications = ClearLocalNotifications(repository)

    /**
     * The declared return type makes LocalNotificationScheduler the binding key. Consumers inject
     * that type and never see WorkManagerLocalNotificationScheduler, so swapping the
     * implementation only requires changing this line.
     */
    @Provides
    @Singleton
    fun provideLocalNotificationScheduler(
        @ApplicationContext context: Context,
    ): LocalNotificationScheduler = WorkManagerLocalNotificationScheduler(context)
}
