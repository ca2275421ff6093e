/*
 * Exposes five device image use cases, each a singleton wrapping the same DeviceImagesRepository
 * binding and no other dependency. None depends on another, so Dagger may create each one
 * independently when it is first requested.
 */
package app.pribedor.v2.domain.di

import app.pribedor.v2.data.repository.deviceimages.DeviceImagesRepository
import app.pribedor.v2.domain.usecase.deviceimages.CreateNewDeviceImage
import app.pribedor.v2.domain.usecase.deviceimages.DeleteDeviceImage
import app.pribedor.v2.domain.usecase.deviceimages.GetDeviceImage
import app.pribedor.v2.domain.usecase.deviceimages.GetDeviceImageFile
import app.pribedor.v2.domain.usecase.deviceimages.GetDeviceImages

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class DeviceImageModule {

    /**
     * Dagger binds by return type, so despite the method name this provides GetDeviceImages, and
     * consumers inject that type. A second provider returning GetDeviceImages in the same
     * component would fail the build as a duplicate binding.
     */
    @Provides
    @Singleton
    fun provideGetDeviceImagesPagingDataSource(
        deviceImagesRepository: DeviceImagesRepository,
    ): GetDeviceImages {
        return GetDeviceImages(repository = deviceImagesRepository)
    }

    @Provides
    @Singleton
    fun provideGetDeviceImage(deviceImagesRepository: DeviceImagesRepository): GetDeviceImage {
        return GetDeviceImage(repository = deviceImagesRepository)
    }

    @Provides
    @Singleton
    fun provideDeleteDeviceImage(deviceImagesRepository: DeviceImagesRepository): DeleteDeviceImage {
        return DeleteDeviceImage(repository = deviceImagesRepository)
    }

    @Provides
    @Singleton
    fun provideCreateNewDeviceImage(deviceImagesRepository: DeviceImagesRepository): CreateNewDeviceImage {
        return CreateNewDeviceImage(repository = deviceImagesRepository)
    }

    @Provides
    @Singleton
    fun provideGetDeviceImageFile(deviceImagesRepository: DeviceImagesRepository): GetDeviceImageFile {
        return GetDeviceImageFile(repository = deviceImagesRepository)
    }
}
