/*
 * Wires the home-screen use cases. FetchHomeSections and SubscribeHomeSectionChanges read from
 * HomeRepository, while UploadHomeImage combines UserRepository with the EvictCachedImage use
 * case. Dagger resolves each constructor argument from the graph and keeps one result per
 * component.
 */
package app.pribedor.v2.domain.di

import app.pribedor.v2.data.repository.home.HomeRepository
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.app.EvictCachedImage
import app.pribedor.v2.domain.usecase.home.FetchHomeSections
import app.pribedor.v2.domain.usecase.home.SubscribeHomeSectionChanges
import app.pribedor.v2.domain.usecase.home.UploadHomeImage

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
internal class HomeModule {

    /**
     * The return type is inferred, so Dagger keys this binding on FetchHomeSections and not on the
     * method name. If the constructed class changes, the type that consumers can inject changes
     * with it.
     */
    @Provides
    @Singleton
    fun provideGetHomeSections(homeRepository: HomeRepository) =
        FetchHomeSections(homeRepository)

    @Provides
    @Singleton
    fun provideUploadHomeImage(
        userRepository: UserRepository,
        evictCachedImage: EvictCachedImage,
    ) =
        UploadHomeImage(userRepository, evictCachedImage)

    @Provides
    @Singleton
    fun provideSubscribeHomeChanges(
        homeRepository: HomeRepository,
    ) = SubscribeHomeSectionChanges(homeRepository)
}
