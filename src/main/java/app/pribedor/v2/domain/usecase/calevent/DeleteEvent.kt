/*
 * Deletes a calendar event as a cold flow. It first looks up the event and, if the event is linked
 * to a special date, deletes that date and its key date. It then deletes the event, starts a
 * background refresh of dependent data and emits a single Unit.
 */
package app.pribedor.v2.domain.usecase.calevent

import app.pribedor.v2.data.remote.NotFoundException
import app.pribedor.v2.data.repository.calendar.EventRepository
import app.pribedor.v2.data.repository.couple.CoupleRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.domain.usecase.home.FetchHomeSections
import app.pribedor.v2.domain.usecase.widget.RefreshScheduleWidgetData
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import timber.log.Timber

class DeleteEvent @Inject constructor(
    internal val repository: EventRepository,
    internal val coupleRepository: CoupleRepository,
    private val refetchEvents: RefetchEvents,
    private val fetchHomeSections: FetchHomeSections,
    private val getEvent: GetEvent,
    private val refreshScheduleWidgetData: RefreshScheduleWidgetData,
    private val fetchKeyDates: FetchKeyDates,
) : ReturnUseCase<DeleteEvent.Params, Unit>() {
    data class Params(
        val eventId: UUID,
    )

    override suspend fun execute(params: Params): Flow<Unit> =
        flow {
            // Find the linked SpecialDate before deleting the event
            val event =
                getEvent(
                    GetEvent.Params(params.eventId),
                ).firstOrNull()
            val specialDateId = event?.specialDateId
            /**
             * If the lookup emits nothing, or the event has no special date, both removals are
             * skipped.
             */
            if (specialDateId != null) {
                coupleRepository.deleteSpecialDate(specialDateId)
                repository.removeKeyDateByEventId(params.eventId)
            }

            repository
                .deleteEvent(params.eventId)
                .catch { e ->
                    if (e is NotFoundException) return@catch
                    refetchEvents(Unit)
                        .catch { Timber.tag("DeleteEvent").e(it) }
                        .collect()
                    throw e
                }.collect()

            /**
             * This new scope is not tied to the collector, so these four refreshes run one after
             * another after the emit. They are not cancelled with the flow, and their errors never
             * reach the caller.
             */
            CoroutineScope(Dispatchers.IO).launch {
                repository.fetchKeyDates().collect { }
                fetchHomeSections(Unit).collect()
                refreshScheduleWidgetData(Unit).collect()
                fetchKeyDates(Unit).collect()
            }

            /**
             * Reached only when the deletion succeeded or found nothing.
             */
            emit(Unit)
        }
}
