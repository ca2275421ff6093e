/*
 * Provides UpdateDevice as a singleton that combines the device repository, UserRepository, the
 * CustomerIO SDK instance and IntercomService. All four must be bound in the same component for
 * Dagger to build it.
 */
package app.pribedor.v2.domain.di

import app.pribedor.v2.data.remote.support.IntercomService
import app.pribedor.v2.data.repository.device.UserDeviceRepository
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.device.UpdateDevice

import dagger.Module
import dagger.Provides

import io.customer.sdk.CustomerIO

import javax.inject.Singleton

@Module
class DeviceModule {

    @Provides
    @Singleton
    fun provideUpdateDevice(
        deviceRepository: UserDeviceRepository,
        customerIO: CustomerIO,
        userRepository: UserRepository,
        intercomService: IntercomService,
    ): UpdateDevice {
        return (
            UpdateDevice(
                repository = deviceRepository,
                customerIO = customerIO,
                userRepository = userRepository,
                intercom = intercomService,
            )
        )
    }
}
