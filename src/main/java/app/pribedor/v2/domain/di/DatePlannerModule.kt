/*
 * Provides the date planner use cases as singletons that share one DatePlannerRepository binding.
 * Fetching state and updating the frequency rule also take UserRepository, and uploading an image
 * takes EvictCachedImage. UpdateDateFrequencyRule also receives FetchDatePlannerState from this
 * same module, so Dagger must build the fetch use case before the update one.
 */
package app.pribedor.v2.domain.di

import app.pribedor.v2.data.repository.dateplanner.DatePlannerRepository
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.app.EvictCachedImage
import app.pribedor.v2.domain.usecase.dateplanner.FetchDatePlannerState
import app.pribedor.v2.domain.usecase.dateplanner.SubscribeBucketedDatePlannerSlotChanges
import app.pribedor.v2.domain.usecase.dateplanner.SubscribeDatePlannerStateChanges
import app.pribedor.v2.domain.usecase.dateplanner.UpdateDateFrequencyRule
import app.pribedor.v2.domain.usecase.dateplanner.UploadDatePlannerImage

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class DatePlannerModule {

    /**
     * Subscribing to state changes and subscribing to bucketed slot changes are separate bindings
     * with separate instances, even though both wrap the same repository.
     */
    @Provides
    @Singleton
    fun provideSubscribeDatePlannerStateChanges(
        datePlannerRepository: DatePlannerRepository,
    ): SubscribeDatePlannerStateChanges {
        return SubscribeDatePlannerStateChanges(
            repository = datePlannerRepository,
        )
    }

    @Provides
    @Singleton
    fun provideFetchDatePlannerState(
        datePlannerRepository: DatePlannerRepository,
        userRepository: UserRepository,
    ): FetchDatePlannerState {
        return FetchDatePlannerState(
            repository = datePlannerRepository,
            userRepository = userRepository,
        )
    }

    @Provides
    @Singleton
    fun provideSubscribeBucketedDatePlannerSlotChanges(
        datePlannerRepository: DatePlannerRepository,
    ): SubscribeBucketedDatePlannerSlotChanges {
        return SubscribeBucketedDatePlannerSlotChanges(
            repository = datePlannerRepository,
        )
    }

    @Provides
    @Singleton
    fun provideUploadDatePlannerImage(
        datePlannerRepository: DatePlannerRepository,
        evictCachedImage: EvictCachedImage,
    ): UploadDatePlannerImage {
        return UploadDatePlannerImage(
            repository = datePlannerRepository,
            evictCachedImage = evictCachedImage,
        )
    }

    /**
     * FetchDatePlannerState is scoped, so the update use case holds the same instance that every
     * other injector of FetchDatePlannerState receives. Arguments are passed by name, so the
     * parameter order here can differ from the constructor call without effect.
     */
    @Provides
    @Singleton
    fun provideUpdateDateFrequencyRule(
        datePlannerRepository: DatePlannerRepository,
        fetchDatePlannerState: FetchDatePlannerState,
        userRepository: UserRepository,
    ): UpdateDateFrequencyRule {
        return UpdateDateFrequencyRule(
            repository = datePlannerRepository,
            userRepository = userRepository,
            fetchDatePlannerState = fetchDatePlannerState,
        )
    }
}
