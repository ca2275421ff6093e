/*
 * Shows a list of key calendar dates as cards, each with a live countdown. KeyDatesRoot collects
 * the view model's state. When it first enters composition, it asks the view model to subscribe to
 * key dates, fetch them and watch network changes. It then shows a loading, error, empty or data
 * view. In the data case, KeyDatesPage builds one KeyDateCard per event, and a tap is routed by
 * event type to a detail or edit screen. Each card keeps its own clock, refreshed every 30
 * seconds, and compares it with the event's start and end.
 */
package app.pribedor.v2.presentation.more.keydates

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.pribedor.R
import app.pribedor.network.api.model.CalendarEventType
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorShapes
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.darkerGray
import app.pribedor.v2.app.theme.pink
import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.components.PribedorCountdown
import app.pribedor.v2.presentation.components.PribedorPageScaffold
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.EmptyView
import app.pribedor.v2.presentation.components.LoadingView
import app.pribedor.v2.presentation.components.error.ErrorView
import app.pribedor.v2.presentation.components.extimage.ExternalImage
import app.pribedor.v2.presentation.ext.withDayOfWeek
import app.pribedor.v2.presentation.framework.BaseViewState
import com.ramcosta.composedestinations.generated.destinations.CalendarEventDetailRootDestination
import com.ramcosta.composedestinations.generated.destinations.MutateCalendarEventRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.delay

@Composable
fun KeyDatesRoot(
    navigator: DestinationsNavigator,
    viewModel: KeyDatesViewModel = hiltViewModel()
) {
    // collectAsState makes this composable recompose on every new emission from the view model's
    // state flow.
    val uiState by viewModel.uiState.collectAsState()
    // Only the Data class is checked at runtime, because the generic argument is erased; for
    // Loading, Error or Empty the result is null.
    val viewState = (uiState as? BaseViewState.Data<KeyDatesViewState>)?.value

    // Initialize events and data
    LaunchedEffect(viewModel) {
        // Keyed on the view model, so these three events are sent once per view model instance,
        // not on every recomposition.
        viewModel.onTriggerEvent(KeyDatesEvent.SubscribeKeyDates)
        viewModel.onTriggerEvent(KeyDatesEvent.FetchKeyDates)
        // Passing this hands over the effect's coroutine scope, which is cancelled when
        // KeyDatesRoot leaves composition or the view model instance changes.
        viewModel.onTriggerEvent(KeyDatesEvent.SubscribeNetworkAvailabilityChanges(this))
    }

    val title = stringResource(R.string.key_dates_countdowns)
    val onBack = { navigator.navigateBack() }

    // Zero content insets are passed explicitly so the scaffold gets no window-inset padding from
    // this call.
    PribedorPageScaffold(
        title = title,
        onBack = onBack,
        contentWindowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp)
    ) {
        // Binding the state to a local lets the Error branch smart-cast and read throwable.
        when (val currentState = uiState) {
            is BaseViewState.Data -> {
                // If viewState is null, orEmpty yields an empty list and the page renders no
                // cards.
                KeyDatesPage(
                    keyDates = viewState?.keyDates.orEmpty(),
                    onKeyDateClicked = { event ->
                        when (event.eventType) {
                            // Generic events open the read-only detail screen by id.
                            CalendarEventType.GENERIC -> {
                                navigator.navigate(CalendarEventDetailRootDestination(event.calendarEventId))
                            }

                            // Birthdays and anniversaries go straight to the edit screen for the
                            // existing event, flagged as opened from key dates.
                            CalendarEventType.BIRTHDAY, CalendarEventType.ANNIVERSARY -> {
                                navigator.navigate(
                                    MutateCalendarEventRootDestination(
                                        existingEventId = event.calendarEventId,
                                        isFromKeyDates = true
                                    )
                                )
                            }

                            // These types share the detail route with GENERIC.
                            CalendarEventType.COUPLE_TIME,
                            CalendarEventType.USING_HINTS,
                            CalendarEventType.TODO,
                            CalendarEventType.SHARED,
                            CalendarEventType.NON_SHARED -> {
                                navigator.navigate(CalendarEventDetailRootDestination(event.calendarEventId))
                            }

                            // Don't handle work hour events in key dates
                            CalendarEventType.WORK_HOURS, CalendarEventType.WORK_HOURS_HOLIDAY -> { }
                        }
                    }
                )
            }
            is BaseViewState.Loading -> {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    LoadingView()
                }
            }

            is BaseViewState.Error -> {
                // Retry re-sends only SubscribeKeyDates, not FetchKeyDates or the network
                // subscription started in the launch effect.
                ErrorView(
                    throwable = currentState.throwable,
                    navigator = navigator,
                    action = {
                        viewModel.onTriggerEvent(KeyDatesEvent.SubscribeKeyDates)
                    }
                )
            }

            is BaseViewState.Empty -> {
                EmptyView()
            }
        }
    }
}

/**
 * Stacks one card per event in a plain Column with small spacing. The preview flags are forwarded
 * unchanged to every card's image.
 */
@Composable
fun KeyDatesPage(
    keyDates: List<UserCalendarEvent>,
    onKeyDateClicked: (UserCalendarEvent) -> Unit = {},
    previewMode: Boolean = false,
    previewImage: Painter? = null
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = PribedorSizes.tinyPadding),
        verticalArrangement = Arrangement.spacedBy(PribedorSizes.smallPadding),
        horizontalAlignment = Alignment.Start
    ) {
        // The list is not lazy, so every card is composed at once, and each one runs its own
        // refresh loop.
        keyDates.forEach { keyDate ->
            KeyDateCard(keyDate, onKeyDateClicked, previewMode, previewImage)
        }
    }
}

/**
 * A fixed-height clickable card: the image fills the left part, and the name, date and a
 * time-status line fill the right part. The whole event is passed back to onKeyDateClicked on tap.
 */
@Composable
fun KeyDateCard(
    event: UserCalendarEvent,
    onKeyDateClicked: (UserCalendarEvent) -> Unit = {},
    previewMode: Boolean = false,
    previewImage: Painter? = null
) {
    // remember has no key, so the clock survives recompositions of this card. It starts at the
    // moment the card first composes.
    var currentTime by remember { mutableStateOf(OffsetDateTime.now()) }

    // Update current time every 30 seconds for countdown
    LaunchedEffect(Unit) {
        while (true) {
            currentTime = OffsetDateTime.now()
            // Status can lag by up to 30 seconds. For example, if the clock was read 20 seconds
            // before the start, the countdown keeps showing until the next tick, 10 seconds after
            // the start.
            delay(30000)
        }
    }

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(PribedorSizes.extraLargeGenericItemHeight),
        onClick = { onKeyDateClicked(event) },
        shape = pribedorShapes.large,
        colors = CardDefaults.cardColors(
            containerColor = if (pribedorDarkMode) darkerGray else Color.White
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = PribedorSizes.lightElevation)
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Weights 0.8 and 1.2 split the row so the image takes 40 percent of the width and the
            // text column 60 percent.
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .weight(0.8f)
                    .padding(PribedorSizes.extraSmallPadding)
                    .clip(pribedorShapes.large)
            ) {
                // A null imageUrl is passed as an empty string, since the parameter is non-null.
                ExternalImage(
                    imageUrl = event.imageUrl ?: "",
                    placeholders = false,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                    previewMode = previewMode,
                    previewImage = previewImage
                )
            }
            Column(
                modifier = Modifier.weight(1.2f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Only anniversaries and birthdays get an icon. For other types, icon is null
                    // and both the icon and its spacer are skipped.
                    val icon = when (event.eventType) {
                        CalendarEventType.ANNIVERSARY -> R.drawable.ic_star
                        CalendarEventType.BIRTHDAY -> R.drawable.ic_birthday_cake
                        else -> null
                    }
                    icon?.let {
                        Icon(
                            painter = painterResource(it),
                            contentDescription = null,
                            modifier = Modifier.size(PribedorSizes.smallIconSize),
                            tint = pink
                        )
                        Spacer(modifier = Modifier.width(PribedorSizes.extraSmallPadding))
                    }
                    // Long names are cut to two lines.
                    Text(
                        text = event.name,
                        color = pribedorColors.onSurface,
                        textAlign = TextAlign.Center,
                        maxLines = 2,
                        style = pribedorTypography.bodyLarge.copy(
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
                Spacer(modifier = Modifier.height(PribedorSizes.extraSmallPadding))
                // All-day events show the full weekday name, the full month name and the day
                // number, with no time, in the device's default locale.
                if (event.allDay) {
                    Text(
                        // Format the date
                        text = event.startTime.format(DateTimeFormatter.ofPattern("EEEE, MMMM d", Locale.getDefault())),
                        color = pribedorColors.onSurface.copy(alpha = 0.7f),
                        textAlign = TextAlign.Center,
                        style = pribedorTypography.bodyMedium
                    )
                } else {
                    // Timed events use the withDayOfWeek helper, which needs a Context read from
                    // the composition.
                    Text(
                        text = event.startTime.withDayOfWeek(LocalContext.current),
                        color = pribedorColors.onSurface.copy(alpha = 0.7f),
                        textAlign = TextAlign.Center,
                        style = pribedorTypography.bodyMedium
                    )
                }
                Spacer(modifier = Modifier.height(PribedorSizes.smallPadding))
                // Countdown, "Happening Now" or past event
                when {
                    // Both bounds are inclusive and are compared through OffsetDateTime's
                    // compareTo, which orders by instant first. This branch is checked first, so
                    // an event at its exact start instant reads as happening now. If endTime were
                    // before startTime, this branch could never match.
                    currentTime >= event.startTime && currentTime <= event.endTime -> {
                        Text(
                            text = stringResource(R.string.happening_now),
                            color = pribedorColors.onSurface,
                            textAlign = TextAlign.Center,
                            style = pribedorTypography.bodyMedium.copy(
                                fontWeight = FontWeight.SemiBold
                            )
                        )
                    }
                    // The countdown receives the 30-second clock, not live time, so it advances in
                    // steps of that interval.
                    currentTime < event.startTime -> {
                        PribedorCountdown(
                            currentTime = currentTime,
                            targetTime = event.startTime
                        )
                    }
                    else -> {
                        // Reached only once currentTime is past endTime (or past startTime when
                        // the end precedes the start).
                        Text(
                            text = stringResource(R.string.past_event),
                            color = pribedorColors.onSurface.copy(alpha = 0.5f),
                            textAlign = TextAlign.Center,
                            style = pribedorTypography.bodySmall
                        )
                    }
                }
            }
        }
    }
}

/**
 * Applies PribedorTheme with the given dark-mode flag; the light and dark variants below differ
 * only in that flag.
 */
@Composable
fun PreviewKeyDates(darkTheme: Boolean) {
    PribedorTheme(darkTheme = darkTheme) {
    }
}

/**
 * Same wrapper with the light theme.
 */
@Composable
fun PreviewKeyDatesLightMode() {
    PreviewKeyDates(darkTheme = false)
}

/**
 * Same wrapper with the dark theme.
 */
@Composable
fun PreviewKeyDatesDarkMode() {
    PreviewKeyDates(darkTheme = true)
}
