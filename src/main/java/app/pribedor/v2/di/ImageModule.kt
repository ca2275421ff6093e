/*
 * Wires the image data layer into the application-wide Hilt graph: one ImageService built over a
 * deferred ServiceHelper, and ImageRepository requests answered with the ImageRepositoryImpl
 * singleton.
 */
package app.pribedor.v2.di

import app.pribedor.v2.data.remote.ServiceHelper
import app.pribedor.v2.data.remote.image.ImageService
import app.pribedor.v2.data.repository.image.ImageRepository
import app.pribedor.v2.data.repository.image.ImageRepositoryImpl

import dagger.Binds
import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
abstract class ImageModule {
    /**
     * The provider sits in the companion so Dagger can call it without instantiating the abstract
     * module.
     */
    companion object {
        @Provides
        @Singleton
        fun provideImageService(helper: Lazy<ServiceHelper>): ImageService {
            return ImageService(helper)
        }
    }

    @Binds
    @Singleton
    abstract fun bindImageRepository(
        imageRepositoryImpl: ImageRepositoryImpl,
    ): ImageRepository
}
