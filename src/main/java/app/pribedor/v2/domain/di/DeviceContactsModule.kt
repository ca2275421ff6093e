/*
 * Provides the contact search use case as a singleton. It pairs the device contacts repository
 * with the application-wide Context chosen by the @ApplicationContext qualifier, whose lifetime
 * matches the singleton's.
 */
package app.pribedor.v2.domain.di

import android.content.Context

import app.pribedor.v2.data.repository.devicecontacts.DeviceContactsRepository
import app.pribedor.v2.domain.usecase.devicecontacts.SearchContacts

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

@Module
class DeviceContactsModule {

    @Provides
    @Singleton
    fun provideSearchContacts(
        deviceContactsRepository: DeviceContactsRepository,
        @ApplicationContext context: Context,
    ): SearchContacts {
        return (
            SearchContacts(
                repository = deviceContactsRepository,
                context = context,
            )
        )
    }
}
