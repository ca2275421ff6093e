/*
 * Adds a subscribed calendar through the calendar repository once the app holds calendar write
 * permission, and otherwise logs and throws. Each id the repository flow emits first drives a full
 * collection of the sync use case, then passes through unchanged. Downstream therefore sees each
 * id only after that sync flow has finished.
 */
package app.pribedor.v2.domain.usecase.calendar

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import app.pribedor.v2.data.repository.calendar.CalendarRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import timber.log.Timber

class AddSubscribedCalendar @Inject constructor(
    internal val repository: CalendarRepository,
    private val requestSyncSubscribedCalendar: RequestSyncSubscribedCalendar,
    @ApplicationContext
    private val context: Context,
) : ReturnUseCase<Unit, Long>() {
    override suspend fun execute(params: Unit): Flow<Long> {
        if (ActivityCompat.checkSelfPermission(
                context, Manifest.permission.WRITE_CALENDAR
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Timber.tag("AddSubscribedCalendar").i("can't read/write to calendar, unable to add subscribed calendar")
            // Thrown before any flow is built, so the caller gets this failure from execute itself
            // rather than when collecting.
            throw RuntimeException("bad permissions")
        }

        return repository.addSubscribedCalendar().map { // request a sync of the subscribed calendar, ignore errors
            requestSyncSubscribedCalendar(Unit).catch {
                Timber.tag("AddSubscribedCalendar").e(it)
            }.collect()
            it
        }
    }
}
