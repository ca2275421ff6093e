/*
 * Receives a broadcast that carries a prebuilt Notification and an integer id as extras. It posts
 * that notification through the system NotificationManager, so the broadcast's sender decides what
 * is shown.
 */
package app.pribedor.receiver

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CUPNotificationReceiver : Hilt_CUPNotificationReceiver() {

    companion object {
        val NOTIFICATION_ID = "notification-id"
        val NOTIFICATION = "notification"
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Android 13 and later use the typed getParcelableExtra overload. Older versions fall back
        // to the untyped one.
        val notification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(NOTIFICATION, Notification::class.java)
        } else {
            intent.getParcelableExtra<Notification>(NOTIFICATION)
        }

        // When the id extra is missing, the id defaults to 0.
        notificationManager.notify(intent.getIntExtra(NOTIFICATION_ID, 0), notification)
    }
}
