/*
 * Holds the date planner screen's state and derives a booking status from it. Slots grouped by
 * bucket are flattened and ordered by start time to find the earliest one. onTrack checks whether
 * that earliest slot has a calendar event, and the two composable helpers pick a string and an
 * icon from that one result. When bucketedDateSlots is null, no slot is found, so the state reads
 * as not on track.
 */
package app.pribedor.v2.presentation.dateplanner

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Error
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.pribedor.R
import app.pribedor.network.api.model.DateSlot
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.network.api.model.UserCategory
import app.pribedor.v2.app.theme.pink
import app.pribedor.v2.app.theme.red
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.data.model.dateplanner.DateSlotBucket
import app.pribedor.v2.presentation.previewstubs.DateSlotStubs
import java.util.UUID

data class DatePlannerViewState(
    val upcomingDatesCount: Int = 0,
    val totalDatesCount: Int = 0,
    val dateFrequencyRule: String? = null,
    val categoriesById: Map<UUID, UserCategory> = mapOf(),
    val bucketedDateSlots: Map<DateSlotBucket, List<DateSlot>>? = null,
    val customColors: CustomColors = defaultCustomColors,
    val dateMemories: List<UserCalendarEvent> = emptyList(),
) {

    companion object {
        /**
         * Eight copies of the same stub slot: two in ThisWeek and six in Future.
         */
        val loadingDateSlots: Map<DateSlotBucket, List<DateSlot>> = mapOf(
            DateSlotBucket.ThisWeek to listOf(
                DateSlotStubs.emptyDateNightSlot,
                DateSlotStubs.emptyDateNightSlot,
            ),
            DateSlotBucket.Future to listOf(
                DateSlotStubs.emptyDateNightSlot,
                DateSlotStubs.emptyDateNightSlot,
                DateSlotStubs.emptyDateNightSlot,
                DateSlotStubs.emptyDateNightSlot,
                DateSlotStubs.emptyDateNightSlot,
                DateSlotStubs.emptyDateNightSlot,
            ),
        )
    }

    // Earliest slot across all buckets, optionally skipping slots that already have an event.
    fun firstSlot(
        withoutEvent: Boolean,
    ) =
        bucketedDateSlots?.entries
            ?.map {
                it.value
            }
            ?.flatten()
            ?.filterNot {
                // With withoutEvent false every slot is kept; with true, booked slots are dropped,
                // so slots at 18:00 (booked) and 19:00 (free) yield the 19:00 one.
                withoutEvent && it.calendarEvent != null
            }?.sortedBy {
                it.startTime
            }?.firstOrNull()

    /**
     * Passes false so booked slots stay in. The result is true only when the single earliest slot
     * is booked, so a free slot before a booked one gives false.
     */
    fun onTrack() = firstSlot(false)?.calendarEvent != null

    @Composable
    fun stateText(): String =
        stringResource(
            if (onTrack()) {
                R.string.on_track
            } else {
                R.string.book_a_date_now
            },
        )

    /**
     * Uses the same onTrack test as stateText, so the pink check or red error icon always matches
     * the text shown.
     */
    @Composable
    fun stateIcon(modifier: Modifier = Modifier) =
        if (onTrack()) {
            Icon(
                imageVector = Icons.Default.CheckCircle,
                contentDescription = "",
                modifier = modifier,
                tint = pink,
            )
        } else {
            Icon(
                imageVector = Icons.Default.Error,
                contentDescription = "",
                modifier = modifier,
                tint = red,
            )
        }
}
