/*
 * Shows a date planner's summary as two rows of two equal-width tiles: a goal tile for the date
 * frequency rule, a next-date tile for the planner status, and two count tiles for total and
 * upcoming dates. Everything displayed comes from one nullable DatePlannerViewState, and the rule
 * string is parsed into a RecurringRule only when that string changes. The top two tiles are
 * clickable and open other screens through the given navigator, but only once state is present.
 * The bottom two count tiles are display-only. StateTile and StateTilesRow supply the shared tile
 * look and the row spacing.
 */
package app.pribedor.v2.presentation.dateplanner.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.pribedor.R
import app.pribedor.network.api.model.CalendarEvent
import app.pribedor.network.api.model.CalendarEventType
import app.pribedor.network.api.model.CalendarEventVisibility
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.darkerGray
import app.pribedor.v2.data.model.dateplanner.DateSlotBucket
import app.pribedor.v2.data.model.recurrence.RecurringRule
import app.pribedor.v2.navigation.navigateSafely
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.dateplanner.DatePlannerViewState
import app.pribedor.v2.presentation.ext.clickableSingle
import app.pribedor.v2.presentation.ext.pribedorRoundedContainer
import app.pribedor.v2.presentation.ext.displayText
import app.pribedor.v2.presentation.ext.placeholder
import app.pribedor.v2.presentation.previewstubs.DatePlannerStateStubs

import com.ramcosta.composedestinations.generated.destinations.DateFrequencyRuleScreenDestination
import com.ramcosta.composedestinations.generated.destinations.MutateCalendarEventRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator

/**
 * While state is null, the tiles still lay out at full size: the goal tile shows "-", the other
 * tiles are empty, and taps do nothing. Each tile passes the placeholders flag to the placeholder
 * modifier with an 8dp rounded shape.
 */
@Composable
fun DatePlannerStateTiles(
    state: DatePlannerViewState?,
    navigator: DestinationsNavigator,
    placeholders: Boolean,
    modifier: Modifier = Modifier,
) {
    // Only a non-empty rule string containing FREQ is parsed into a recurring rule
    val rule = remember(state?.dateFrequencyRule) {
        // The parse is remembered, keyed on the rule string alone, so recomposition does not
        // rebuild the rule. For example, "FREQ=WEEKLY" is parsed, while null, "" or a string
        // without FREQ gives null.
        val str = state?.dateFrequencyRule
        if (str.isNullOrEmpty() || str.contains("FREQ").not()) null
        else RecurringRule(str)
    }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Both tiles use weight 0.5f, so they split the row width evenly after the spacing from
        // StateTilesRow.
        StateTilesRow {
            StateTile(
                modifier = Modifier
                    .weight(0.5f)
                    .placeholder(placeholders, RoundedCornerShape(8.dp))
                    .clickableSingle {
                        // Taps before the state loads are ignored, so the rule screen never opens
                        // without data behind it.
                        if (state != null) {
                            navigator.navigateSafely(DateFrequencyRuleScreenDestination)
                        }
                    },
            ) {
                Text(
                    text = stringResource(R.string.your_goal),
                    color = Color.White.takeIf { pribedorDarkMode } ?: Color.Black,
                    textAlign = TextAlign.Center,
                    style = pribedorTypography.bodyLarge,
                )
                // Falls back to "-" when no usable rule was parsed.
                Text(
                    text = rule?.displayText() ?: "-",
                    color = Color.White.takeIf { pribedorDarkMode } ?: Color.Black,
                    textAlign = TextAlign.Center,
                    style = pribedorTypography.bodyLarge.copy(
                        fontWeight = FontWeight.Bold,
                    ),
                )
            }

            StateTile(
                modifier = Modifier
                    .weight(0.5f)
                    .placeholder(placeholders, RoundedCornerShape(8.dp))
                    .clickableSingle {
                        // The first slot is read inside the click handler, so it is looked up at
                        // tap time rather than during composition.
                        val firstSlot = state?.firstSlot(true)
                        // Navigation happens only when state exists, onTrack() is false and a
                        // first slot is available; in every other case the tap does nothing. The
                        // draft event starts at the slot start and ends durationMins later. For
                        // example, a 19:00 start with durationMins 90 gives a 20:30 end. The draft
                        // is a shared, non-all-day GENERIC date event with an empty name and no
                        // attendees.
                        if (state != null && state.onTrack()
                                .not() && firstSlot != null
                        ) navigator.navigateSafely(
                            MutateCalendarEventRootDestination(
                                newEvent = CalendarEvent(
                                    name = "",
                                    eventType = CalendarEventType.GENERIC,
                                    startTime = firstSlot.startTime,
                                    endTime = firstSlot.startTime.plusMinutes(
                                        firstSlot.durationMins.toLong()
                                    ),
                                    visibility = CalendarEventVisibility.INHERIT,
                                    allDay = false,
                                    eventAttendees = emptyList(),
                                    shared = true,
                                    dateEvent = true,
                                    countdown = false,
                                    false,
                                    emptyList(),
                                ),
                            )
                        )
                    },
            ) {
                Text(
                    text = stringResource(R.string.next_date),
                    color = Color.White.takeIf { pribedorDarkMode } ?: Color.Black,
                    textAlign = TextAlign.Center,
                    style = pribedorTypography.bodyLarge,
                )
                // The status icon and text sit centered on one line; with null state the row stays
                // empty.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // stateIcon and stateText are called on the state itself, so this tile's look
                    // and wording follow the state's own status logic.
                    state?.run {
                        stateIcon(
                            Modifier.size(
                                PribedorSizes.smallIconSize
                            ),
                        )
                        Text(
                            text = stateText(),
                            color = Color.White.takeIf { pribedorDarkMode } ?: Color.Black,
                            textAlign = TextAlign.Center,
                            style = pribedorTypography.bodyLarge.copy(
                                fontWeight = FontWeight.Bold,
                            ),
                        )
                    }
                }
            }
        }

        // The second row holds counts only and has no click handling.
        StateTilesRow {
            StateTile(
                modifier = Modifier
                    .weight(0.5f)
                    .placeholder(placeholders, RoundedCornerShape(8.dp)),
            ) {
                state?.run {
                    // The count is turned into a string directly, so zero shows as "0" rather than
                    // a blank.
                    Text(
                        text = "$totalDatesCount",
                        color = Color.White.takeIf { pribedorDarkMode } ?: Color.Black,
                        textAlign = TextAlign.Center,
                        style = pribedorTypography.bodyLarge.copy(
                            fontWeight = FontWeight.Bold,
                        ),
                    )
                    Text(
                        text = stringResource(R.string.total_dates),
                        color = Color.White.takeIf { pribedorDarkMode } ?: Color.Black,
                        textAlign = TextAlign.Center,
                        style = pribedorTypography.bodyLarge,
                    )
                }
            }

            // Same layout as the total tile, but it reads upcomingDatesCount instead.
            StateTile(
                modifier = Modifier
                    .weight(0.5f)
                    .placeholder(placeholders, RoundedCornerShape(8.dp)),
            ) {
                state?.run {
                    Text(
                        text = "$upcomingDatesCount",
                        color = Color.White.takeIf { pribedorDarkMode } ?: Color.Black,
                        textAlign = TextAlign.Center,
                        style = pribedorTypography.bodyLarge.copy(
                            fontWeight = FontWeight.Bold,
                        ),
                    )
                    Text(
                        text = stringResource(R.string.upcoming_dates),
                        color = Color.White.takeIf { pribedorDarkMode } ?: Color.Black,
                        textAlign = TextAlign.Center,
                        style = pribedorTypography.bodyLarge,
                    )
                }
            }
        }
    }
}

/**
 * The caller's modifier comes first in the chain, so the weight, placeholder and click handling
 * set by the caller wrap the tile's own height, container and background. The 64dp minimum height
 * keeps empty tiles the same height as filled ones while state is null.
 */
@Composable
private fun StateTile(modifier: Modifier, content: @Composable () -> Unit) {
    // The background switches between darkerGray in dark mode and white otherwise, matching the
    // white or black text colour that each Text picks.
    Column(
        modifier = modifier
            .heightIn(
                min = 64.dp,
            )
            .pribedorRoundedContainer(darkMode = pribedorDarkMode)
            .background(
                color = if (pribedorDarkMode) darkerGray else Color.White,
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Content is stacked vertically and centered horizontally, so a label and its value appear
        // as two centered lines.
        content()
    }
}

/**
 * The content lambda takes RowScope as its receiver, which lets each StateTile apply
 * Modifier.weight.
 */
@Composable
private fun StateTilesRow(content: @Composable RowScope.() -> Unit) {
    // smallPadding serves both as the gap between tiles and as the space below each row, so the
    // grid has even gutters.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = PribedorSizes.smallPadding),
        horizontalArrangement = Arrangement.spacedBy(PribedorSizes.smallPadding),
        verticalAlignment = Alignment.Top,
    ) {
        content()
    }
}

/**
 * Light-theme preview of the shared sample content.
 */
@Preview
@Composable
private fun PreviewDatePlannerStateTiles() {
    PribedorTheme {
        PreviewDatePlannerStateTilesContent()
    }
}

/**
 * Same sample content with darkTheme = true, which exercises the darkerGray tile background and
 * the white text.
 */
@Preview
@Composable
private fun PreviewDatePlannerStateTilesDarkMode() {
    PribedorTheme(darkTheme = true) {
        PreviewDatePlannerStateTilesContent()
    }
}

/**
 * Wraps the tiles in 24dp padding so the preview shows their rounded edges.
 */
@Composable
private fun PreviewDatePlannerStateTilesContent() {
    Column(
        modifier = Modifier.padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The sample state sets upcoming to 1 and total to 0, takes its rule from the stub, and
        // puts the same stub slots in both the ThisWeek and Future buckets.
        // EmptyDestinationsNavigator makes taps in the preview go nowhere, and placeholders =
        // false shows the real content.
        DatePlannerStateTiles(
            state = DatePlannerViewState(
                upcomingDatesCount = 1,
                totalDatesCount = 0,
                dateFrequencyRule = DatePlannerStateStubs.partiallyFilledState.dateFrequencyRule,
                bucketedDateSlots = mapOf(
                    DateSlotBucket.ThisWeek to DatePlannerStateStubs.partiallyFilledState.slots,
                    DateSlotBucket.Future to DatePlannerStateStubs.partiallyFilledState.slots,
                ),
            ),
            navigator = EmptyDestinationsNavigator,
            placeholders = false,
        )
    }
}
