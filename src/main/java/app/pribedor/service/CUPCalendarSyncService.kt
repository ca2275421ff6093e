/*
 * A bound service that gives the sync framework the binder of one CUPCalendarSyncAdapter. A static
 * field holds that adapter, so every service instance shares it.
 */
package app.pribedor.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

class CUPCalendarSyncService : Service() {
    override fun onCreate() {
        // The lock lets only one adapter be created even if onCreate runs on several instances at
        // once. The application context is used because the static adapter outlives this service.
        synchronized(sSyncAdapterLock) {
            if (sSyncAdapter == null) {
                sSyncAdapter =
                    CUPCalendarSyncAdapter(applicationContext, true)
            }
        }
    }

    /**
     * Throws if no adapter was created, which onCreate rules out when it runs first.
     */
    override fun onBind(intent: Intent): IBinder = sSyncAdapter?.syncAdapterBinder ?: throw IllegalStateException()

    companion object {
        private var sSyncAdapter: CUPCalendarSyncAdapter? = null
        private val sSyncAdapterLock = Any()
    }
}
