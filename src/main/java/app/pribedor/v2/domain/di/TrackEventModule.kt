/*
 * Provides one application-wide GetTrackEventState and one SetTrackEventState, both built from the
 * TrackEventsRepository binding. Reading and writing that state therefore goes through the same
 * repository type.
 */
package app.pribedor.v2.domain.di

import app.pribedor.v2.data.repository.track.TrackEventsRepository
import app.pribedor.v2.domain.usecase.track.GetTrackEventState
import app.pribedor.v2.domain.usecase.track.SetTrackEventState

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class TrackEventModule {
    @Singleton
    @Provides
    fun provideGetTrackEventState(
        trackEventsRepository: TrackEventsRepository
    ) = GetTrackEventState(trackEventsRepository)

    @Singleton
    @Provides
    fun provideSetTrackEventState(
        trackEventsRepository: TrackEventsRepository
    ) = SetTrackEventState(trackEventsRepository)
}
