/*
 * Provides the state-change use cases over a shared StateChangeRepository, and only
 * FetchStateChanges also receives AppStateRepository. Both are @Singleton.
 */
package app.pribedor.v2.domain.di

import app.pribedor.v2.data.repository.app.AppStateRepository
import app.pribedor.v2.data.repository.statechange.StateChangeRepository
import app.pribedor.v2.domain.usecase.statechange.FetchStateChanges
import app.pribedor.v2.domain.usecase.statechange.SubscribeStateChanges

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
internal class StateChangeModule {

    @Provides
    @Singleton
    fun provideSubscribeStateChanges(
        repository: StateChangeRepository,
    ): SubscribeStateChanges = SubscribeStateChanges(repository)

    /**
     * The explicit return type fixes the binding key, independent of the constructed class.
     */
    @Provides
    @Singleton
    fun provideFetchStateChanges(
        repository: StateChangeRepository,
        appStateRepository: AppStateRepository,
    ): FetchStateChanges = FetchStateChanges(repository, appStateRepository)
}
