/*
 * Exposes SubscribeToThemePreferenceChanges, built once per component from PreferencesRepository.
 * Its binding key comes from the inferred return type, not from the method name.
 */
package app.pribedor.v2.domain.di

import app.pribedor.v2.data.repository.preferences.PreferencesRepository
import app.pribedor.v2.domain.usecase.preferences.SubscribeToThemePreferenceChanges

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
internal class PreferencesModule {

    @Provides
    @Singleton
    fun provideGetThemePreference(
        preferencesRepository: PreferencesRepository,
    ) = SubscribeToThemePreferenceChanges(preferencesRepository)
}
