package app.pribedor.v2.domain.di

import android.content.Context

import androidx.work.WorkManager

import app.pribedor.v2.data.local.app.AppResources
import app.pribedor.v2.data.repository.filters.PribedorFilterRepository
import app.pribedor.v2.data.repository.todos.TodosRepository
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.app.SubscribeNetworkAvailabilityChanges
import app.pribedor.v2.domain.usecase.filters.SubscribeFilterChanges
import app.pribedor.v2.domain.usecase.notification.ClearLocalNotifications
import app.pribedor.v2.domain.usecase.notification.LocalNotificationScheduler
import app.pribedor.v2.domain.usecase.notification.ScheduleLocalNotifications
import app.pribedor.v2.domain.usecase.todos.ClearCompletedTodos
import app.pribedor.v2.domain.usecase.todos.DeleteTodo
import app.pribedor.v2.domain.usecase.todos.DeleteTodoList
import app.pribedor.v2.domain.usecase.todos.FetchTodoLists
import app.pribedor.v2.domain.usecase.todos.FetchTodos
import app.pribedor.v2.domain.usecase.todos.GetTodo
import app.pribedor.v2.domain.usecase.todos.GetTodoList
import app.pribedor.v2.domain.usecase.todos.RefetchTodos
import app.pribedor.v2.domain.usecase.todos.ReplaceTodoLocalNotifications
import app.pribedor.v2.domain.usecase.todos.SaveTodo
import app.pribedor.v2.domain.usecase.todos.SaveTodoList
import app.pribedor.v2.domain.usecase.todos.SubscribeBucketedTodoChanges
import app.pribedor.v2.domain.usecase.todos.SubscribeTodoByDay
import app.pribedor.v2.domain.usecase.todos.SubscribeTodoChanges
import app.pribedor.v2.domain.usecase.todos.SubscribeTodoDetailChanges
import app.pribedor.v2.domain.usecase.todos.SubscribeTodoListChanges
import app.pribedor.v2.domain.usecase.todos.SubscribeTodoListDetailChanges
import app.pribedor.v2.domain.usecase.todos.UpdateTodoCompleted
import app.pribedor.v2.domain.usecase.widget.RefreshGroceriesWidgetData
import app.pribedor.v2.domain.usecase.widget.RefreshScheduleWidgetData
import app.pribedor.v2.domain.usecase.widget.RefreshTodoListWidgetData

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

/**
 * The module has no constructor arguments, so Hilt can instantiate it itself. Installing it in
 * SingletonComponent makes these bindings visible to every child component.
 */
@Module
@InstallIn(SingletonComponent::class)
class TodosModule {
    /**
     * The binding key is the inferred return type, not the method name, so a second provider of
     * FetchTodoLists in this component would be a duplicate-binding error at compile time.
     */
    @Singleton
    @Provides
    fun provideFetchTodoLists(
        repository: TodosRepository
    ) = FetchTodoLists(repository)

    @Singleton
    @Provides
    fun provideReplaceTodoLocalNotifications(
        repository: TodosRepository,
        workManager: WorkManager,
        subscribeNetworkAvailabilityChanges: SubscribeNetworkAvailabilityChanges,
        userRepository: UserRepository,
        clearLocalNotifications: ClearLocalNotifications,
        appResources: AppResources,
        scheduleLocalNotifications: ScheduleLocalNotifications,
        @ApplicationContext context: Context
    ) = ReplaceTodoLocalNotifications(
        repository, workManager, subscribeNetworkAvailabilityChanges,
        userRepository, clearLocalNotifications, appResources,
        scheduleLocalNotifications, context
    )

    /**
     * This provider shares the LocalNotificationScheduler and RefreshScheduleWidgetData bindings
     * with RefetchTodos, UpdateTodoCompleted and SaveTodo.
     */
    @Singleton
    @Provides
    fun provideFetchTodos(
        repository: TodosRepository,
        localNotificationScheduler: LocalNotificationScheduler,
        refreshScheduleWidgetData: RefreshScheduleWidgetData
    ) = FetchTodos(repository, localNotificationScheduler, refreshScheduleWidgetData)

    @Singleton
    @Provides
    fun provideGetTodoList(
        repository: TodosRepository
    ) = GetTodoList(repository)

    @Singleton
    @Provides
    fun provideDeleteTodoList(
        repository: TodosRepository
    ) = DeleteTodoList(repository)

    /**
     * DeleteTodo receives the to-do list and groceries widget refreshers but not
     * RefreshScheduleWidgetData, which SaveTodo is also given.
     */
    @Singleton
    @Provides
    fun provideDeleteTodo(
        repository: TodosRepository,
        refreshTodoListWidgetData: RefreshTodoListWidgetData,
        refreshGroceriesWidgetData: RefreshGroceriesWidgetData
    ) = DeleteTodo(repository, refreshTodoListWidgetData, refreshGroceriesWidgetData)

    @Singleton
    @Provides
    fun provideGetTodo(
        repository: TodosRepository
    ) = GetTodo(repository)

    @Singleton
    @Provides
    fun provideSubscribeTodoChanges(
        repository: TodosRepository
    ) = SubscribeTodoChanges(repository)

    @Singleton
    @Provides
    fun provideSubscribeTodoDetailChanges(
        repository: TodosRepository
    ) = SubscribeTodoDetailChanges(repository)

    /**
     * UpdateTodoCompleted receives UserRepository together with the notification scheduler and the
     * schedule widget refresher, in that positional order.
     */
    @Singleton
    @Provides
    fun provideUpdateTodoCompleted(
        repository: TodosRepository,
        userRepository: UserRepository,
        localNotificationScheduler: LocalNotificationScheduler,
        refreshScheduleWidgetData: RefreshScheduleWidgetData
    ) = UpdateTodoCompleted(
        repository, userRepository, localNotificationScheduler, refreshScheduleWidgetData
    )

    /**
     * SaveTodo is the only use case here that receives all three widget refresh use cases, plus
     * UserRepository and the notification scheduler.
     */
    @Singleton
    @Provides
    fun provideSaveTodo(
        repository: TodosRepository,
        userRepository: UserRepository,
        localNotificationScheduler: LocalNotificationScheduler,
        refreshScheduleWidgetData: RefreshScheduleWidgetData,
        refreshTodoListWidgetData: RefreshTodoListWidgetData,
        refreshGroceriesWidgetData: RefreshGroceriesWidgetData
    ) = SaveTodo(
        repository, userRepository, localNotificationScheduler,
        refreshScheduleWidgetData, refreshTodoListWidgetData, refreshGroceriesWidgetData
    )

    @Singleton
    @Provides
    fun provideSaveTodoList(
        repository: TodosRepository
    ) = SaveTodoList(repository)

    /**
     * ClearCompletedTodos needs PribedorFilterRepository in addition to the to-do repository.
     */
    @Singleton
    @Provides
    fun provideClearCompletedTodos(
        repository: TodosRepository,
        pribedorFilterRepository: PribedorFilterRepository
    ) = ClearCompletedTodos(repository, pribedorFilterRepository)

    /**
     * This provider depends on SubscribeTodoListDetailChanges, which the provider below supplies.
     * The order of methods in the class does not matter, because Dagger resolves the graph at
     * compile time and constructs that dependency first. Both use cases receive the same
     * SubscribeFilterChanges binding.
     */
    @Singleton
    @Provides
    fun provideSubscribeBucketedTodoChanges(
        repository: TodosRepository,
        filterRepository: PribedorFilterRepository,
        subscribeFilterChanges: SubscribeFilterChanges,
        subscribeTodoListDetailChanges: SubscribeTodoListDetailChanges
    ) = SubscribeBucketedTodoChanges(
        repository, filterRepository, subscribeFilterChanges,
        subscribeTodoListDetailChanges
    )

    @Singleton
    @Provides
    fun provideSubscribeTodoListChanges(
        repository: TodosRepository
    ) = SubscribeTodoListChanges(repository)

    @Singleton
    @Provides
    fun provideSubscribeTodoListDetailChanges(
        repository: TodosRepository,
        filtersRepository: PribedorFilterRepository,
        subscribeFilterChanges: SubscribeFilterChanges
    ) = SubscribeTodoListDetailChanges(repository, filtersRepository, subscribeFilterChanges)

    @Singleton
    @Provides
    fun provideSubscribeTodoByDay(
        repository: TodosRepository
    ) = SubscribeTodoByDay(repository)

    /**
     * RefetchTodos has the same parameter list as provideFetchTodos. The two stay separate
     * bindings because their return types differ.
     */
    @Singleton
    @Provides
    fun provideRefetchTodos(
        repository: TodosRepository,
        localNotificationScheduler: LocalNotificationScheduler,
        refreshScheduleWidgetData: RefreshScheduleWidgetData
    ) = RefetchTodos(repository, localNotificationScheduler, refreshScheduleWidgetData)
}
