/*
 * Draws one fixed-height calendar event card in Compose, using the event's colors from the
 * supplied CustomColors. CalendarEventFixedEntry builds the card's modifier chain and, for a
 * non-null event, fills it with a color strip, an optional category orb, a heart icon for date
 * events, the event name and, when showTime is set, a time label from EventTime. A null event
 * renders only the placeholder shape on the primary color, with no children, which is the state
 * the preview shows.
 */
package app.pribedor.v2.presentation.calendar.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.pribedor.R
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.network.api.model.UserCategory
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.app.theme.pribedorShapes
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.pink
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.category.CategoryOrb
import app.pribedor.v2.presentation.ext.color
import app.pribedor.v2.presentation.ext.duration
import app.pribedor.v2.presentation.ext.format
import app.pribedor.v2.presentation.ext.formatStartTimeShortLocal
import app.pribedor.v2.presentation.ext.placeholder
import app.pribedor.v2.presentation.ext.shadow
import app.pribedor.v2.presentation.ext.stripColor
import app.pribedor.v2.presentation.ext.DurationFormat
import java.time.Duration

@Composable
fun CalendarEventFixedEntry(
  event: UserCalendarEvent?,
  customColors: CustomColors,
  modifier: Modifier = Modifier,
  shape: Shape = pribedorShapes.medium,
  shadowElevation: Dp = 2.dp,
  showTime: Boolean = false,
  eventCategory: UserCategory?,
) {
  val duration = event?.let { Duration.between(it.startTime, it.endTime) } ?: Duration.ofMinutes(0)

  // short events (under 15 minutes) are currently laid out like any other
  val isShortEvent = duration < Duration.ofMinutes(15)
  val isBelowGridCell = duration < Duration.ofMinutes(15)

  // Clip comes before background, so the fill follows the given shape instead of the plain
  // rectangle.
  val composedModifier =
    modifier
      .height(PribedorSizes.genericItemHeight)
      .fillMaxWidth()
      .shadow()
      .clip(shape)
      .placeholder(event == null, RoundedCornerShape(8.dp))
      // set background to primary color if loading placeholder
      .background(event?.color(customColors) ?: pribedorColors.primary)
  Row(
    composedModifier,
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top,
  ) {
    // With a null event the Row stays empty, leaving only the placeholder-styled box.
    if (event != null) {
      val stripColor = event.stripColor(customColors)
      // When the strip and fill colors match, the strip is drawn transparent rather than removed,
      // so it keeps its width and the content does not shift.
      val isSameColor = stripColor == event.color(customColors)
      // An empty Column acting as the left color strip: extraSmallPadding wide and as tall as the
      // card.
      Column(
        modifier =
          Modifier.width(PribedorSizes.extraSmallPadding)
            .fillMaxHeight()
            .background(if (!isSameColor) event.stripColor(customColors) else Color.Transparent),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
      ) {}

      // This Row sits after the strip, so its start padding adds to the strip's own width.
      Row(
        Modifier.padding(
            start = PribedorSizes.extraSmallPadding + PribedorSizes.smallPadding,
            end = PribedorSizes.smallPadding,
          )
          .fillMaxHeight(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // A null category skips the orb, and the heart or name moves to the start.
        if (eventCategory != null) {
          CategoryOrb(eventCategory, Modifier.padding(end = PribedorSizes.smallPadding))
        }

        // check if event is a date event
        if (event.dateEvent) {
          // The negative x offset pulls the heart left by extraSmallPadding. The tint turns white
          // when the shared custom color is pink, otherwise the icon is pink.
          Icon(
            ImageVector.vectorResource(R.drawable.ic_home_grid_pink_heart),
            contentDescription = null,
            modifier =
              Modifier.size(PribedorSizes.iconSize)
                .offset(x = -PribedorSizes.extraSmallPadding),
            tint = if (customColors.shared == pink) Color.White else pink,
          )
        }

        Column(
          Modifier,
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start,
        ) {
          Text(event.name, color = Color.White, style = pribedorTypography.bodySmall)

          // Time is hidden unless the caller opts in, since showTime defaults to false.
          if (showTime) {
            EventTime(event)
          }
        }
      }
    }
  }
}

/**
 * Builds one label line: the all-day string for all-day events, otherwise the start time and the
 * duration in minutes inserted into the start_time_bullet_duration resource. The context is read
 * here only because the start-time formatter takes it.
 */
@Composable
private fun EventTime(event: UserCalendarEvent) {
  val context = LocalContext.current
  val timeString =
    if (event.allDay) {
      stringResource(R.string.all_day)
    } else {
      stringResource(
        R.string.start_time_bullet_duration,
        event.formatStartTimeShortLocal(context),
        event.duration().format(DurationFormat.Unit.MINUTE),
      )
    }

  // Drawn at 80% opacity so it reads as secondary to the fully white event name.
  Text(
    timeString,
    color = Color.White.copy(alpha = 0.8f),
    style = pribedorTypography.labelSmall,
  )
}

/**
 * Shows the loading state: with a null event and no category, only the sized, clipped placeholder
 * card on the primary color appears.
 */
@Preview
@Composable
private fun PreviewCalendarEventFixedEntry() {
  PribedorTheme {
    CalendarEventFixedEntry(
      event = null,
      customColors = defaultCustomColors,
      eventCategory = null,
    )
  }
}
