/*
 * Reports whether the app currently holds the runtime permissions for calendar and contact access,
 * as plain booleans read through the application context. Neither method asks the user for
 * anything; each only reads grant state at call time, so results can change between calls.
 */
package app.pribedor.hub

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CUPPermissionChecker @Inject constructor(
    @ApplicationContext private val context: Context,
) {

    fun checkCalendarPermission(): Boolean {
        val hasReadCalendar = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_CALENDAR,
        ) == PackageManager.PERMISSION_GRANTED
        val hasWriteCalendar = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.WRITE_CALENDAR,
        ) == PackageManager.PERMISSION_GRANTED

        // Both read and write calendar must be granted; either one alone gives false.
        return (hasReadCalendar && hasWriteCalendar)
    }

    /**
     * Only read access is checked, which is all the contact query in CUPContentResolverHub needs.
     */
    fun checkContactPermission(): Boolean {
        val hasReadContact = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_CONTACTS,
        ) == PackageManager.PERMISSION_GRANTED

        return hasReadContact
    }

}
