/*
 * Provides the app-level use cases as application-wide singletons, most of them thin wrappers over
 * the AppStateRepository binding, so foreground status, deep links, cached images and the Firebase
 * user are all reached through that one repository type. The Firebase auth listener is built once
 * and handed to both the register and deregister use cases, so both act on the same object. Log
 * queueing and log publishing share the LogRepository binding, with publishing also reading app
 * state. The periodic notification job and the locale lookup draw on the platform JobScheduler and
 * the application context instead.
 */
package app.pribedor.v2.domain.di

import android.app.job.JobScheduler
import android.content.Context

import app.pribedor.v2.data.local.app.AppResources
import app.pribedor.v2.data.repository.app.AppStateRepository
import app.pribedor.v2.data.repository.app.LogRepository
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.app.CheckNetworkAvailability
import app.pribedor.v2.domain.usecase.app.ClearStoredDeepLink
import app.pribedor.v2.domain.usecase.app.DeregisterFirebaseAuthListener
import app.pribedor.v2.domain.usecase.app.EvictCachedImage
import app.pribedor.v2.domain.usecase.app.FirebaseAuthenticationListener
import app.pribedor.v2.domain.usecase.app.GetFirebaseUser
import app.pribedor.v2.domain.usecase.app.GetLastDeepLink
import app.pribedor.v2.domain.usecase.app.GetLocales
import app.pribedor.v2.domain.usecase.app.IsAppForegrounded
import app.pribedor.v2.domain.usecase.app.QueuePublishLog
import app.pribedor.v2.domain.usecase.app.RegisterFirebaseAuthListener
import app.pribedor.v2.domain.usecase.app.RegisterPeriodicReplaceLocalNotificationsJob
import app.pribedor.v2.domain.usecase.app.StoreDeepLink
import app.pribedor.v2.domain.usecase.app.SubscribeDeepLinkChanges
import app.pribedor.v2.domain.usecase.app.SubscribeFirebaseUserChanges
import app.pribedor.v2.domain.usecase.app.SubscribeImageChanges
import app.pribedor.v2.domain.usecase.app.UpdateAppForegroundedState
import app.pribedor.v2.domain.usecase.app.WatchAndPublishLogs

import com.google.firebase.auth.FirebaseAuth

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AppModule {

    @Singleton
    @Provides
    fun provideEvictCachedImage(repository: AppStateRepository): EvictCachedImage {
        return EvictCachedImage(repository)
    }

    @Singleton
    @Provides
    fun provideSubscribeImageChanges(repository: AppStateRepository): SubscribeImageChanges {
        return SubscribeImageChanges(repository)
    }

    @Singleton
    @Provides
    fun provideUpdateAppForegroundedState(repository: AppStateRepository): UpdateAppForegroundedState {
        return UpdateAppForegroundedState(repository)
    }

    /**
     * Dagger keys bindings by return type, so this method's name need not match IsAppForegrounded;
     * renaming it changes nothing for injection sites.
     */
    @Singleton
    @Provides
    fun provideGetAppForegroundedState(repository: AppStateRepository): IsAppForegrounded {
        return IsAppForegrounded(repository)
    }

    /**
     * Needs both repositories; AuthModule's GetAccessToken receives this same singleton.
     */
    @Singleton
    @Provides
    fun provideGetFirebaseUser(
        repository: AppStateRepository,
        userRepository: UserRepository
    ): GetFirebaseUser {
        return GetFirebaseUser(repository, userRepository)
    }

    @Singleton
    @Provides
    fun provideSubscribeFirebaseUserChanges(repository: AppStateRepository): SubscribeFirebaseUserChanges {
        return SubscribeFirebaseUserChanges(repository)
    }

    /**
     * Scoped as a singleton so that the register and deregister use cases below receive one shared
     * listener instance; unscoped, each would get a separate object.
     */
    @Singleton
    @Provides
    fun provideFirebaseAuthenticationListener(
        repository: AppStateRepository,
        userRepository: UserRepository
    ): FirebaseAuthenticationListener {
        return FirebaseAuthenticationListener(repository, userRepository)
    }

    /**
     * FirebaseAuth must be bound in SingletonComponent by another module, or the Hilt graph fails
     * to compile.
     */
    @Singleton
    @Provides
    fun provideRegisterFirebaseAuthListener(
        firebaseAuth: FirebaseAuth,
        authenticationListener: FirebaseAuthenticationListener
    ): RegisterFirebaseAuthListener {
        return RegisterFirebaseAuthListener(firebaseAuth, authenticationListener)
    }

    @Singleton
    @Provides
    fun provideDeregisterFirebaseAuthListener(
        firebaseAuth: FirebaseAuth,
        authenticationListener: FirebaseAuthenticationListener
    ): DeregisterFirebaseAuthListener {
        return DeregisterFirebaseAuthListener(firebaseAuth, authenticationListener)
    }

    /**
     * Storing a deep link also needs AppResources, unlike the get, subscribe and clear use cases,
     * which take the repository alone.
     */
    @Singleton
    @Provides
    fun provideStoreDeepLink(
        repository: AppStateRepository,
        appResources: AppResources
    ): StoreDeepLink {
        return StoreDeepLink(repository, appResources)
    }

    @Singleton
    @Provides
    fun provideGetLastDeepLink(repository: AppStateRepository): GetLastDeepLink {
        return GetLastDeepLink(repository)
    }

    @Singleton
    @Provides
    fun provideSubscribeDeepLinkChanges(repository: AppStateRepository): SubscribeDeepLinkChanges {
        return SubscribeDeepLinkChanges(repository)
    }

    @Singleton
    @Provides
    fun provideClearStoredDeepLink(repository: AppStateRepository): ClearStoredDeepLink {
        return ClearStoredDeepLink(repository)
    }

    /**
     * The method name differs from the CheckNetworkAvailability type; only the return type matters
     * to Dagger.
     */
    @Singleton
    @Provides
    fun provideIsNetworkAvailable(repository: AppStateRepository): CheckNetworkAvailability {
        return CheckNetworkAvailability(repository)
    }

    /**
     * Depends on the platform JobScheduler binding rather than any repository.
     */
    @Singleton
    @Provides
    fun provideReplaceLocalNotificationsPeriodicJob(
        jobScheduler: JobScheduler
    ): RegisterPeriodicReplaceLocalNotificationsJob {
        return RegisterPeriodicReplaceLocalNotificationsJob(jobScheduler)
    }

    /**
     * Both log use cases draw on the LogRepository binding; the watcher also takes
     * AppStateRepository.
     */
    @Singleton
    @Provides
    fun provideQueuePublishLog(logRepository: LogRepository): QueuePublishLog {
        return QueuePublishLog(logRepository)
    }

    @Singleton
    @Provides
    fun provideWatchAndPublishLogs(
        logRepository: LogRepository,
        appStateRepository: AppStateRepository
    ): WatchAndPublishLogs {
        return WatchAndPublishLogs(logRepository, appStateRepository)
    }

    /**
     * Takes the application context, which lives as long as this singleton; an activity context
     * held here would outlive its activity.
     */
    @Singleton
    @Provides
    fun provideGetLocales(@ApplicationContext context: Context): GetLocales {
        return GetLocales(context)
    }
}
