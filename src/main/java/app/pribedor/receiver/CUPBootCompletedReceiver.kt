package app.pribedor.receiver

import android.content.Context
import android.content.Intent
import app.pribedor.worker.CUPSystemChangeWorker
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

/**
 * After a reboot the system has dropped every JobScheduler job and AlarmManager alarm, so the jobs
 * and the local reminders are set up again.
 */
@AndroidEntryPoint
class CUPBootCompletedReceiver : Hilt_CUPBootCompletedReceiver() {

    override fun onReceive(context: Context?, intent: Intent) {
        super.onReceive(context, intent)
        if (Intent.ACTION_BOOT_COMPLETED == intent.action) {
            Timber.tag("CUPBootCompletedReceiver").i("Boot completed, scheduling system change work")
            context?.let { CUPSystemChangeWorker.schedule(it) }
        }
    }
}
