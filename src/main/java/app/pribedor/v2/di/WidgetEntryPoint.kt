/*
 * Lets code that Hilt cannot inject by constructor or field pull four bindings from the singleton
 * graph, by fetching this interface through Hilt's entry-point accessors and calling its getters.
 */
package app.pribedor.v2.di

import app.pribedor.v2.data.local.customcolors.CustomColorsDao
import app.pribedor.v2.data.local.widget.WidgetManager
import app.pribedor.v2.data.local.widget.WidgetStateDao
import app.pribedor.v2.domain.usecase.todos.UpdateTodoCompleted

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface WidgetEntryPoint {
    fun updateTodoCompletedUseCase(): UpdateTodoCompleted
    fun widgetStateDao(): WidgetStateDao
    fun widgetManager(): WidgetManager
    fun customColorsDao(): CustomColorsDao
}
