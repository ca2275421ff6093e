package app.pribedor.v2.domain.di

import app.pribedor.v2.data.local.app.AppResources
import app.pribedor.v2.data.repository.ShortcutsRepository
import app.pribedor.v2.domain.usecase.home.FetchHomeSections
import app.pribedor.v2.domain.usecase.home.SubscribeHomeSectionChanges
import app.pribedor.v2.domain.usecase.shortcuts.SaveShortcuts
import app.pribedor.v2.domain.usecase.shortcuts.SubscribeAvailableShortcutChanges
import app.pribedor.v2.domain.usecase.shortcuts.SubscribeSavedShortcuts
import app.pribedor.v2.domain.usecase.todos.FetchTodoLists
import app.pribedor.v2.domain.usecase.todos.SubscribeTodoListChanges

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * Declared as an object, so Dagger can call the provider methods without creating a module
 * instance.
 */
@Module
internal object ShortcutsModule {

    @Provides
    @Singleton
    fun provideSaveShortcuts(
        repository: ShortcutsRepository,
        fetchHomeSections: FetchHomeSections,
    ) = SaveShortcuts(repository, fetchHomeSections)

    @Provides
    @Singleton
    fun provideSubscribeAvailableShortcutChanges(
        subscribeSavedShortcuts: SubscribeSavedShortcuts,
        subscribeTodoListChanges: SubscribeTodoListChanges,
        fetchTodoLists: FetchTodoLists,
        appResources: AppResources,
    ) = SubscribeAvailableShortcutChanges(
        subscribeSavedShortcuts = subscribeSavedShortcuts,
        subscribeTodoListChanges = subscribeTodoListChanges,
        fetchTodoLists = fetchTodoLists,
        appResources = appResources,
    )

    /**
     * The singleton created here is the same instance that SubscribeAvailableShortcutChanges
     * receives above, so both paths share one subscription use case.
     */
    @Provides
    @Singleton
    fun provideSubscribeSavedShortcuts(
        subscribeHomeSectionChangesUseCase: SubscribeHomeSectionChanges,
    ) = SubscribeSavedShortcuts(subscribeHomeSectionChangesUseCase)
}
