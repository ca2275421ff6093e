/*
 * Gives the id of the subscribed device calendar, but only when the app holds permission to read
 * calendars.
 */
package app.pribedor.v2.domain.usecase.calendar

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import app.pribedor.v2.data.repository.calendar.CalendarRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.flowOf

class GetSubscribedCalendarId @Inject constructor(
    internal val repository: CalendarRepository,
    private val context: Context
) : ReturnUseCase<Unit, Long?>() {

    /**
     * Without READ_CALENDAR granted, a single null is emitted and the repository is never queried,
     * so callers always receive a value.
     */
    override suspend fun execute(params: Unit) =
        if (
            ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR)
            != PackageManager.PERMISSION_GRANTED
        ) flowOf(null)
        else repository.getSubscribedCalendarId()
}
