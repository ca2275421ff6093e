/*
 * Shows a reminder notification for one calendar event when WorkManager runs this worker.
 * createData packs an event's start date, name and description into the worker's input Data under
 * private key constants, and doWork reads the same keys back. It then resolves the notification
 * manager through a Hilt entry point on the application context and hands the three values over.
 */
package app.pribedor.worker

import android.content.Context

import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters

import app.pribedor.manager.CUPNotificationManager
import app.pribedor.network.api.model.UserCalendarEvent

import dagger.hilt.EntryPoints

import java.time.LocalDate

class CUPEventNotificationWorker(
    context: Context,
    workerParams: WorkerParameters,
) : Worker(context, workerParams) {
    /**
     * Looked up at run time with EntryPoints.get, because the constructor receives no injected
     * arguments.
     */
    interface Dependencies {
        fun getNotificationManager(): CUPNotificationManager
    }

    override fun doWork(): Result {
        // The date arrives as LocalDate.toString text written by createData, so parse reads it
        // back; a missing or malformed value makes the work throw.
        val eventDate = requireNotNull(LocalDate.parse(inputData.getString(DATA_EVENT_DATE)))
        val eventName = requireNotNull(inputData.getString(DATA_EVENT_NAME))
        // Description is optional and is passed on as null when absent.
        val eventDescription = inputData.getString(DATA_EVENT_DESCRIPTION)

        EntryPoints.get(
            applicationContext,
            Dependencies::class.java,
        ).getNotificationManager()
            .displayEventReminderNotification(
                eventName,
                eventDate,
                eventDescription,
            )

        // Reports success once the notification call returns, so the reminder is not retried.
        return Result.success()
    }

    companion object {
        const val TAG = "CUPDisplayEventNotifWorker"

        private const val DATA_EVENT_DATE = "DATA_EVENT_DATE"
        private const val DATA_EVENT_NAME = "DATA_EVENT_NAME"
        private const val DATA_EVENT_DESCRIPTION = "DATA_EVENT_DESCRIPTION"

        /**
         * Create a data object for this worker.
         *
         * @param event Event to be stored.
         * @return Data object created for this event.
         */
        fun createData(event: UserCalendarEvent): Data =
            Data.Builder()
                .putString(DATA_EVENT_DATE, event.startTime.toLocalDate().toString())
                .putString(DATA_EVENT_NAME, event.name)
                .putString(DATA_EVENT_DESCRIPTION, event.description)
                .build()
    }
}
