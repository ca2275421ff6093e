/*
 * Builds the schedule-day use case by combining CategoryRepository with two other use cases,
 * SubscribeEventByDay and SubscribeTodoByDay. All of these must be bindable in the same component.
 */
package app.pribedor.v2.domain.di

import app.pribedor.v2.data.repository.category.CategoryRepository
import app.pribedor.v2.domain.usecase.calevent.SubscribeEventByDay
import app.pribedor.v2.domain.usecase.schedule.SubscribeScheduleDayChanges
import app.pribedor.v2.domain.usecase.todos.SubscribeTodoByDay

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class ScheduleModule {

    @Provides
    @Singleton
    fun provideSubscribeScheduleDayChanges(
        categoriesRepository: CategoryRepository,
        subscribeEventByDay: SubscribeEventByDay,
        subscribeTodoByDay: SubscribeTodoByDay,
    ): SubscribeScheduleDayChanges = SubscribeScheduleDayChanges(
        categoryRepository = categoriesRepository,
        subscribeEventByDay = subscribeEventByDay,
        subscribeTodoByDay = subscribeTodoByDay,
    )
}
