/*
 * Builds the three filter use cases, and each wraps the PribedorFilterRepository that Dagger
 * injects. Every provider is @Singleton, so a component that includes this module creates each use
 * case once. It then hands that same object to every consumer, and the use cases share whatever
 * state the repository keeps.
 */
package app.pribedor.v2.domain.di

import app.pribedor.v2.data.repository.filters.PribedorFilterRepository
import app.pribedor.v2.domain.usecase.filters.FetchAllFilters
import app.pribedor.v2.domain.usecase.filters.SetFilterState
import app.pribedor.v2.domain.usecase.filters.SubscribeFilterChanges

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
internal class FiltersModule {

    @Provides
    @Singleton
    fun provideFetchAllFilters(repository: PribedorFilterRepository): FetchAllFilters =
        FetchAllFilters(repository)

    @Provides
    @Singleton
    fun provideSetFilterState(repository: PribedorFilterRepository): SetFilterState =
        SetFilterState(repository)

    @Provides
    @Singleton
    fun provideSubscribeFilterChanges(repository: PribedorFilterRepository): SubscribeFilterChanges =
        SubscribeFilterChanges(repository)
}
