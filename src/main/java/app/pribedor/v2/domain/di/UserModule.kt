/*
 * Wires the user account use cases as application-wide singletons, mostly from the UserRepository
 * binding alone. A few also take auth, app-state, calendar or image collaborators. FetchUser is
 * provided here and injected into GetUser, so the two share one FetchUser instance.
 * FetchUserOnAuthChange combines SubscribeFirebaseUserChanges, GetAccessToken and UserRepository.
 * CustomerIO is resolved from the graph like the repositories.
 */
package app.pribedor.v2.domain.di

import app.pribedor.v2.data.repository.app.AppStateRepository
import app.pribedor.v2.data.repository.auth.AuthRepository
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.app.EvictCachedImage
import app.pribedor.v2.domain.usecase.app.SubscribeFirebaseUserChanges
import app.pribedor.v2.domain.usecase.auth.GetAccessToken
import app.pribedor.v2.domain.usecase.auth.GetRefreshToken
import app.pribedor.v2.domain.usecase.calendar.RemoveSubscribedCalendar
import app.pribedor.v2.domain.usecase.calevent.ClearFetchedEvents
import app.pribedor.v2.domain.usecase.user.FetchUser
import app.pribedor.v2.domain.usecase.user.FetchUserOnAuthChange
import app.pribedor.v2.domain.usecase.user.GetUser
import app.pribedor.v2.domain.usecase.user.RequestAccountDeletion
import app.pribedor.v2.domain.usecase.user.SetDateOfBirth
import app.pribedor.v2.domain.usecase.user.SetPartnerNickname
import app.pribedor.v2.domain.usecase.user.SignOut
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges
import app.pribedor.v2.domain.usecase.user.ToggleWorkHours
import app.pribedor.v2.domain.usecase.user.UpdateAllWorkHours
import app.pribedor.v2.domain.usecase.user.UpdateName
import app.pribedor.v2.domain.usecase.user.UpdateNotificationSetting
import app.pribedor.v2.domain.usecase.user.UpdateUser
import app.pribedor.v2.domain.usecase.user.UpdateUserCalendarConfigurationState
import app.pribedor.v2.domain.usecase.user.UpdateUserReviewedApp
import app.pribedor.v2.domain.usecase.user.UpdateUserTimezone
import app.pribedor.v2.domain.usecase.user.UpdateWorkHours
import app.pribedor.v2.domain.usecase.user.UploadProfilePicture

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import io.customer.sdk.CustomerIO

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class UserModule {
    /**
     * FetchUser receives GetRefreshToken besides the repository. The resulting singleton is also
     * the instance that provideGetUser passes on.
     */
    @Singleton
    @Provides
    fun provideFetchUser(
        repository: UserRepository,
        getRefreshToken: GetRefreshToken
    ) = FetchUser(repository, getRefreshToken)

    @Singleton
    @Provides
    fun provideUpdateUserReviewedApp(
        repository: UserRepository
    ) = UpdateUserReviewedApp(repository)

    @Singleton
    @Provides
    fun provideSetPartnerNickname(
        repository: UserRepository
    ) = SetPartnerNickname(repository)

    @Singleton
    @Provides
    fun provideSetDateOfBirth(
        repository: UserRepository
    ) = SetDateOfBirth(repository)

    /**
     * Arguments are positional, so they follow the constructor order of SignOut rather than this
     * method's parameter order: removeSubscribedCalendar comes before clearFetchedEvents. The two
     * types differ, so passing them in the wrong positions would fail to compile.
     */
    @Singleton
    @Provides
    fun provideSignOut(
        repository: UserRepository,
        authRepository: AuthRepository,
        customerIO: CustomerIO,
        clearFetchedEvents: ClearFetchedEvents,
        removeSubscribedCalendar: RemoveSubscribedCalendar,
        appStateRepository: AppStateRepository
    ) = SignOut(
        repository, authRepository, customerIO, removeSubscribedCalendar,
        clearFetchedEvents, appStateRepository
    )

    /**
     * UploadProfilePicture is the only use case in this module given EvictCachedImage.
     */
    @Singleton
    @Provides
    fun provideUploadProfilePicture(
        repository: UserRepository,
        evictCachedImage: EvictCachedImage
    ) = UploadProfilePicture(repository, evictCachedImage)

    @Singleton
    @Provides
    fun provideSubscribeUserChanges(
        repository: UserRepository
    ) = SubscribeUserChanges(repository)

    @Singleton
    @Provides
    fun provideRequestAccountDeletion(
        repository: UserRepository
    ) = RequestAccountDeletion(repository)

    @Singleton
    @Provides
    fun provideToggleWorkHours(
        repository: UserRepository
    ) = ToggleWorkHours(repository)

    @Singleton
    @Provides
    fun provideUpdateWorkHours(
        repository: UserRepository
    ) = UpdateWorkHours(repository)

    @Singleton
    @Provides
    fun provideUpdateAllWorkHours(
        repository: UserRepository
    ) = UpdateAllWorkHours(repository)

    /**
     * The method name ends in Type, but the binding key is the return type
     * UpdateNotificationSetting. Consumers inject UpdateNotificationSetting, and renaming this
     * method changes nothing for them.
     */
    @Singleton
    @Provides
    fun provideUpdateNotificationSettingType(
        repository: UserRepository
    ) = UpdateNotificationSetting(repository)

    /**
     * GetUser receives the FetchUser singleton from provideFetchUser, and Dagger constructs that
     * one first.
     */
    @Singleton
    @Provides
    fun provideGetUser(
        repository: UserRepository,
        fetchUser: FetchUser
    ) = GetUser(repository, fetchUser)

    @Singleton
    @Provides
    fun provideUpdateName(
        repository: UserRepository
    ) = UpdateName(repository)

    @Singleton
    @Provides
    fun provideUpdateUserTimezone(
        repository: UserRepository
    ) = UpdateUserTimezone(repository)

    @Singleton
    @Provides
    fun provideUpdateUser(
        repository: UserRepository
    ) = UpdateUser(repository)

    @Singleton
    @Provides
    fun provideUpdateUserCalendarConfigurationState(
        repository: UserRepository
    ) = UpdateUserCalendarConfigurationState(repository)

    /**
     * FetchUserOnAuthChange takes no FetchUser. It receives UserRepository directly, alongside
     * SubscribeFirebaseUserChanges and GetAccessToken.
     */
    @Singleton
    @Provides
    fun provideFetchUserOnAuthChange(
        subscribeFirebaseUserChanges: SubscribeFirebaseUserChanges,
        getAccessToken: GetAccessToken,
        userRepository: UserRepository
    ) = FetchUserOnAuthChange(subscribeFirebaseUserChanges, getAccessToken, userRepository)
}
