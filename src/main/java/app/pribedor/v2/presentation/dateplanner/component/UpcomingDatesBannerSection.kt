/*
 * Shows a horizontally scrolling row of banner cards for upcoming date slots. Each card has a
 * cover image and a translucent caption. A tap opens either the slot's existing calendar event or
 * a new-event editor pre-filled from the slot. UpcomingDatesBannerSection decides whether anything
 * is drawn at all, looks up each slot's category in the supplied map, and hands each slot to the
 * private card composable. The card's click handler passes that slot and the same navigator to
 * onSlotClick. The preview functions wrap the section in the theme with stub slots, in light and
 * dark variants, with and without placeholders.
 */
package app.pribedor.v2.presentation.dateplanner.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.pribedor.R
import app.pribedor.network.api.model.DateSlot
import app.pribedor.network.api.model.UserCategory
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.presentation.calendar.CalendarEventHelpers
import app.pribedor.v2.presentation.components.PribedorSection
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.ext.clickableSingle
import app.pribedor.v2.presentation.ext.formatStartTime
import app.pribedor.v2.presentation.ext.placeholder
import app.pribedor.v2.presentation.ext.withMonthName
import app.pribedor.v2.presentation.previewstubs.DateSlotStubs

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.ramcosta.composedestinations.generated.destinations.CalendarEventDetailRootDestination
import com.ramcosta.composedestinations.generated.destinations.MutateCalendarEventRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator

import java.util.UUID

@Composable
fun UpcomingDatesBannerSection(
    title: String,
    actionTitle: String,
    slots: List<DateSlot>,
    categoriesById: Map<UUID, UserCategory>,
    placeholders: Boolean,
    navigator: DestinationsNavigator,
    customColors: CustomColors,
    onActionTap: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Nothing is drawn only when there are no slots and placeholders are off. With placeholders on
    // and an empty list, the header is still shown above a row that has no items.
    if (slots.isEmpty() && !placeholders) return

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(PribedorSizes.smallPadding),
    ) {
        // The action link depends on real slots existing, not on placeholder mode, so a loading
        // section with no slots shows its title without the action.
        PribedorSection(
            title = title,
            actionText = actionTitle,
            showAction = slots.isNotEmpty(),
            placeholders = placeholders,
            onActionClick = onActionTap,
        )

        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = PribedorSizes.padding),
            horizontalArrangement = Arrangement.spacedBy(PribedorSizes.padding),
        ) {
            // The category is null when the slot has no calendar event, the event has no
            // categoryId, or the id is missing from categoriesById.
            items(slots) { slot ->
                val category = slot.calendarEvent?.categoryId?.let { categoriesById[it] }
                // fillParentMaxWidth sizes each card to the row's available width, so roughly one
                // card fills the view at a time. heightIn sets only a minimum, so a card can grow
                // taller than bannerSize when the caption wraps. The placeholder modifier is
                // applied last, over the card's own content.
                UpcomingDateBannerCard(
                    slot = slot,
                    eventCategory = category,
                    navigator = navigator,
                    customColors = customColors,
                    modifier = Modifier
                        .fillParentMaxWidth()
                        .heightIn(min = PribedorSizes.bannerSize)
                        .placeholder(
                            visible = placeholders,
                            shape = RoundedCornerShape(8.dp),
                        ),
                )
            }
        }
    }
}

@Composable
private fun UpcomingDateBannerCard(
    slot: DateSlot,
    eventCategory: UserCategory?,
    navigator: DestinationsNavigator,
    customColors: CustomColors,
    modifier: Modifier = Modifier,
) {
    // The same rounded shape is used for clip so both the cover image and the click feedback stay
    // inside the rounded corners; clip runs before clickableSingle for that reason.
    val shape = RoundedCornerShape(PribedorSizes.largeShape)

    Box(
        modifier = modifier
            .clip(shape)
            .clickableSingle { onSlotClick(slot, navigator) },
    ) {

        // Cover image or fallback drawable
        if (slot.imageUrl == null && slot.calendarEvent?.imageUrl == null) {
            // The bundled cover is the fallback when neither the slot nor its calendar event has
            // an image URL.
            Image(
                painter = painterResource(id = R.drawable.date_memory_cover),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        } else {
            // The slot's own URL takes priority over the event's. If slot.imageUrl is null and the
            // event has a URL, the event's image loads instead. Crop fills the card without
            // letterboxing.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(slot.imageUrl ?: slot.calendarEvent?.imageUrl)
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }

        // Modifier order matters here. The first padding insets the caption from the card edges.
        // The background then paints a 60% black or white panel with rounded corners. The second
        // padding spaces the text inside that tinted panel.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(PribedorSizes.padding)
                .background(
                    color = if (pribedorDarkMode)
                        Color.Black.copy(alpha = 0.6f) else
                        Color.White.copy(alpha = 0.6f),
                    shape = RoundedCornerShape(PribedorSizes.mediumShape)
                )
                .padding(
                    horizontal = PribedorSizes.padding,
                    vertical = PribedorSizes.smallPadding
                )
                .fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
            ) {
                // A slot with an event shows the event name, capped at two lines with an ellipsis,
                // followed by its formatted start time. The run branch covers slots without an
                // event and shows only the slot's start date with the month name.
                slot.calendarEvent?.let {
                    Text(
                        text = it.name,
                        color = if (pribedorDarkMode) Color.White else Color.Black,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = pribedorTypography.headlineMedium.copy(fontWeight = FontWeight.Bold),
                    )
                    // Text is slightly transparent, 90% alpha, so the start time reads as
                    // secondary to the bold name above it.
                    Text(
                        text = it.formatStartTime(),
                        color = if (pribedorDarkMode) Color.White.copy(alpha = 0.9f) else Color.Black.copy(
                            alpha = 0.9f
                        ),
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(top = PribedorSizes.smallPadding),
                        style = pribedorTypography.bodyLarge,
                    )
                } ?: run {
                    Text(
                        text = slot.startDate.withMonthName(),
                        color = if (pribedorDarkMode) Color.White else Color.Black,
                        textAlign = TextAlign.Center,
                        style = pribedorTypography.headlineMedium.copy(fontWeight = FontWeight.Bold),
                    )
                }
            }
        }
    }
}

/**
 * Routing depends only on whether the slot already carries a calendar event. Existing events open
 * their detail screen by id. Empty slots open the mutate screen to create an event.
 */
private fun onSlotClick(slot: DateSlot, navigator: DestinationsNavigator) {
    if (slot.calendarEvent != null) {
        navigator.navigate(
            CalendarEventDetailRootDestination(
                eventId = slot.calendarEvent.calendarEventId
            )
        )
    } else {
        // The new event starts from the emptyEvent template, with times taken from the slot. For
        // example, a slot starting at 19:00 with durationMins 90 gets an endTime of 20:30. It is
        // always marked as timed rather than all-day, as a date event, and as shared. The first,
        // unnamed argument is passed as null.
        navigator.navigate(
            MutateCalendarEventRootDestination(
                null,
                newEvent = CalendarEventHelpers.emptyEvent().copy(
                    startTime = slot.startTime,
                    endTime = slot.startTime.plusMinutes(slot.durationMins.toLong()),
                    allDay = false,
                    dateEvent = true,
                    shared = true,
                )
            )
        )
    }
}

/**
 * Light theme with real stub content and placeholders off.
 */
@Composable
private fun PreviewUpcomingDatesBannerSectionLightMode(
) = PreviewUpcomingDatesBannerSection(
    darkTheme = false,
    placeholders = false,
)

/**
 * Dark theme with real stub content, which exercises the black caption panel and white text.
 */
@Composable
private fun PreviewUpcomingDatesBannerSectionDarkMode(
) = PreviewUpcomingDatesBannerSection(
    darkTheme = true,
    placeholders = false,
)

/**
 * Light theme with placeholders on, showing the loading overlay above the same stub slots.
 */
@Composable
private fun PreviewUpcomingDatesBannerSectionPlaceholdersLightMode(
) = PreviewUpcomingDatesBannerSection(
    placeholders = true,
    darkTheme = false,
)

/**
 * Dark theme with placeholders on.
 */
@Composable
private fun PreviewUpcomingDatesBannerSectionPlaceholdersDarkMode(
) = PreviewUpcomingDatesBannerSection(
    placeholders = true,
    darkTheme = true,
)

/**
 * Preview body shared by the four variants above. It uses two stub slots, an empty category map so
 * every lookup yields null, a navigator that ignores taps, and an action callback that does
 * nothing.
 */
@Composable
private fun PreviewUpcomingDatesBannerSection(
    darkTheme: Boolean,
    placeholders: Boolean,
) {
    PribedorTheme(
        darkTheme = darkTheme,
    ) {
        Column(
            modifier = Modifier
                .background(pribedorColors.background)
                .padding(vertical = PribedorSizes.padding),
        ) {
            UpcomingDatesBannerSection(
                title = stringResource(R.string.upcoming_dates),
                actionTitle = stringResource(R.string.see_all),
                navigator = EmptyDestinationsNavigator,
                slots = listOf(
                    DateSlotStubs.filledDateSlot,
                    DateSlotStubs.emptyDateNightSlot,
                ),
                categoriesById = emptyMap(),
                placeholders = placeholders,
                customColors = defaultCustomColors,
                onActionTap = {},
            )
        }
    }
}
