/*
 * Keeps one notification count in SharedPreferences under a single key, writing and reading it
 * through the inherited setInt and getInt, and returns 0 when getInt yields null.
 */
package app.pribedor.v2.data.local.notification

import android.content.SharedPreferences
import app.pribedor.v2.data.local.Dao
import javax.inject.Inject

class NotificationStateDao @Inject constructor(
    preferences: SharedPreferences,
) : Dao(
    preferences
) {
    fun updateCount(count: Int) {
        setInt(CountId, count)
    }

    fun getCount(): Int {
        return getInt(CountId) ?: 0
    }


    companion object {
        private const val CountId: String = "NOTIFICATION_COUNT"

        fun getCountId(): String {
            return CountId
        }
    }
}
