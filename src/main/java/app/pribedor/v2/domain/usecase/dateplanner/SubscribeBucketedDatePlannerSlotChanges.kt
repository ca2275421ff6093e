package app.pribedor.v2.domain.usecase.dateplanner

import app.pribedor.network.api.model.DateSlot
import app.pribedor.v2.data.model.dateplanner.DateSlotBucket
import app.pribedor.v2.data.repository.dateplanner.DatePlannerRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.presentation.ext.lastDayOfWeek
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.time.LocalDate
import javax.inject.Inject

/**
 * Subscribes to a reactive, bucketed view of the current DatePlannerState slots.
 * Buckets: ThisWeek (starts no later than the end of the current week and has a calendar event),
 * Future (anything else).
 */
class SubscribeBucketedDatePlannerSlotChanges @Inject constructor(
    internal val repository: DatePlannerRepository,
) : ReturnUseCase<Unit, Map<DateSlotBucket, List<DateSlot>>>() {

    override suspend fun execute(params: Unit): Flow<Map<DateSlotBucket, List<DateSlot>>> =
        repository.stateChanges().map { state -> bucketSlots(state.slots) }

    private fun bucketSlots(slots: List<DateSlot>): Map<DateSlotBucket, List<DateSlot>> {
        // The date is read on each state emission, so a week boundary only takes effect at the
        // next state change.
        val today = LocalDate.now()
        val endOfWeek = today.lastDayOfWeek()

        // groupBy creates only buckets that have slots, so a key may be missing and no slots gives
        // an empty map.
        return slots.groupBy { slot ->
            when {
                // Past slots with a calendar event count as ThisWeek, and any slot without one
                // goes to Future.
                slot.startDate <= endOfWeek && slot.calendarEvent != null -> DateSlotBucket.ThisWeek
                else -> DateSlotBucket.Future
            }
        }.toMap()
    }
}
