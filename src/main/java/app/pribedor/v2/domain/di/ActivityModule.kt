/*
 * Supplies the activity get and set use cases to the application graph, each built over the
 * ActivityRepository binding and created once per singleton component.
 */
package app.pribedor.v2.domain.di

import app.pribedor.v2.data.repository.activity.ActivityRepository
import app.pribedor.v2.domain.usecase.activity.GetActivity
import app.pribedor.v2.domain.usecase.activity.SetActivity

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class ActivityModule {

    /**
     * Scoped, so every injection point shares one SetActivity.
     */
    @Singleton
    @Provides
    fun provideSetActivity(repository: ActivityRepository): SetActivity {
        return SetActivity(repository)
    }

    @Singleton
    @Provides
    fun provideGetActivity(repository: ActivityRepository): GetActivity {
        return GetActivity(repository)
    }
}
