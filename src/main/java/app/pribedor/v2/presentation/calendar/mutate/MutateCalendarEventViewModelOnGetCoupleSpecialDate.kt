/*
 * Fills the event being edited from a couple special date. It fetches the date by id, then copies
 * its name, type, countdown and image into mutatingEvent, along with a start and end that cover
 * one whole day.
 */
package app.pribedor.v2.presentation.calendar.mutate

import app.pribedor.v2.domain.usecase.couple.GetCoupleSpecialDate
import app.pribedor.v2.presentation.ext.toOffsetDateTime
import app.pribedor.v2.presentation.framework.BaseViewState

import java.util.UUID

internal suspend fun MutateCalendarEventViewModel.getCoupleSpecialDateBlock(specialDateId: UUID?) {
    // With a null id nothing is fetched and the state is left alone.
    if (specialDateId == null) return

    call(
        flow = getCoupleSpecialDate(
            params = GetCoupleSpecialDate.Params(specialDateId),
        ),
    ) { coupleSpecialDate ->
        if (coupleSpecialDate != null) {
            var viewState = dataStateOr(MutateCalendarEventViewState())

            // Midnight of eventDate is converted with the edited event's time zone, so the day
            // boundary follows that zone; without tz data, a null tz is passed.
            val startDate = coupleSpecialDate.eventDate.atStartOfDay().toOffsetDateTime(
                tz = viewState.mutatingEventTzData?.tz,
            )

            // The end is one nanosecond before the next midnight, so a 00:00 start gives
            // 23:59:59.999999999 on the same day; if mutatingEvent is null it stays null.
            viewState = viewState.copy(
                mutatingEvent = viewState.mutatingEvent?.copy(
                    name = coupleSpecialDate.name,
                    eventType = coupleSpecialDate.eventType,
                    startTime = startDate,
                    endTime = startDate.plusDays(1).minusNanos(1),
                    countdown = coupleSpecialDate.countdown,
                    imageUrl = coupleSpecialDate.imageUrl,
                ),
            )

            setState(BaseViewState.Data(viewState))
        }
    }
}
