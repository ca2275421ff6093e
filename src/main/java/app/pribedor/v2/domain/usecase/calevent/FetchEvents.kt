/*
 * Produces the events for a date range as a single-emission flow, from cache when possible and
 * from the repository otherwise. With onlyIfMissing set, a fetched range that contains from..to
 * lets it emit the cached events and stop. Any other call fetches the fromIfMissing/toIfMissing
 * (or from/to) span widened to whole months.
 */
package app.pribedor.v2.domain.usecase.calevent

import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.data.repository.calendar.EventRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.temporal.TemporalAdjusters
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class FetchEvents @Inject constructor(
  internal val repository: EventRepository,
) : ReturnUseCase<FetchEvents.Params, List<UserCalendarEvent>>() {

  /**
   * Shared by every execute call on this instance, so concurrent fetches run one after another.
   */
  private val mutex = Mutex()

  data class Params(
    val from: LocalDate,
    val to: LocalDate,
    val onlyIfMissing: Boolean,
    /** Used in place of from/to when onlyIfMissing is set */
    val fromIfMissing: LocalDate = from,
    val toIfMissing: LocalDate = to,
  )

  override suspend fun execute(params: Params): Flow<List<UserCalendarEvent>> = flow {
    if (params.onlyIfMissing) {
      val fetchedDateRanges = repository.fetchedDateRanges()
      val rangeIsFetched =
        fetchedDateRanges.any { range -> range.contains(params.from, params.to) }
      if (rangeIsFetched) {
        // Both ends are inclusive by start date, and an empty cache gives an empty list.
        emit(repository.eventsFlow.value?.filter { it.startTime.toLocalDate() >= params.from && it.startTime.toLocalDate() <= params.to } ?: listOf())
        return@flow
      }
    }
    // Round the requested range out to whole months in the local offset
    val fromRounded = OffsetDateTime.of(
      if (params.onlyIfMissing) params.fromIfMissing else params.from,
      LocalTime.of(0, 0, 0),
      OffsetDateTime.now().offset,
    ).with(TemporalAdjusters.firstDayOfMonth())
    // A to on the 10th becomes that month's last day at 23:59:59 in the current offset.
    val toRounded = OffsetDateTime.of(
      if (params.onlyIfMissing) params.toIfMissing else params.to,
      LocalTime.of(23, 59, 59),
      OffsetDateTime.now().offset,
    ).with(TemporalAdjusters.lastDayOfMonth())

    // Not allow more than a single call at once
    val result = mutex.withLock {
      // Only the first emission is used, and a flow that completes empty throws instead.
      repository.fetchAllEvents(fromRounded, toRounded).firstOrNull()
        ?: throw RuntimeException("failed to fetch events")
    }

    emit(result)
  }
}
