/*
 * Exposes two subscription-product use cases, one fetching and one subscribing to changes. Both
 * are built once per component from the same injected SubscriptionRepository.
 */
package app.pribedor.v2.domain.di

import app.pribedor.v2.data.repository.subscription.SubscriptionRepository
import app.pribedor.v2.domain.usecase.subscription.FetchSubscriptionProducts
import app.pribedor.v2.domain.usecase.subscription.SubscribeSubscriptionProductChanges

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
internal class SubscriptionModule {

    @Provides
    @Singleton
    fun provideFetchSubscriptionProducts(
        repository: SubscriptionRepository,
    ): FetchSubscriptionProducts = FetchSubscriptionProducts(repository)

    @Provides
    @Singleton
    fun provideSubscribeSubscriptionProductChanges(
        repository: SubscriptionRepository,
    ): SubscribeSubscriptionProductChanges =
        SubscribeSubscriptionProductChanges(repository)
}
