/*
 * Provides four email forwarding use cases as singletons over one EmailForwardingRepository
 * binding, with no use case depending on another.
 */
package app.pribedor.v2.domain.di

import app.pribedor.v2.data.repository.emailforwarding.EmailForwardingRepository
import app.pribedor.v2.domain.usecase.emailforwarding.AddEmailAddress
import app.pribedor.v2.domain.usecase.emailforwarding.DeleteEmailAddress
import app.pribedor.v2.domain.usecase.emailforwarding.GetEmailAddresses
import app.pribedor.v2.domain.usecase.emailforwarding.VerifyEmailAddress

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class EmailForwardingModule {

    /**
     * All four providers here pass the repository positionally, so it fills each constructor's
     * first parameter. Reordering a constructor therefore requires updating these calls, which the
     * named-argument style used in the other modules would avoid.
     */
    @Provides
    @Singleton
    fun provideGetEmailAddresses(repository: EmailForwardingRepository): GetEmailAddresses {
        return GetEmailAddresses(repository)
    }

    @Provides
    @Singleton
    fun provideAddEmailAddress(repository: EmailForwardingRepository): AddEmailAddress {
        return AddEmailAddress(repository)
    }

    @Provides
    @Singleton
    fun provideVerifyEmailAddress(repository: EmailForwardingRepository): VerifyEmailAddress {
        return VerifyEmailAddress(repository)
    }

    @Provides
    @Singleton
    fun provideDeleteEmailAddress(repository: EmailForwardingRepository): DeleteEmailAddress {
        return DeleteEmailAddress(repository)
    }
}
