package app.pribedor.v2.presentation.widget

import android.content.Context
import app.pribedor.v2.data.local.customcolors.CustomColorsDao
import app.pribedor.v2.data.local.widget.WidgetManager
import app.pribedor.v2.data.local.widget.WidgetStateDao
import app.pribedor.v2.di.WidgetEntryPoint
import app.pribedor.v2.domain.usecase.todos.UpdateTodoCompleted
import dagger.hilt.android.EntryPointAccessors

/**
 * Provides UI layer access to core dependencies for widgets
 */
object WidgetDependencyProvider {
    
    /**
     * Each provider repeats the entry point lookup on every call, and the passed context serves
     * only to reach the application.
     */
    fun provideWidgetStateDao(context: Context): WidgetStateDao {
        return EntryPointAccessors.fromApplication(
            context,
            WidgetEntryPoint::class.java
        ).widgetStateDao()
    }
    
    fun provideCustomColorsStateDao(context: Context): CustomColorsDao {
        return EntryPointAccessors.fromApplication(
            context,
            WidgetEntryPoint::class.java
        ).customColorsDao()
    }

    
    fun provideUpdateTodoCompletedUseCase(context: Context): UpdateTodoCompleted {
        return EntryPointAccessors.fromApplication(
            context,
            WidgetEntryPoint::class.java
        ).updateTodoCompletedUseCase()
    }
    
    fun provideWidgetManager(context: Context): WidgetManager {
        return EntryPointAccessors.fromApplication(
            context,
            WidgetEntryPoint::class.java
        ).widgetManager()
    }
}
