/*
 * Shows an onboarding page with a mock calendar in which sample events slide up into view one
 * after another, between a heading and a description, inside the shared onboarding scaffold. The
 * root composable derives a column width from the screen width and passes it to Events, which lays
 * out five AnimatedEvent cards in three rows, each with its own start delay. Each AnimatedEvent
 * owns its pixel offset and visibility flag, and starts its animation once from a LaunchedEffect.
 * Footer shows the description text above a button that calls back.
 */
package app.pribedor.v2.presentation.onboarding.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import app.pribedor.R
import app.pribedor.network.api.model.CalendarOwnerType
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.blue
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.app.theme.pribedorShapes
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.presentation.calendar.component.CalendarEventEntry
import app.pribedor.v2.presentation.components.PribedorButton
import app.pribedor.v2.presentation.ext.toOffsetDateTime
import app.pribedor.v2.presentation.onboarding.component.OnboardingPageScaffold
import app.pribedor.v2.presentation.previewstubs.CalendarEventStubs

import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootGraph
import com.ramcosta.composedestinations.generated.destinations.OnboardingConnectCalendarsRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

import kotlin.math.roundToInt

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Slide length in milliseconds; it is also the unit for the later rows' delays, which start at
 * 1500, 3000 and 3750 ms.
 */
const val AnimationSlideInDuration = 1500

@Destination<RootGraph>
@Composable
fun ConnectCalendarsExplainRoot(navigator: DestinationsNavigator) {
    // eventGapSize is the outer room taken from the screen width, while eventGap is applied once
    // as end padding on the left card and once as start padding on the right card, so it counts
    // twice.
    val eventGapSize = 16.dp
    val eventGap = 4.dp

    // Example: on a 360dp-wide screen the column width is (360 - 16 - 4 * 2) / 2 = 168dp. The
    // calculation uses the whole screen width from the configuration, not the measured width of
    // the parent.
    val windowInfo = LocalConfiguration.current
    // width of one of the two event columns, leaving room for the gaps between them
    val eventsColumnWidth = (windowInfo.screenWidthDp.dp - eventGapSize - eventGap * 2f) / 2f

    // Back is disabled and next is enabled here. onNavigateNext does nothing, and the scaffold
    // receives the navigator and this page's route.
    OnboardingPageScaffold(
        progress = 0.5f,
        continueEnabled = true,
        withBack = false,
        backgroundImageId = R.drawable.bg_onboarding_3,
        withSkip = true,
        navigator = navigator,
        nextDestination = OnboardingConnectCalendarsRootDestination,
        onNext = {},
        backgroundColor = blue,
        topBarColor = Color.White,
        content = {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.make_plans_together),
                    style = pribedorTypography.displayMedium,
                    color = Color.White,
                    modifier = Modifier.padding(top = 24.dp)
                )
                // Events draws a panel of fixed height 300dp, so the page's free space is what
                // remains below it.
                Events(eventsColumnWidth = eventsColumnWidth, eventGap = eventGap)
                // The weight takes all leftover height, which pushes the description to the bottom
                // of the column. This works only because the Spacer is a direct child of a Column.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = stringResource(R.string.connect_calendar_fragment_description),
                    style = pribedorTypography.displaySmall.copy(
                        fontWeight = FontWeight.Normal
                    ),
                    textAlign = TextAlign.Center,
                    color = Color.White,
                    modifier = Modifier.padding(vertical = 24.dp)
                )
            }
        }
    )
}

@Composable
private fun Events(
    eventsColumnWidth: Dp,
    eventGap: Dp
) {
    // Order of modifiers matters. The first padding is an outer margin, clip and background then
    // shape the panel, and the last padding insets the cards inside the coloured area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp)
            .height(300.dp)
            .clip(pribedorShapes.medium)
            .background(pribedorColors.primary)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // first row
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The first card has no delay. Every card copies the same stub and overrides only
            // owner type, title, times and flags, with times built from today's date.
            AnimatedEvent(
                event = CalendarEventStubs.soulBar.copy(
                    ownerType = CalendarOwnerType.USER,
                    name = stringResource(R.string.my_plans),
                    startTime = LocalDateTime.of(LocalDate.now(), LocalTime.of(15, 30)).toOffsetDateTime(),
                    endTime = LocalDateTime.of(LocalDate.now(), LocalTime.of(16, 30)).toOffsetDateTime(),
                    shared = false,
                    dateEvent = false
                ),
                animFromY = 600f,
                animToY = 0f,
                animDelay = 0,
                modifier = Modifier
                    .width(eventsColumnWidth)
                    .padding(end = eventGap)
            )
            // The partner card starts 750 ms later, halfway through the first slide. It sits 30dp
            // lower so that its 16:00–17:00 slot appears to overlap the 15:30–16:30 card.
            AnimatedEvent(
                event = CalendarEventStubs.soulBar.copy(
                    ownerType = CalendarOwnerType.PARTNER,
                    name = stringResource(R.string.their_plans),
                    startTime = LocalDateTime.of(LocalDate.now(), LocalTime.of(16, 0)).toOffsetDateTime(),
                    endTime = LocalDateTime.of(LocalDate.now(), LocalTime.of(17, 0)).toOffsetDateTime(),
                    shared = false,
                    dateEvent = false
                ),
                animFromY = 600f,
                animToY = 0f,
                animDelay = 750,
                modifier = Modifier
                    .width(eventsColumnWidth)
                    .padding(start = eventGap, top = 30.dp)
            )
        }
        // second row
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The shared card spans the full width and waits 1500 ms, exactly until the first
            // card's slide ends. It is the only one marked approved and recurring.
            AnimatedEvent(
                event = CalendarEventStubs.soulBar.copy(
                    ownerType = CalendarOwnerType.USER_PRIBEDOR,
                    name = stringResource(R.string.dinner_date_at_the_park),
                    startTime = LocalDateTime.of(LocalDate.now(), LocalTime.of(18, 0)).toOffsetDateTime(),
                    endTime = LocalDateTime.of(LocalDate.now(), LocalTime.of(19, 0)).toOffsetDateTime(),
                    shared = true,
                    dateEvent = true
                ),
                animFromY = 600f,
                animToY = 0f,
                animDelay = AnimationSlideInDuration,
                modifier = Modifier.fillMaxWidth()
            )
        }
        // third row
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Starts at 1500 * 2 = 3000 ms, when the shared card finishes sliding.
            AnimatedEvent(
                event = CalendarEventStubs.soulBar.copy(
                    ownerType = CalendarOwnerType.USER,
                    name = stringResource(R.string.my_plans),
                    startTime = LocalDateTime.of(LocalDate.now(), LocalTime.of(19, 30)).toOffsetDateTime(),
                    endTime = LocalDateTime.of(LocalDate.now(), LocalTime.of(21, 30)).toOffsetDateTime(),
                    shared = false,
                    dateEvent = false
                ),
                animFromY = 600f,
                animToY = 0f,
                animDelay = AnimationSlideInDuration * 2,
                modifier = Modifier
                    .width(eventsColumnWidth)
                    .padding(end = eventGap)
            )
            // The delay is 1500 * 2.5 = 3750.0, rounded to 3750 ms, so it trails the left card by
            // the same 750 ms as in the first row.
            AnimatedEvent(
                event = CalendarEventStubs.soulBar.copy(
                    ownerType = CalendarOwnerType.PARTNER,
                    name = stringResource(R.string.their_plans),
                    startTime = LocalDateTime.of(LocalDate.now(), LocalTime.of(19, 30)).toOffsetDateTime(),
                    endTime = LocalDateTime.of(LocalDate.now(), LocalTime.of(21, 30)).toOffsetDateTime(),
                    shared = false,
                    dateEvent = false
                ),
                animFromY = 600f,
                animToY = 0f,
                animDelay = (AnimationSlideInDuration * 2.5).roundToInt(),
                modifier = Modifier
                    .width(eventsColumnWidth)
                    .padding(start = eventGap)
            )
        }
    }
}

@Composable
private fun Footer(
    onContinue: () -> Unit
) {
    // Uses displayMedium at medium weight, unlike the root screen's description, which uses
    // displaySmall at normal weight.
    Text(
        text = stringResource(R.string.connect_calendar_fragment_description),
        textAlign = TextAlign.Center,
        style = pribedorTypography.displayMedium.copy(fontWeight = FontWeight.Medium)
    )
    // The button shows the upper-cased continue label; clicks go straight to onContinue.
    PribedorButton(
        onClick = onContinue,
        content = {
            Text(stringResource(R.string.action_continue).uppercase())
        },
        modifier = Modifier.fillMaxWidth().padding(top = 30.dp)
    )
}

/**
 * Slides one event card from animFromY to animToY pixels after animDelay ms, taking animDuration
 * ms. The card stays hidden until the delay has passed.
 */
@Composable
private fun AnimatedEvent(
    event: UserCalendarEvent,
    animFromY: Float,
    animToY: Float,
    animDelay: Int,
    modifier: Modifier = Modifier,
    animDuration: Int = AnimationSlideInDuration
) {
    val scope = rememberCoroutineScope()
    // The offset is remembered across recompositions and starts at animFromY. The value is read as
    // pixels by IntOffset, so 600f means 600px below, not 600dp.
    val slideInAnimation = remember { Animatable(animFromY) }
    var isEntryVisible by remember { mutableStateOf(false) }
    // Keyed on event, so the delay and slide run again only if a new event compares unequal to the
    // previous one.
    LaunchedEffect(key1 = event) {
        // The coroutine runs in the composable's remembered scope rather than the effect's own
        // scope, so it lives until AnimatedEvent leaves composition.
        scope.launch {
            delay(animDelay.toLong())
            // Visibility is flipped before the slide starts, so AnimatedVisibility's default enter
            // transition runs alongside the offset animation.
            isEntryVisible = true
            slideInAnimation.animateTo(
                targetValue = animToY,
                animationSpec = tween(durationMillis = animDuration, delayMillis = 0)
            )
        }
    }
    // The caller's modifier sets width and padding on this wrapper, so the space is laid out only
    // while the card is visible.
    AnimatedVisibility(
        visible = isEntryVisible,
        modifier = modifier
    ) {
        // The offset lambda reads the Animatable during placement, so each frame only re-places
        // the card without recomposing it. The value is truncated to whole pixels.
        CalendarEventEntry(
            event = event,
            eventCategory = null,
            customColors = defaultCustomColors,
            calendarDayHourHeight = 64.dp,
            modifier = Modifier.offset { IntOffset(x = 0, y = slideInAnimation.value.toInt()) }
        )
    }
}

@Preview
@Composable
private fun PreviewConnectCalendarsExplainScreen() {
    // The theme wraps an empty block, so this preview renders no content from the screen.
    PribedorTheme {
    }
}
