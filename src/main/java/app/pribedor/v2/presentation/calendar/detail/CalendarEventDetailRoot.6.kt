/*
 * Builds two private Compose sections of a calendar event detail screen: an invitees row and a
 * date and time-zone group. Both take a nullable event and draw a placeholder over themselves
 * while it is null, so the layout keeps its shape during loading. Invitee entries also need the
 * current user, because each one is given the user's id, the partner's id and the partner name.
 * The date text comes from the time-zone data alone, not from the event.
 */
package app.pribedor.v2.presentation.calendar.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.pribedor.R
import app.pribedor.network.api.model.User
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorShapes
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.darkerGray
import app.pribedor.v2.data.model.timezone.TimezoneLocationData
import app.pribedor.v2.data.model.user.partnerName
import app.pribedor.v2.presentation.calendar.component.InviteeEntry
import app.pribedor.v2.presentation.components.PribedorInputGroup
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.ext.placeholder

@Composable
private fun InviteesSection(
  user: User?,
  event: UserCalendarEvent?,
  modifier: Modifier = Modifier
) {
  val shape = RoundedCornerShape(8.dp)

  // The placeholder comes first in the modifier chain, so it covers the clipped, padded
  // background, and it shows while either the event or the user is missing.
  Row(
    modifier = modifier
      .placeholder(event == null || user == null, shape)
      .clip(pribedorShapes.medium)
      .background(if (pribedorDarkMode) darkerGray else Color.White)
      .padding(
        horizontal = PribedorSizes.padding,
        vertical = PribedorSizes.smallPadding
      ),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Text(
      text = stringResource(R.string.invitees),

      color = if (pribedorDarkMode) Color.White else Color.Black,
      style = pribedorTypography.bodyLarge
    )

    // With no user, only the label is drawn, since each InviteeEntry needs the user's id.
    user?.let { currentUser ->
      Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        // Each attendee gets a fixed 120dp entry, and an event with no attendees leaves the column
        // empty.
        event?.eventAttendees?.forEach { invitee ->
          InviteeEntry(
            invitee = invitee,
            userId = currentUser.userId,
            partnerId = currentUser.partner?.userId,
            partnerName = currentUser.partnerName(),
            modifier = Modifier.width(120.dp)
          )
        }
      }
    }
  }
}

@Composable
private fun DateSection(
  event: UserCalendarEvent?,
  timezone: TimezoneLocationData,
  modifier: Modifier = Modifier
) {
  val shape = RoundedCornerShape(8.dp)

  // The whole group is also given a placeholder while the event is null, on top of the time-zone
  // line's own placeholder.
  PribedorInputGroup(
    inputGroup = {
      Column {
        // Alpha 0.6 dims the text through the graphics layer rather than by changing its color.
        Text(
          modifier = Modifier
            .graphicsLayer { alpha = 0.6f },
          text = timezone.eventDate,
          style = pribedorTypography.bodyLarge
        )

        Text(
          modifier = Modifier
            .placeholder(event == null, shape)
            .graphicsLayer { alpha = 0.6f },
          text = timezone.eventTimeZone,
          style = pribedorTypography.labelLarge
        )
      }
    },
    modifier = modifier
      .fillMaxWidth()
      .placeholder(event == null, shape)
  )
}
