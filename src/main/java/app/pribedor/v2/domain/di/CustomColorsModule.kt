/*
 * Wires the custom color use cases into the graph as singletons. Loading, subscribing, saving and
 * syncing all go through CustomColorsRepository; saving also reports through TrackEvent, and
 * syncing also reads UserRepository. Preview generation does not take the colors repository at all
 * and instead combines UserRepository, AppResources and the GenerateCalendarDay use case.
 */
package app.pribedor.v2.domain.di

import app.pribedor.v2.data.local.app.AppResources
import app.pribedor.v2.data.repository.customcolors.CustomColorsRepository
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.calevent.GenerateCalendarDay
import app.pribedor.v2.domain.usecase.customcolors.GeneratePreviewCalendarDay
import app.pribedor.v2.domain.usecase.customcolors.LoadCustomColors
import app.pribedor.v2.domain.usecase.customcolors.SaveCustomColor
import app.pribedor.v2.domain.usecase.customcolors.SubscribeCustomColorChanges
import app.pribedor.v2.domain.usecase.customcolors.SyncCustomColorsWithUser

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class CustomColorsModule {

    @Provides
    @Singleton
    fun provideLoadCustomColors(repository: CustomColorsRepository): LoadCustomColors {
        return (
            LoadCustomColors(
                repository = repository,
            )
        )
    }

    @Provides
    @Singleton
    fun provideSubscribeCustomColorChanges(
        repository: CustomColorsRepository,
    ): SubscribeCustomColorChanges {
        return (
            SubscribeCustomColorChanges(
                repository = repository,
            )
        )
    }

    /**
     * TrackEvent is injected like any other binding, so saving a color requires the analytics use
     * case to be provided in the same component.
     */
    @Provides
    @Singleton
    fun provideSaveCustomColor(
        repository: CustomColorsRepository,
        trackEvent: TrackEvent,
    ): SaveCustomColor {
        return (
            SaveCustomColor(
                repository = repository,
                trackEvent = trackEvent,
            )
        )
    }

    /**
     * GenerateCalendarDay comes from the calevent package, so this module depends on that binding
     * being present in the same component.
     */
    @Provides
    @Singleton
    fun provideGeneratePreviewCalendarDay(
        userRepository: UserRepository,
        appResources: AppResources,
        generateCalendarDay: GenerateCalendarDay,
    ): GeneratePreviewCalendarDay {
        return (
            GeneratePreviewCalendarDay(
                userRepository = userRepository,
                appResources = appResources,
                generateCalendarDay = generateCalendarDay,
            )
        )
    }

    /**
     * The parameter named repository feeds the constructor's customColorsRepository argument.
     * Dagger matches by type, so renaming either side does not change the binding.
     */
    @Provides
    @Singleton
    fun provideSyncCustomColorsWithUser(
        userRepository: UserRepository,
        repository: CustomColorsRepository,
    ): SyncCustomColorsWithUser {
        return (
            SyncCustomColorsWithUser(
                userRepository = userRepository,
                customColorsRepository = repository,
            )
        )
    }
}
