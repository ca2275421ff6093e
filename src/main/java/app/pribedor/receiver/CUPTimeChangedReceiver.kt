package app.pribedor.receiver

import android.content.Context
import android.content.Intent
import app.pribedor.worker.CUPSystemChangeWorker
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

/**
 * Reminder alarms are set in wall-clock time, so a change of the clock or the time zone sets them
 * up again.
 */
@AndroidEntryPoint
class CUPTimeChangedReceiver : Hilt_CUPTimeChangedReceiver() {

    override fun onReceive(context: Context?, intent: Intent) {
        super.onReceive(context, intent)
        if (Intent.ACTION_TIME_CHANGED == intent.action || Intent.ACTION_TIMEZONE_CHANGED == intent.action) {
            Timber.tag("CUPTimeChangedReceiver").i("Time changed (${intent.action}), scheduling system change work")
            context?.let { CUPSystemChangeWorker.schedule(it) }
        }
    }
}
