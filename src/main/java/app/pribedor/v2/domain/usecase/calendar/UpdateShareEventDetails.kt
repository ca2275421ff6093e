/*
 * Turns one calendar's share flag into the two lists the repository update expects, then hides the
 * repository's result behind a Unit flow.
 */
package app.pribedor.v2.domain.usecase.calendar

import app.pribedor.v2.data.repository.calendar.CalendarRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class UpdateShareEventDetails @Inject constructor(
    internal val repository: CalendarRepository,
) : ReturnUseCase<UpdateShareEventDetails.Params, Unit>() {

    override suspend fun execute(params: Params): Flow<Unit> {
        // Exactly one of the two lists holds the id. With shareEventDetails true the call gets
        // ([id], []); with false it gets ([], [id]).
        val shareEventDetailsList = if (params.shareEventDetails) {
            listOf(params.calendarId)
        } else {
            emptyList()
        }

        val busyList = if (!params.shareEventDetails) {
            listOf(params.calendarId)
        } else {
            emptyList()
        }

        // Whatever the repository emits is mapped to Unit, one per repository emission.
        return repository.updateShareEventDetails(shareEventDetailsList, busyList)
            .map { Unit }
    }

    data class Params(
        val calendarId: UUID,
        val shareEventDetails: Boolean,
    )
}
