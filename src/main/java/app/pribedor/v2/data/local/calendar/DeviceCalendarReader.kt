/*
 * Reads calendars from the Android calendar provider and exposes each result as a cold Flow that
 * emits once. getDeviceCalendars queries every calendar row whose owner account differs from a
 * fixed account, maps each row to a CUPDeviceCalendar and emits the whole list.
 * getSubscribedCalendarId looks up a row with a given account type whose owner is that same fixed
 * account, and emits its _ID or null. Both queries run only when the flow is collected, and each
 * cursor is closed by use.
 */
package app.pribedor.v2.data.local.calendar

import android.content.Context
import android.provider.CalendarContract
import app.pribedor.model.CUPDeviceCalendar
import app.pribedor.network.api.model.CalendarAccess
import app.pribedor.network.api.model.CalendarSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber
import java.util.TimeZone
import javax.inject.Inject

class DeviceCalendarReader @Inject constructor(
    val context: Context
) {
    /**
     * A null cursor from the provider skips the loop, so the flow emits an empty list.
     */
    suspend fun getDeviceCalendars(): Flow<List<CUPDeviceCalendar>> {
        return flow {
            val calendars = mutableListOf<CUPDeviceCalendar>()

            context.contentResolver.query(
                CalendarContract.Calendars.CONTENT_URI,
                arrayOf(
                    CalendarContract.Calendars.ACCOUNT_TYPE,
                    CalendarContract.Calendars.ACCOUNT_NAME,
                    CalendarContract.Calendars.OWNER_ACCOUNT,
                    CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
                    CalendarContract.Calendars.CALENDAR_TIME_ZONE
                ),
                "(${CalendarContract.Calendars.OWNER_ACCOUNT} != ?)",
                arrayOf("owner@calendar.example"),
                null
            )?.use { cursor ->
                // Column indices follow the projection order above
                while (cursor.moveToNext()) {
                    val accountType: String =
                        cursor.getString(0)
                    val accountName: String =
                        cursor.getString(1)
                    val ownerAccount: String =
                        cursor.getString(2)
                    val displayName: String =
                        cursor.getString(3)
                    // A row with no stored time zone falls back to the device's default zone id.
                    val timezone =
                        cursor.getString(4)
                            ?: TimeZone.getDefault().id
                    // This takes the first CalendarSource constant, in declaration order, whose
                    // value occurs in the account type, ignoring case. MICROSOFT also matches any
                    // account type containing "outlook", because && binds tighter than ||. With no
                    // match the source is ANDROID. So "com.outlook.sync" gives MICROSOFT unless an
                    // earlier constant's value also occurs in it.
                    val source: CalendarSource = CalendarSource.values().firstOrNull {
                        accountType.contains(it.value, ignoreCase = true)
                            || it == CalendarSource.MICROSOFT
                            && accountType.contains("outlook", ignoreCase = true)
                    } ?: CalendarSource.ANDROID

                    // Access is always READ, and sourceName reuses the account name.
                    val calendar = CUPDeviceCalendar(
                        displayName, source, CalendarAccess.READ, timezone, accountName,
                        ownerAccount, sourceName = accountName
                    )
                    calendars.add(calendar)
                }
            }

            // A read-only copy is emitted, so the mutable builder list never leaves the flow.
            emit(calendars.toList())
        }
    }

    /**
     * The account type must match exactly, and the owner must be the fixed account that
     * getDeviceCalendars excludes. Only the first matching row is read. No match, or a null
     * cursor, emits null.
     */
    suspend fun getSubscribedCalendarId(accountType: String): Flow<Long?> {
        return flow {
            var id: Long? = null

            context.contentResolver.query(
                CalendarContract.Calendars.CONTENT_URI,
                arrayOf(
                    CalendarContract.Calendars._ID,
                    CalendarContract.Calendars.ACCOUNT_NAME,
                    CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
                    CalendarContract.Calendars.OWNER_ACCOUNT
                ),
                "((${CalendarContract.Calendars.ACCOUNT_TYPE} = ?) AND (${CalendarContract.Calendars.OWNER_ACCOUNT} = ?))",
                arrayOf(accountType, "owner@calendar.example"),
                null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    id =
                        cursor.getLong(0)
                }
            }
            Timber.i("Calendar id: $id")
            emit(id)
        }
    }
}
