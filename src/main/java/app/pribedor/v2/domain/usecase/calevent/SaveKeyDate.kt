/*
 * Updates one of the couple's special dates, then brings the data that depends on it up to date.
 * It reads the couple once and finds the date by id. It saves an edited copy, then looks up the
 * matching key-date event and emits it. Afterwards it reschedules local notifications and runs
 * four refresh use cases one after another.
 */
package app.pribedor.v2.domain.usecase.calevent

import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.data.repository.calendar.EventRepository
import app.pribedor.v2.data.repository.couple.CoupleRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.domain.usecase.dateplanner.FetchDatePlannerState
import app.pribedor.v2.domain.usecase.home.FetchHomeSections
import app.pribedor.v2.domain.usecase.notification.LocalNotificationScheduler
import app.pribedor.v2.domain.usecase.widget.RefreshDayWidgetData
import app.pribedor.v2.domain.usecase.widget.RefreshScheduleWidgetData
import java.time.LocalDate
import java.time.OffsetDateTime
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

class SaveKeyDate @Inject constructor(
    private val coupleRepository: CoupleRepository,
    private val repository: EventRepository,
    private val localNotificationScheduler: LocalNotificationScheduler,
    private val fetchDatePlannerState: FetchDatePlannerState,
    private val fetchHomeSections: FetchHomeSections,
    private val refreshScheduleWidgetData: RefreshScheduleWidgetData,
    private val refreshDayWidgetData: RefreshDayWidgetData,
) : ReturnUseCase<SaveKeyDate.Params, UserCalendarEvent>() {
    data class Params(
        val name: String,
        val date: LocalDate,
        val countdown: Boolean,
        val specialDateId: UUID,
        val imageUrl: String? = null,
    )

    override suspend fun execute(params: Params) = flow {
        val couple = coupleRepository.couple().firstOrNull()
        /**
         * A missing couple or an unmatched id throws here, so the flow fails before anything is
         * written.
         */
        val existing = couple?.specialDates?.firstOrNull { it.specialDateId == params.specialDateId }
            ?: throw IllegalStateException("special date not found: ${params.specialDateId}")

        /**
         * Omitting imageUrl writes null over any stored image, and updatedAt is reset to now on every
         * save.
         */
        val updated = existing.copy(
            name = params.name,
            eventDate = params.date,
            updatedAt = OffsetDateTime.now(),
            countdown = params.countdown,
            imageUrl = params.imageUrl,
        )
        coupleRepository.saveSpecialDate(updated)

        /**
         * This runs only after the save returns. It takes the first emission of the key-date flow,
         * and yields null if the flow ends without emitting.
         */
        val event = repository.fetchKeyDates().firstOrNull()
            ?.find { it.specialDateId == params.specialDateId }
        /**
         * With no matching event nothing is emitted, yet the notification and refresh steps below
         * still run.
         */
        if (event != null) emit(event)
        localNotificationScheduler.scheduleNotificationReplacement()
        /**
         * Each empty collect drives a refresh flow to completion in turn, so an exception from one
         * skips the refreshes after it.
         */
        fetchDatePlannerState(Unit).collect()
        fetchHomeSections(Unit).collect()
        refreshScheduleWidgetData(Unit).collect()
        refreshDayWidgetData(Unit).collect()
    }
}
