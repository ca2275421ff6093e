/*
 * Holds reusable composable lambdas for the key dates screen. Two of them are back-button slots
 * that forward a click handler to BackButton. The third is a preview that builds sample calendar
 * events and renders KeyDatesPage inside PribedorPageScaffold. The preview places the second
 * back-button instance in the scaffold's backButton slot.
 */
package app.pribedor.v2.presentation.more.keydates

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import app.pribedor.R
import app.pribedor.network.api.model.CalendarEventType
import app.pribedor.v2.presentation.components.BackButton
import app.pribedor.v2.presentation.components.PribedorPageScaffold
import app.pribedor.v2.presentation.previewstubs.CalendarEventStubs

import java.time.OffsetDateTime

internal object `ComposableSingletons$KeyDatesRootKt` {
    /**
     * Slot content that takes the scaffold's click handler and hands it straight to BackButton;
     * its numeric key differs from the keys of the other two instances.
     */
    internal val `lambda$-185124095` = composableLambdaInstance(
        -185124095,
        false,
        @Composable { onClick: () -> Unit ->
            BackButton(onClick = onClick)
        },
    ) as @Composable (() -> Unit) -> Unit

    /**
     * Same body as the one above under its own key; this is the instance the preview passes as
     * backButton.
     */
    internal val `lambda$1866651723` = composableLambdaInstance(
        1866651723,
        false,
        @Composable { onClick: () -> Unit ->
            BackButton(onClick = onClick)
        },
    ) as @Composable (() -> Unit) -> Unit

    // Key dates page filled with sample events for previewing.
    internal val `lambda$-1013672577` = composableLambdaInstance(
        -1013672577,
        false,
        @Composable {
            // Dates are offsets from the current clock, so the sample events stay upcoming
            // whenever the preview renders. Important Date starts in 5 days, Anniversary in 10 and
            // Birthday Celebration in 25. Right Now began 20 minutes ago and ends 2 h 40 min from
            // now, so one event is in progress. The list is not in date order.
            val events = listOf(
                CalendarEventStubs.sharedEvent.copy(
                    name = "Anniversary",
                    eventType = CalendarEventType.ANNIVERSARY,
                    startTime = OffsetDateTime.now().plusDays(10),
                    endTime = OffsetDateTime.now().plusDays(10).plusHours(1),
                ),
                CalendarEventStubs.sharedEvent.copy(
                    name = "Birthday Celebration",
                    eventType = CalendarEventType.BIRTHDAY,
                    startTime = OffsetDateTime.now().plusDays(25),
                    endTime = OffsetDateTime.now().plusDays(25).plusHours(2),
                ),
                CalendarEventStubs.sharedEvent.copy(
                    name = "Important Date",
                    eventType = CalendarEventType.GENERIC,
                    startTime = OffsetDateTime.now().plusDays(5),
                    endTime = OffsetDateTime.now().plusDays(5).plusHours(3),
                ),
                CalendarEventStubs.sharedEvent.copy(
                    name = "Right Now",
                    eventType = CalendarEventType.GENERIC,
                    startTime = OffsetDateTime.now().minusMinutes(20),
                    endTime = OffsetDateTime.now().minusMinutes(20).plusHours(3),
                ),
            )
            // onBack is a no-op here.
            PribedorPageScaffold(
                title = stringResource(R.string.key_dates_countdowns),
                onBack = {},
                backButton = `lambda$1866651723`,
            ) {
                KeyDatesPage(
                    keyDates = events,
                    previewMode = true,
                    previewImage = painterResource(R.drawable.date_memory_cover),
                )
            }
        },
    ) as @Composable () -> Unit
}
