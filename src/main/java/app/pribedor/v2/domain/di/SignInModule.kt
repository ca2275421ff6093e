/*
 * Wires the sign-in use cases around UserRepository. The two sign-in flows also receive
 * SyncConsentState, TrackEvent and FetchUser, and SignInWithCode and RequestSignInEmail
 * additionally receive AppStateRepository. Every binding is created once per component, so
 * repeated injections share one instance and any state it holds.
 */
package app.pribedor.v2.domain.di

import app.pribedor.v2.data.repository.app.AppStateRepository
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.consent.SyncConsentState
import app.pribedor.v2.domain.usecase.signin.GetProviderFromEmail
import app.pribedor.v2.domain.usecase.signin.RequestSignInEmail
import app.pribedor.v2.domain.usecase.signin.SignInWithCode
import app.pribedor.v2.domain.usecase.signin.SignInWithUserConnection
import app.pribedor.v2.domain.usecase.user.FetchUser

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
internal class SignInModule {

    /**
     * Arguments are passed by position, so their order must match the SignInWithUserConnection
     * constructor. Two parameters of the same type swapped by mistake would still compile.
     */
    @Provides
    @Singleton
    fun provideSignInWithUserConnection(
        repository: UserRepository,
        syncConsentState: SyncConsentState,
        trackEvent: TrackEvent,
        fetchUser: FetchUser,
    ) = SignInWithUserConnection(repository, syncConsentState, trackEvent, fetchUser)

    @Provides
    @Singleton
    fun provideGetProviderFromEmail(
        repository: UserRepository,
    ) = GetProviderFromEmail(repository)

    @Provides
    @Singleton
    fun provideRequestSignInEmail(
        repository: UserRepository,
        appStateRepository: AppStateRepository,
    ) = RequestSignInEmail(repository, appStateRepository)

    /**
     * The positional order here places fetchUser before appStateRepository, which differs from
     * this method's parameter order. Any change to the SignInWithCode constructor must keep this
     * call in step.
     */
    @Provides
    @Singleton
    fun provideSignInWithCode(
        repository: UserRepository,
        syncConsentState: SyncConsentState,
        trackEvent: TrackEvent,
        appStateRepository: AppStateRepository,
        fetchUser: FetchUser,
    ) = SignInWithCode(repository, syncConsentState, trackEvent, fetchUser, appStateRepository)
}
