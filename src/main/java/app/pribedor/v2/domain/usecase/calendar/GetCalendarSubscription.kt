/*
 * Reads the current calendar subscription once and republishes it as a one-shot flow.
 */
package app.pribedor.v2.domain.usecase.calendar

import app.pribedor.network.api.model.UserCalendarSubscription
import app.pribedor.v2.data.repository.calendar.CalendarRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

class GetCalendarSubscription @Inject constructor(
    private val repository: CalendarRepository
) : ReturnUseCase<Unit, UserCalendarSubscription?>() {

    override suspend fun execute(params: Unit): Flow<UserCalendarSubscription?> = flow {
        // firstOrNull takes only the first value and cancels the source, so later updates are
        // ignored; an empty source yields an emitted null.
        repository.getCalendarSubscription().firstOrNull()
            .also { emit(it) }
    }
}
