/*
 * Provides the token use cases as singletons over AuthRepository, with GetAccessToken combining
 * the Firebase token and user lookups, an experiment flag, the refresh-token use case and the
 * repository.
 */
package app.pribedor.v2.domain.di

import app.pribedor.v2.data.repository.auth.AuthRepository
import app.pribedor.v2.domain.usecase.app.GetFirebaseToken
import app.pribedor.v2.domain.usecase.app.GetFirebaseUser
import app.pribedor.v2.domain.usecase.auth.GetAccessToken
import app.pribedor.v2.domain.usecase.auth.GetRefreshToken
import app.pribedor.v2.domain.usecase.auth.SaveAccessToken
import app.pribedor.v2.domain.usecase.experiment.GetExperimentFlag

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AuthModule {

    @Singleton
    @Provides
    fun provideSaveAccessToken(repository: AuthRepository): SaveAccessToken {
        return SaveAccessToken(repository)
    }

    @Singleton
    @Provides
    fun provideGetRefreshToken(repository: AuthRepository): GetRefreshToken {
        return GetRefreshToken(repository)
    }

    /**
     * Constructor order differs from parameter order: repository is the first parameter here but
     * goes last in the call, so any reordering of GetAccessToken's constructor must be mirrored
     * below. GetRefreshToken comes from this module, GetFirebaseUser from AppModule.
     */
    @Singleton
    @Provides
    fun provideGetAccessToken(
        repository: AuthRepository,
        getFirebaseToken: GetFirebaseToken,
        getFirebaseUser: GetFirebaseUser,
        getExperimentFlag: GetExperimentFlag,
        getRefreshToken: GetRefreshToken
    ): GetAccessToken {
        return GetAccessToken(
            getFirebaseToken,
            getFirebaseUser,
            getExperimentFlag,
            getRefreshToken,
            repository
        )
    }
}
