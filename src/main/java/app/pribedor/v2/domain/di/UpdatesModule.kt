/*
 * Builds the update and alert use cases as application-wide singletons on top of the
 * UpdatesRepository binding. FetchAlertEntries and MarkUpdateEntriesRead both also receive the
 * UpdateNotificationCount binding, while SubscribeAlertEntryChanges gets the repository alone.
 */
package app.pribedor.v2.domain.di

import app.pribedor.v2.data.repository.updates.UpdatesRepository
import app.pribedor.v2.domain.usecase.notification.UpdateNotificationCount
import app.pribedor.v2.domain.usecase.updates.FetchAlertEntries
import app.pribedor.v2.domain.usecase.updates.MarkUpdateEntriesRead
import app.pribedor.v2.domain.usecase.updates.SubscribeAlertEntryChanges

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class UpdatesModule {
    @Singleton
    @Provides
    fun provideFetchAlertEntries(
        repository: UpdatesRepository,
        updateNotificationCount: UpdateNotificationCount
    ) = FetchAlertEntries(repository, updateNotificationCount)

    @Singleton
    @Provides
    fun provideSubscribeAlertEntryChanges(
        repository: UpdatesRepository
    ) = SubscribeAlertEntryChanges(repository)

    /**
     * The argument order follows the constructor of MarkUpdateEntriesRead, as in
     * provideFetchAlertEntries above.
     */
    @Singleton
    @Provides
    fun provideMarkUpdateEntriesRead(
        repository: UpdatesRepository,
        updateNotificationCount: UpdateNotificationCount
    ) = MarkUpdateEntriesRead(repository, updateNotificationCount)
}
