/*
 * Exposes four consent use cases as singletons, each holding the same ConsentRepository binding
 * and nothing else. No provider depends on another, so Dagger may create them in any order and on
 * first request.
 */
package app.pribedor.v2.domain.di

import app.pribedor.v2.data.repository.consent.ConsentRepository
import app.pribedor.v2.domain.usecase.consent.GetConsentState
import app.pribedor.v2.domain.usecase.consent.IsGdpr
import app.pribedor.v2.domain.usecase.consent.SetConsentState
import app.pribedor.v2.domain.usecase.consent.SyncConsentState

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class ConsentModule {

    /**
     * Dagger picks the binding by type alone, so the parameter name consentRepository differing
     * from the constructor's repository argument has no effect.
     */
    @Provides
    @Singleton
    fun provideIsGdpr(consentRepository: ConsentRepository): IsGdpr {
        return IsGdpr(repository = consentRepository)
    }

    @Provides
    @Singleton
    fun provideGetConsentState(consentRepository: ConsentRepository): GetConsentState {
        return GetConsentState(repository = consentRepository)
    }

    @Provides
    @Singleton
    fun provideSetConsentState(consentRepository: ConsentRepository): SetConsentState {
        return SetConsentState(repository = consentRepository)
    }

    @Provides
    @Singleton
    fun provideSyncConsentState(consentRepository: ConsentRepository): SyncConsentState {
        return SyncConsentState(repository = consentRepository)
    }
}
