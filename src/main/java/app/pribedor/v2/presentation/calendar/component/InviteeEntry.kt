/*
 * Renders one calendar-event attendee as a row: a right-aligned label built by the text extension,
 * followed by an icon for the attendee's response status. The background and label colors switch
 * on pribedorDarkMode. The private icon and tint functions turn each status into an icon shape and
 * a color. The preview draws three fixed-width rows from stub attendees, covering the viewer's own
 * entry and a partner's entry.
 */
package app.pribedor.v2.presentation.calendar.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Help
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.RemoveCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.pribedor.network.api.model.CalendarEventAttendee
import app.pribedor.network.api.model.CalendarEventUserResponseStatus
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.darkGreen
import app.pribedor.v2.app.theme.darkerGray
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.app.theme.red
import app.pribedor.v2.presentation.ext.text
import app.pribedor.v2.presentation.previewstubs.CalendarEventStubs

import java.util.UUID

@Composable
fun InviteeEntry(
    invitee: CalendarEventAttendee,
    userId: UUID,
    partnerId: UUID?,
    partnerName: String?,
    modifier: Modifier = Modifier,
) {
    // Arrangement.End together with TextAlign.End keeps the label and icon flush right when the
    // modifier sets a width wider than the content, as the 120.dp preview rows do.
    Row(
        modifier = modifier.background(if (pribedorDarkMode.not()) Color.White else darkerGray),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.End,
    ) {
        Text(
            text = invitee.text(userId, partnerId, partnerName),
            modifier = Modifier.padding(end = 4.dp),
            color = if (pribedorDarkMode.not()) grey else Color.White,
            textAlign = TextAlign.End,
        )
        // contentDescription is null, so the response status is conveyed only visually, by the
        // icon's shape and tint.
        Icon(
            imageVector = icon(invitee.userResponseStatus),
            contentDescription = null,
            modifier = Modifier,
            tint = tint(invitee.userResponseStatus, pribedorDarkMode),
        )
    }
}

/**
 * The when is exhaustive over the enum, so any new status fails to compile until both tint and
 * icon map it. CONFIRMED and NOT_REQUIRED share green, and PENDING and TENTATIVELY_CONFIRMED share
 * the neutral color: white in dark mode, grey otherwise. Dark mode is passed in as an argument
 * rather than read here.
 */
private fun tint(status: CalendarEventUserResponseStatus, isDarkMode: Boolean): Color {
    return when (status) {
        CalendarEventUserResponseStatus.CONFIRMED -> darkGreen
        CalendarEventUserResponseStatus.PENDING -> if (isDarkMode) Color.White else grey
        CalendarEventUserResponseStatus.DECLINED -> red
        CalendarEventUserResponseStatus.TENTATIVELY_CONFIRMED -> if (isDarkMode) Color.White else grey
        CalendarEventUserResponseStatus.NOT_REQUIRED -> darkGreen
    }
}

/**
 * Maps statuses to the same pairs as tint: a check for CONFIRMED and NOT_REQUIRED, help for
 * PENDING and TENTATIVELY_CONFIRMED, and remove for DECLINED, so each pair looks identical on
 * screen.
 */
@Composable
private fun icon(status: CalendarEventUserResponseStatus): ImageVector {
    return when (status) {
        CalendarEventUserResponseStatus.CONFIRMED -> Icons.Rounded.CheckCircle
        CalendarEventUserResponseStatus.PENDING -> Icons.AutoMirrored.Rounded.Help
        CalendarEventUserResponseStatus.DECLINED -> Icons.Rounded.RemoveCircle
        CalendarEventUserResponseStatus.TENTATIVELY_CONFIRMED -> Icons.AutoMirrored.Rounded.Help
        CalendarEventUserResponseStatus.NOT_REQUIRED -> Icons.Rounded.CheckCircle
    }
}

@Preview
@Composable
fun PreviewInviteeEntry() {
    // The preview needs at least three stub attendees, and the first three must have a non-null
    // userId; otherwise the indexing or the !! throws.
    val attendees = CalendarEventStubs.soulBar.eventAttendees

    PribedorTheme {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            InviteeEntry(
                invitee = attendees[0],
                userId = attendees[0].userId!!,
                partnerId = null,
                partnerName = null,
                modifier = Modifier.width(120.dp),
            )
            InviteeEntry(
                invitee = attendees[1],
                userId = attendees[1].userId!!,
                partnerId = null,
                partnerName = null,
                modifier = Modifier.width(120.dp),
            )
            // A random viewer id combined with this attendee's id as partnerId exercises the
            // partner case, with partnerName left null.
            InviteeEntry(
                invitee = attendees[2],
                userId = UUID.randomUUID(),
                partnerId = attendees[2].userId!!,
                partnerName = null,
                modifier = Modifier.width(120.dp),
            )
        }
    }
}
