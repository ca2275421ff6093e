/*
 * Dagger module that builds the save and read welcome use cases, each wrapping the injected
 * WelcomeStateRepository.
 */
package app.pribedor.v2.domain.di

import app.pribedor.v2.data.repository.welcome.WelcomeStateRepository
import app.pribedor.v2.domain.usecase.welcome.HasCompletedWelcome
import app.pribedor.v2.domain.usecase.welcome.SaveCompletedWelcome
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class WelcomeModule {
  /**
   * Singleton scope gives one instance per component that installs this module.
   */
  @Singleton
  @Provides
  fun provideSaveOnboarding(repository: WelcomeStateRepository): SaveCompletedWelcome {
    return SaveCompletedWelcome(repository)
  }

  @Singleton
  @Provides
  fun provideReadOnboarding(repository: WelcomeStateRepository): HasCompletedWelcome {
    return HasCompletedWelcome(repository)
  }
}
