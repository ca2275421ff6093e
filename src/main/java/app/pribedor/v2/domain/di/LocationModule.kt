/*
 * Provides the location use cases over LocationRepository, and only GetLocation also receives an
 * Android Context. Both are scoped @Singleton.
 */
package app.pribedor.v2.domain.di

import android.content.Context

import app.pribedor.v2.data.repository.location.LocationRepository
import app.pribedor.v2.domain.usecase.location.GetLocation
import app.pribedor.v2.domain.usecase.location.SearchLocations

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

@Module
class LocationModule {

    @Provides
    @Singleton
    fun provideSearchLocations(
        repository: LocationRepository,
    ): SearchLocations = SearchLocations(repository)

    @Provides
    @Singleton
    fun provideGetLocation(
        repository: LocationRepository,
        @ApplicationContext context: Context,
    ): GetLocation = GetLocation(repository, context)
}
