/*
 * Provides the passkey use cases as singletons. Creating and deleting a passkey both combine
 * PasskeyRepository with UserRepository, and login adds TrackEvent on top. The create and login
 * paths also receive a Context, the only Android framework dependency here.
 */
package app.pribedor.v2.domain.di

import android.content.Context

import app.pribedor.v2.data.repository.passkey.PasskeyRepository
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.passkey.CreatePasskey
import app.pribedor.v2.domain.usecase.passkey.DeletePasskey
import app.pribedor.v2.domain.usecase.passkey.LoginWithPasskey

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

@Module
class CredentialsModule {

    @Provides
    @Singleton
    fun provideCreatePasskey(
        @ApplicationContext context: Context,
        passkeyRepository: PasskeyRepository,
        userRepository: UserRepository,
    ): CreatePasskey {
        return (
            CreatePasskey(
                context = context,
                passkeyRepository = passkeyRepository,
                userRepository = userRepository,
            )
        )
    }

    @Provides
    @Singleton
    fun provideDeletePasskey(
        passkeyRepository: PasskeyRepository,
        userRepository: UserRepository,
    ): DeletePasskey {
        return (
            DeletePasskey(
                passkeyRepository = passkeyRepository,
                userRepository = userRepository,
            )
        )
    }

    /**
     * Uses the same qualifier as the create provider, so create and login receive the same
     * application Context.
     */
    @Provides
    @Singleton
    fun provideLoginWithPasskey(
        @ApplicationContext context: Context,
        passkeyRepository: PasskeyRepository,
        userRepository: UserRepository,
        trackEvent: TrackEvent,
    ): LoginWithPasskey {
        return (
            LoginWithPasskey(
                context = context,
                passkeyRepository = passkeyRepository,
                userRepository = userRepository,
                trackEvent = trackEvent,
            )
        )
    }
}
