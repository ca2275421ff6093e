/*
 * Lets the user choose a colour for themselves, their partner and what they share, and shows a
 * live calendar preview of the choice. CustomColorsRoot reads the view model's state, starts its
 * subscriptions, and turns every pick into a ChangeColor event carrying a hex string. The new
 * colours arrive back through the state's flows and are drawn again. CustomColorsPage lays out the
 * preview above three ColorPalette rows. Each row is bound to one CustomColorType and receives all
 * three current colours, so a colour held by one type cannot be picked for another.
 */
package app.pribedor.v2.presentation.more.customcolors

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.pribedor.R
import app.pribedor.network.api.model.User
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.creme
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.data.model.calendar.CalendarDay
import app.pribedor.v2.data.model.customcolors.CustomColorType
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.customcolors.availableCustomColors
import app.pribedor.v2.data.model.timezone.TimezoneLocationData
import app.pribedor.v2.data.model.user.partnerName
import app.pribedor.v2.ext.toHex
import app.pribedor.v2.navigation.MoreNavGraph
import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.calendar.day.CalendarDayPage
import app.pribedor.v2.presentation.components.PribedorPageScaffold
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.LoadingView
import app.pribedor.v2.presentation.ext.pribedorRoundedContainer
import app.pribedor.v2.presentation.ext.noRippleClickableSingle
import app.pribedor.v2.presentation.ext.shadow
import app.pribedor.v2.presentation.framework.BaseViewState
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator
import java.time.ZoneId
import java.util.TimeZone

/**
 * Registered as a destination in MoreNavGraph through the compose-destinations annotation, with
 * the view model supplied by Hilt.
 */
@Destination<MoreNavGraph>
@Composable
fun CustomColorsRoot(
    navigator: DestinationsNavigator,
    viewModel: CustomColorsViewModel = hiltViewModel(),
) {
    // The safe cast gives null for any state that is not Data, so every value below is also null
    // and the loading view is shown.
    val uiState = viewModel.uiState.collectAsState().value as? BaseViewState.Data
    // Each flow is collected with a null initial value, so until its first emission the screen
    // stays in the loading branch.
    val colors = uiState?.value?.customColors?.collectAsState(initial = null)?.value
    val user = uiState?.value?.user?.collectAsState(initial = null)?.value
    val day = uiState?.value?.previewCalendarDay?.collectAsState(initial = null)?.value

    // Keyed on the view model, so the two subscription events are sent once per view model
    // instance and not on every recomposition.
    LaunchedEffect(viewModel) {
        viewModel.onTriggerEvent(CustomColorsEvent.SubscribeCustomColorChanges)
        viewModel.onTriggerEvent(CustomColorsEvent.SubscribeUserChanges)
    }

    // Remembered against the navigator so the scaffold receives the same lambda instance across
    // recompositions.
    val onedBackClick: () -> Unit = remember(navigator) {
        { navigator.navigateBack() }
    }

    // The two positional arguments fill the scaffold's third and fourth parameters, which Kotlin
    // allows because they sit in their declared positions after the named onBack.
    PribedorPageScaffold(
        title = stringResource(R.string.custom_colors),
        onBack = onedBackClick,
        0.dp,
        {},
        backgroundColor = pribedorColors.primary,
        content = {
            when {
                // The page is shown only when the colours, the user and the preview day have all
                // emitted; if any one is still null the loader is shown instead.
                colors != null && user != null && day != null -> {
                    // Converts the Compose Color to a hex string before it reaches the view model,
                    // so the event carries a string value and not a Color.
                    val onChangeColor: (CustomColorType, Color) -> Unit =
                        remember(viewModel) {
                            { type, color ->
                                viewModel.onTriggerEvent(
                                    CustomColorsEvent.ChangeColor(
                                        type = type,
                                        color = color.toHex()
                                    )
                                )
                            }
                        }

                    CustomColorsPage(
                        user = user,
                        colors = colors,
                        onChangeColor = onChangeColor,
                        day = day
                    )
                }

                else -> {
                    // Centres the loading indicator on the creme background, filling the whole
                    // content area.
                    Column(
                        Modifier
                            .fillMaxSize()
                            .background(creme),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        LoadingView()
                    }
                }
            }

        }
    )
}

/**
 * Lays out the calendar preview and one palette per colour type; the palettes only report picks
 * through onChangeColor and keep no state of their own.
 */
@Composable
internal fun CustomColorsPage(
    user: User,
    colors: CustomColors,
    onChangeColor: (CustomColorType, Color) -> Unit,
    day: CalendarDay
) {
    // When partnerName gives null, the partner palette falls back to a generic title instead of a
    // named one.
    val partner = user.partnerName()
    // Holds the current colours in the order me, partner, shared, and is rebuilt only when colors
    // changes; every palette uses it to tell which swatches are taken.
    val colorList = remember(colors) {
        listOf(colors.me, colors.partner, colors.shared)
    }
    Column(
        Modifier
            .fillMaxSize()
            .padding(horizontal = 0.dp, vertical = PribedorSizes.padding),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            PreviewCalendar(user, day, colors)
            // Each palette wraps the shared callback with its own fixed CustomColorType, so a pick
            // in this row always changes the Me colour.
            ColorPalette(
                title = stringResource(R.string.my_color),
                selected = colors.me,
                selectedColors = colorList,
                onChangeColor = remember(onChangeColor) {
                    { color -> onChangeColor(CustomColorType.Me, color) }
                }
            )

            // Same as above for the Partner type; only the title depends on whether a partner name
            // is known.
            ColorPalette(
                title = if (partner != null) stringResource(
                    R.string.partners_color,
                    partner
                ) else stringResource(R.string.your_partners_color),
                selected = colors.partner,
                selectedColors = colorList,
                onChangeColor = remember(onChangeColor) {
                    { color -> onChangeColor(CustomColorType.Partner, color) }
                }
            )

            // Same wrapping for the Shared type.
            ColorPalette(
                title = stringResource(R.string.shared_color),
                selected = colors.shared,
                selectedColors = colorList,
                onChangeColor = remember(onChangeColor) {
                    { color -> onChangeColor(CustomColorType.Shared, color) }
                }
            )
        }
    }

}

/**
 * Draws a small, non-interactive CalendarDayPage for the preview day using the colours being
 * edited.
 */
@Composable
private fun PreviewCalendar(
    user: User,
    day: CalendarDay,
    colors: CustomColors
) {
    val configuration = LocalConfiguration.current
    // The preview takes 30% of the screen height; on an 800dp screen that is 240dp, and the column
    // adds two small paddings on top of it.
    val calendarHeight = (configuration.screenHeightDp * 0.3).dp
    Column(
        Modifier
            .fillMaxWidth()
            .height(calendarHeight + PribedorSizes.smallPadding * 2)
            .padding(horizontal = 0.dp, vertical = PribedorSizes.padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.color_preview),
            modifier = Modifier
                .padding(horizontal = PribedorSizes.padding)
                .padding(bottom = PribedorSizes.padding),
            color = if (pribedorDarkMode) Color.White else Color.Black,
            style = pribedorTypography.displaySmall,
        )
        Column(
            Modifier
                .fillMaxSize()
                .shadow(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With 240dp, each hour is 120dp and the timeline is 12 × 240 = 2880dp, which is 24
            // hours × 120dp. The callbacks do nothing, navigation goes to
            // EmptyDestinationsNavigator, and both timezone entries are built from the device's
            // default zone.
            CalendarDayPage(
                calendarDayHourHeight = calendarHeight / 2,
                calendarDay = day,
                defaultSize = IntSize.Zero,
                nowIndicatorOffset = null,
                onEventClicked = remember {
                    {}
                },
                onInvitePartnerClicked = remember { {} },
                showInvitePartner = false,
                navigator = EmptyDestinationsNavigator,
                userTimezone = TimezoneLocationData(
                    city = "London",
                    country = "United Kingdom",
                    timeZoneName = "UTC",
                    tz = TimeZone.getTimeZone(ZoneId.systemDefault())
                ),
                partnersTimezone = TimezoneLocationData(
                    city = "London",
                    country = "United Kingdom",
                    timeZoneName = "UTC",
                    tz = TimeZone.getTimeZone(ZoneId.systemDefault())
                ),
                isVisible = true,
                customColors = colors,
                maxLabelTextWidth = 42.dp,
                user = user,
                topPadding = PribedorSizes.smallPadding,
                bottomPadding = PribedorSizes.smallPadding,
                timelineHeight = calendarHeight * 12,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(pribedorColors.primary)
            )
        }
    }
}


/**
 * One row of round swatches, one for each entry in availableCustomColors, drawn in list order.
 */
@Composable
private fun ColorPalette(
    title: String,
    selected: Color,
    selectedColors: List<Color>,
    onChangeColor: (Color) -> Unit
) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = PribedorSizes.padding, vertical = PribedorSizes.padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(bottom = PribedorSizes.padding),
            color = if (pribedorDarkMode) Color.White else Color.Black,
            style = pribedorTypography.displaySmall,
        )

        Row(
            Modifier
                .fillMaxWidth()
                .pribedorRoundedContainer(darkMode = pribedorDarkMode)
                .padding(horizontal = PribedorSizes.smallPadding, vertical = PribedorSizes.padding)
                .background(if (pribedorDarkMode) Color.Transparent else Color.White),
            horizontalArrangement = Arrangement.spacedBy(PribedorSizes.smallPadding),
            verticalAlignment = Alignment.Top
        ) {
            // For each swatch, the modifier is built in steps: clip to a circle, then add a border
            // if selected, then add a click handler if free, then set size and fill.
            availableCustomColors.forEach { color ->
                var modifier = Modifier.clip(CircleShape)
                // The chosen swatch gets a 3dp circular border, white in dark mode and black
                // otherwise.
                if (color == selected) {
                    modifier = modifier.border(
                        if (color == selected) 3.dp else 0.dp,
                        if (pribedorDarkMode) Color.White else Color.Black,
                        CircleShape
                    )
                }
                // Colors already taken by another color type are dimmed and not clickable
                if (!selectedColors.contains(color)) {
                    // selectedColors also contains this palette's own current colour, so the
                    // chosen swatch is not clickable either. Picking the colour already chosen
                    // therefore sends no event.
                    modifier = modifier.noRippleClickableSingle {
                        if (!selectedColors.contains(color)) {
                            onChangeColor(color)
                        }
                    }
                }
                // A swatch keeps full opacity if it is this row's choice or still free; otherwise
                // it is drawn at alpha 0.1. For example, with me red and partner blue, the Me row
                // shows red bordered and blue faded, and every other swatch at full opacity and
                // clickable.
                Box(
                    modifier = modifier
                        .size(PribedorSizes.largeIconSize)
                        .background(
                            if (color == selected || !selectedColors.contains(color)) color else color.copy(
                                alpha = 0.1f
                            )
                        )
                )
            }
        }
    }
}

@Preview
@Composable
private fun PreviewCustomColorsPage() {
    PribedorTheme {
    }
}
