package app.pribedor.worker

import android.content.Context
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.pribedor.manager.CUPNotificationManager
import app.pribedor.network.api.model.UserTodo
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import timber.log.Timber

/**
 * A simple worker that displays a local todo reminder notification
 */
class CUPTodoNotificationWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    override fun doWork(): Result {
        Timber.i("firing notification $inputData")

        // The name is the only required key, so input without it throws here before any
        // notification is built.
        val todoName = requireNotNull(inputData.getString(TODO_NAME))
        val todoListId = inputData.getString(TODO_LIST_ID)

        // The due time is stored as an ISO_DATE_TIME string, so its offset survives the round
        // trip; a missing key gives a null due time.
        val dueAt = inputData.getString(TODO_DUE_AT)?.let {
            OffsetDateTime.parse(it, DateTimeFormatter.ISO_DATE_TIME)
        }

        EntryPoints.get(applicationContext, Dependencies::class.java)
            .notificationManager
            .displayTodoReminderNotification(
                todoName,
                todoListId,
                dueAt,
                applicationContext
            )

        return Result.success()
    }

    companion object {
        const val TAG = "CUPDisplayTodoNotifWorker"
        private const val TODO_NAME = "TODO_NAME"
        private const val TODO_LIST_ID = "TODO_LIST_ID"
        private const val TODO_DUE_AT = "TODO_DUE_AT"

        /**
         * The list id and due time may be null; a null is stored for them, so doWork reads them
         * back as null.
         */
        fun createData(todo: UserTodo): Data = Data.Builder()
            .putString(TODO_NAME, todo.name)
            .putString(TODO_LIST_ID, todo.todoListId?.toString())
            .putString(TODO_DUE_AT, todo.dueAt?.format(DateTimeFormatter.ISO_DATE_TIME))
            .build()
    }

    /**
     * A service locator for the [CUPNotificationManager] (required when using WorkManager DI
     * with Hilt)
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        val notificationManager: CUPNotificationManager
    }
}
