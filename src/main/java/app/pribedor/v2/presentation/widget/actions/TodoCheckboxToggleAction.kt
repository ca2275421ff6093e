package app.pribedor.v2.presentation.widget.actions

import android.content.Context
import android.content.Intent
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import app.pribedor.network.api.model.UserTodoListType
import app.pribedor.v2.domain.usecase.todos.UpdateTodoCompleted
import app.pribedor.v2.presentation.MainActivity
import app.pribedor.v2.presentation.widget.WidgetDependencyProvider
import java.util.UUID
import timber.log.Timber

class TodoCheckboxToggleAction : ActionCallback {
    companion object {
        val TODO_ID_KEY = ActionParameters.Key<String>("todo_id")
        val IS_COMPLETED_KEY = ActionParameters.Key<Boolean>("is_completed")
        val LIST_TYPE_KEY = ActionParameters.Key<String>("list_type")
    }

    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        val todoId = parameters[TODO_ID_KEY] ?: return
        val isCompleted = parameters[IS_COMPLETED_KEY] ?: return
        val listType = parameters[LIST_TYPE_KEY] ?: UserTodoListType.GENERIC.toString()

        try {
            val todoUuid = UUID.fromString(todoId)

            // Update todo completion status via UseCase
            val updateCompletedUseCase = WidgetDependencyProvider.provideUpdateTodoCompletedUseCase(context)
            val params = UpdateTodoCompleted.Params(todoUuid, isCompleted)
            // Collecting the flow to its end makes the update finish before the widgets redraw,
            // and the emitted values are discarded.
            updateCompletedUseCase(params).collect { }

            // Update all widgets to reflect the change
            WidgetDependencyProvider.provideWidgetManager(context).updateAllWidgets()
            
            // Open the todo in the app
            val intent = Intent(context, MainActivity::class.java).apply {
                putExtra("action", "open_todo")
                putExtra("id", todoUuid.toString())
                putExtra("listType", listType)
                // Required to start an activity from a context that is not an activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            Timber.e(e, "Error updating todo completion status")
        }
    }
}
