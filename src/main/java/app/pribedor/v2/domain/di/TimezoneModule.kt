/*
 * Provides two timezone use cases, LoadTimezoneLocationData and GetTimezoneLocation. Each is a
 * per-component singleton, and both share the injected TimezoneRepository.
 */
package app.pribedor.v2.domain.di

import app.pribedor.v2.data.repository.timezone.TimezoneRepository
import app.pribedor.v2.domain.usecase.timezone.GetTimezoneLocation
import app.pribedor.v2.domain.usecase.timezone.LoadTimezoneLocationData

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class TimezoneModule {

    @Provides
    @Singleton
    fun provideLoadTimezoneLocationData(
        timezoneRepository: TimezoneRepository,
    ): LoadTimezoneLocationData =
        LoadTimezoneLocationData(timezoneRepository)

    @Provides
    @Singleton
    fun provideGetTimezoneLocation(
        timezoneRepository: TimezoneRepository,
    ): GetTimezoneLocation =
        GetTimezoneLocation(timezoneRepository)
}
