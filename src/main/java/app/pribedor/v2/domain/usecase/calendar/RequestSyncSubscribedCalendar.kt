/*
 * Asks the Android sync framework for an immediate sync of the subscribed calendar's account. It
 * does so only when both calendar permissions are granted and the repository reports a subscribed
 * calendar id. The returned flow emits a single Unit whether the sync was requested or skipped.
 */
package app.pribedor.v2.domain.usecase.calendar

import android.Manifest.permission.READ_CALENDAR
import android.Manifest.permission.WRITE_CALENDAR
import android.accounts.Account
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Bundle
import androidx.core.app.ActivityCompat
import app.pribedor.R
import app.pribedor.v2.data.local.app.AppResources
import app.pribedor.v2.data.repository.calendar.CalendarRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class RequestSyncSubscribedCalendar @Inject constructor(
    internal val repository: CalendarRepository,
    private val appResources: AppResources,
    @ApplicationContext private val context: Context
) : ReturnUseCase<Unit, Unit>() {

    override suspend fun execute(params: Unit): Flow<Unit> = flow {
        when {
            // If either permission is missing, the sync is skipped and only logged; the flow still
            // emits at the end.
            ActivityCompat.checkSelfPermission(context, READ_CALENDAR) != PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(context, WRITE_CALENDAR) != PERMISSION_GRANTED -> {
                Timber.tag("RequestSyncSubscribedCalendar").i("can't read/write to calendar, unable to sync subscribed calendar")
            }
            else -> {
                // Only the first value of the repository flow is read, so an empty flow and a null
                // first value both mean there is no subscribed calendar.
                val calendarId = repository.getSubscribedCalendarId().firstOrNull()
                if (calendarId == null) {
                    // Emitting here and returning keeps this path at one Unit, like the other
                    // paths, without requesting a sync.
                    emit(Unit)
                    return@flow
                }

                // These values come from app resources. The second is passed as the Account's type
                // and the third as the sync authority.
                val accountName = appResources.getString(R.string.calendar_account_name)
                val packageName = appResources.getString(R.string.package_name)
                val provider = appResources.getString(R.string.provider)

                Timber.i("ContentResolver.requestSync")
                ContentResolver.requestSync(
                    Account(accountName, packageName),
                    provider,
                    Bundle().apply {
                        // MANUAL asks the framework to ignore sync settings and backoff for this
                        // request, and EXPEDITED asks it to run ahead of queued syncs.
                        putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true)
                        putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true)
                    }
                )
            }
        }
        emit(Unit)
    }
}
