/*
 * Supplies the snack-notification use cases, which share one SnackRepository.
 * QueueSnackNotification also gets AppResources and the IsAppForegrounded use case, and each is
 * scoped once per component.
 */
package app.pribedor.v2.domain.di

import app.pribedor.v2.data.local.app.AppResources
import app.pribedor.v2.data.repository.snack.SnackRepository
import app.pribedor.v2.domain.usecase.app.IsAppForegrounded
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification
import app.pribedor.v2.domain.usecase.snack.SubscribeSnackNotifications

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
internal class SnackModule {

    /**
     * Because the queueing side and the subscribing side receive the same SnackRepository binding,
     * items queued through one can reach the other.
     */
    @Provides
    @Singleton
    fun provideQueueSnackNotification(
        repository: SnackRepository,
        appResources: AppResources,
        isAppForegrounded: IsAppForegrounded,
    ): QueueSnackNotification =
        QueueSnackNotification(repository, appResources, isAppForegrounded)

    @Provides
    @Singleton
    fun provideSubscribeSnackNotifications(repository: SnackRepository): SubscribeSnackNotifications =
        SubscribeSnackNotifications(repository)
}
