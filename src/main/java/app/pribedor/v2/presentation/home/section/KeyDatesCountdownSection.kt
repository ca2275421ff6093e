/*
 * Renders a horizontally scrolling row of countdown tiles on the home screen, one per section
 * entry that carries a calendar event. KeyDatesCountdownSection picks the tile's name and image
 * from the entry, falling back to the event's own values, and hands them to CountdownTile.
 * CountdownTile draws the cropped background image and a tap target. Unless placeholders are
 * shown, it layers CountdownOverlay at the bottom. The overlay keeps its own clock, refreshed
 * every 30 seconds. From that clock it decides between a live countdown, a "happening now" label,
 * or neither.
 */
package app.pribedor.v2.presentation.home.section

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import app.pribedor.R
import app.pribedor.network.api.model.HomeScreenSectionEntry
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.app.theme.pribedorShapes
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.pink
import app.pribedor.v2.presentation.components.PribedorCountdown
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.extimage.ExternalImage
import app.pribedor.v2.presentation.ext.shadow
import app.pribedor.v2.presentation.ext.withDayOfWeek

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

import kotlinx.coroutines.delay

/**
 * Lists each entry between an empty leading item and an empty trailing item; previewMode and
 * previewImage are only passed down to the image loader.
 */
@Composable
fun KeyDatesCountdownSection(
    entries: List<HomeScreenSectionEntry>,
    placeholders: Boolean,
    onEventClick: (UserCalendarEvent) -> Unit,
    modifier: Modifier = Modifier,
    previewMode: Boolean = false,
    previewImage: Painter? = null
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(PribedorSizes.smallPadding)
        ) {
            // Empty leading item so the arrangement spacing also appears before the first tile
            item(key = "spacer") {
                Spacer(modifier = Modifier)
            }
            // Items are addressed by index with no key, so tile identity follows position in
            // entries rather than the event.
            items(entries.size) { index ->
                val featureItem = entries[index]
                // Entries whose calendarEvent is null still take an index but emit nothing. The
                // entry's text overrides the event name. The background URL falls back to the
                // event image and then to an empty string.
                featureItem.calendarEvent?.let { countdownEvent ->
                    CountdownTile(
                        eventName = featureItem.text ?: countdownEvent.name,
                        startTime = countdownEvent.startTime,
                        endTime = countdownEvent.endTime,
                        imageUrl = featureItem.backgroundImageUrl ?: countdownEvent.imageUrl ?: "",
                        isAllDay = countdownEvent.allDay,
                        onClick = { onEventClick(featureItem.calendarEvent) },
                        placeholders = placeholders,
                        previewMode = previewMode,
                        previewImage = previewImage
                    )
                }
            }
            // Empty trailing item so the arrangement spacing also appears after the last tile
            item(key = "spacer2") {
                Spacer(modifier = Modifier)
            }
        }
    }
}

/**
 * Draws one fixed-size tile, shadowed and clipped to the large theme shape, that forwards taps to
 * onClick unless placeholders are on.
 */
@Composable
fun CountdownTile(
    eventName: String,
    startTime: OffsetDateTime,
    endTime: OffsetDateTime,
    imageUrl: String,
    isAllDay: Boolean,
    onClick: () -> Unit,
    placeholders: Boolean,
    previewMode: Boolean = false,
    previewImage: Painter? = null
) {
    // Remembered per tile so the guard survives recomposition; it is set only inside the click
    // handler below.
    val isClickDisabled = remember { mutableStateOf(false) }

    Box(
        modifier = Modifier
            .shadow()
            .width(PribedorSizes.homeScreenFeatureTileWidth)
            .height(PribedorSizes.homeScreenFeatureTileHeight)
            .clip(pribedorShapes.large)
            .composed {
                // Created inside composed so that remember runs at the call site of this modifier,
                // giving each tile its own interaction source; indication = null means no ripple
                // is drawn on press.
                val interactionSource = remember { MutableInteractionSource() }
                this.then(
                    this.clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {
                            // Ignore taps while a click is being handled or placeholders are shown
                            if (!isClickDisabled.value && !placeholders) {
                                // The flag is raised before onClick runs and cleared after it
                                // returns, so the guard covers the duration of that synchronous
                                // call.
                                isClickDisabled.value = true
                                onClick()
                                isClickDisabled.value = false
                            }
                        }
                    )
                )
            },
        content = {
            ExternalImage(
                imageUrl = imageUrl,
                placeholders = placeholders,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
                previewMode = previewMode,
                previewImage = previewImage
            )
            if (!placeholders) {
                // Left out entirely while placeholders are shown, so the image placeholder is the
                // only content.
                CountdownOverlay(
                    eventName = eventName,
                    startTime = startTime,
                    endTime = endTime,
                    isAllDay = isAllDay,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .padding(PribedorSizes.padding)
                )
            }
        }
    )
}

/**
 * Shows the event name, its date, and either a countdown or a "happening now" label depending on
 * where the current time falls against startTime and endTime.
 */
@Composable
fun CountdownOverlay(
    eventName: String,
    startTime: OffsetDateTime,
    endTime: OffsetDateTime,
    isAllDay: Boolean,
    modifier: Modifier = Modifier
) {
    // Holds the wall-clock time used for every comparison below; writing it triggers recomposition
    // of this overlay.
    val now = remember { mutableStateOf(OffsetDateTime.now()) }
    // Keyed on Unit, so the loop starts once when the overlay enters composition and is cancelled
    // when it leaves. It does not restart when the event times change.
    LaunchedEffect(Unit) {
        while (true) {
            now.value = OffsetDateTime.now()
            // The clock, and therefore the countdown and the live/past state, can lag real time by
            // up to 30 seconds.
            delay(30_000L)
        }
    }
    // Both bounds are inclusive. With start 18:00 and end 20:00, a time of 18:00 or 20:00 counts
    // as happening now, while 20:01 does not.
    val isHappeningNow = now.value >= startTime && now.value <= endTime
    // With start 18:00, a time of 17:45 shows the countdown. After endTime both flags are false
    // and only the name and date remain.
    val showTimeUntil = now.value < startTime

    Column(
        modifier = modifier
            .clip(RoundedCornerShape(PribedorSizes.mediumShape))
            .background(pribedorColors.background.copy(alpha = 0.9f))
            .padding(PribedorSizes.padding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = eventName,
            style = pribedorTypography.bodyLarge.copy(fontWeight = FontWeight.Bold),
            color = pribedorColors.onBackground,
            textAlign = TextAlign.Center,
            maxLines = 2
        )
        // All-day events show weekday, month name and day of month in the device's default locale,
        // with no time or year. Timed events are formatted by withDayOfWeek using the current
        // context.
        val displayDate = if (isAllDay) {
            startTime.format(DateTimeFormatter.ofPattern("EEEE, MMMM d", Locale.getDefault()))
        } else {
            startTime.withDayOfWeek(LocalContext.current)
        }
        Text(
            text = displayDate,
            style = pribedorTypography.bodyMedium,
            color = pribedorColors.onBackground.copy(alpha = 0.7f),
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = PribedorSizes.extraSmallPadding)
        )

        if (isHappeningNow) {
            Spacer(modifier = Modifier.height(PribedorSizes.smallPadding))

            Text(
                text = stringResource(R.string.happening_now),
                style = pribedorTypography.headlineSmall.copy(fontWeight = FontWeight.SemiBold),
                color = pink,
                textAlign = TextAlign.Center
            )
        } else if (showTimeUntil) {
            Spacer(modifier = Modifier.height(PribedorSizes.smallPadding))

            // Receives the overlay's clock value, so the countdown advances only when that value
            // is refreshed every 30 seconds.
            PribedorCountdown(
                currentTime = now.value,
                targetTime = startTime
            )
        }
    }
}

/**
 * Passes an empty entry list, so the row holds only the two empty spacer items.
 */
@Composable
private fun PreviewKeyDatesCountdownSection(darkTheme: Boolean = false) {
    PribedorTheme(darkTheme = darkTheme) {
        KeyDatesCountdownSection(
            entries = emptyList(),
            placeholders = false,
            onEventClick = {},
            previewMode = true
        )
    }
}

@Composable
private fun PreviewKeyDatesCountdownSectionLightMode() {
    // Light-theme variant of the shared preview body.
    PreviewKeyDatesCountdownSection(darkTheme = false)
}

@Composable
private fun PreviewKeyDatesCountdownSectionDarkMode() {
    // Dark-theme variant of the shared preview body.
    PreviewKeyDatesCountdownSection(darkTheme = true)
}
