/*
 * Removes the subscribed calendar through the repository, but only when the app holds
 * WRITE_CALENDAR; otherwise it logs the refusal and returns a flow holding a single false.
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
import kotlinx.coroutines.flow.flowOf

import timber.log.Timber

class RemoveSubscribedCalendar @Inject constructor(
    internal val repository: CalendarRepository,
    @ApplicationContext private val context: Context
) : ReturnUseCase<Unit, Boolean>() {
    override suspend fun execute(params: Unit): Flow<Boolean> {
        // The check runs when execute is called, not when the returned flow is collected, so a
        // permission change in between goes unseen.
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_CALENDAR
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Timber.tag("RemoveSubscribedCalendar")
                .i("Don't have permission , unable to remove synced calendar")
            return flowOf(false)
        }
        // The repository's flow is returned as it is, so its values and errors reach the caller
        // directly.
        return repository.removeSubscribedCalendar()
    }
}
