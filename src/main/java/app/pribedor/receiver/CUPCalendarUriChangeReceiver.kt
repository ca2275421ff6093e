/*
 * Listens for content-provider change broadcasts. For each one it logs the intent's details and
 * schedules a calendar sync through CUPCalendarsSyncWorker, which keeps local calendars in step
 * with provider changes.
 */
package app.pribedor.receiver

import android.content.Context
import android.content.Intent
import app.pribedor.worker.CUPCalendarsSyncWorker
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class CUPCalendarUriChangeReceiver : Hilt_CUPCalendarUriChangeReceiver() {

    override fun onReceive(context: Context?, intent: Intent) {
        super.onReceive(context, intent)
        // Any other action is ignored, so only provider-change broadcasts start a sync.
        if (Intent.ACTION_PROVIDER_CHANGED == intent.action) {
            Timber.tag("CUPCalendarUriChangeReceiver").i("Intent received: $intent")
            Timber.tag("CUPCalendarUriChangeReceiver").i("Intent data: ${intent.data}")
            Timber.tag("CUPCalendarUriChangeReceiver").i("Extras: ${intent.extras}")
            Timber.tag("CUPCalendarUriChangeReceiver").i("Uri: ${intent.toUri(0)}")
            Timber.tag("CUPCalendarUriChangeReceiver").i("Scheduling calendar sync work")
            // The context parameter is nullable here, and when it is null no sync is scheduled.
            context?.let { CUPCalendarsSyncWorker.schedule(it) }
        }
    }

}
