/*
 * Builds the analytics use cases once for the application: TrackEvent over the analytics
 * repository alone, and InitAnalytics, which also takes the user and locale lookups resolved from
 * the singleton graph.
 */
package app.pribedor.v2.domain.di

import app.pribedor.v2.data.repository.analytics.AnalyticsRepository
import app.pribedor.v2.domain.usecase.analytics.InitAnalytics
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.app.GetLocales
import app.pribedor.v2.domain.usecase.user.GetUser

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AnalyticsModule {

    @Singleton
    @Provides
    fun provideTrackEvent(repository: AnalyticsRepository): TrackEvent {
        return TrackEvent(repository)
    }

    /**
     * GetLocales comes from AppModule; Dagger resolves it across modules within
     * SingletonComponent.
     */
    @Singleton
    @Provides
    fun provideInitAnalytics(
        repository: AnalyticsRepository,
        getUser: GetUser,
        getLocales: GetLocales
    ): InitAnalytics {
        return InitAnalytics(repository, getUser, getLocales)
    }
}
