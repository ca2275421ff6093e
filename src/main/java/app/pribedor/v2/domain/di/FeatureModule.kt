/*
 * Provides FetchFeatureToggles and SubscribeFeatureToggleChanges as singletons over one
 * FeatureToggleRepository binding. Neither depends on the other, so each is created on its own
 * when first requested within the component.
 */
package app.pribedor.v2.domain.di

import app.pribedor.v2.data.repository.feature.FeatureToggleRepository
import app.pribedor.v2.domain.usecase.feature.FetchFeatureToggles
import app.pribedor.v2.domain.usecase.feature.SubscribeFeatureToggleChanges

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class FeatureModule {

    @Provides
    @Singleton
    fun provideSubscribeFeatureToggleChanges(
        repository: FeatureToggleRepository,
    ): SubscribeFeatureToggleChanges {
        return (
            SubscribeFeatureToggleChanges(
                repository = repository,
            )
        )
    }

    @Provides
    @Singleton
    fun provideFetchFeatureToggles(
        repository: FeatureToggleRepository,
    ): FetchFeatureToggles {
        return (
            FetchFeatureToggles(
                repository = repository,
            )
        )
    }
}
