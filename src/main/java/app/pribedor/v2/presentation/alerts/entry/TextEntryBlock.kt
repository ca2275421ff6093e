/*
 * Renders one notification entry as a row with an optional icon badge, the entry text, a relative
 * timestamp below it and an optional outlined button on the right. A single flag, placeholders,
 * switches the whole block into a loading look. In that mode the icon is left out, the timestamp's
 * indent shrinks to match, each text and the button get the placeholder modifier, and the button
 * is disabled. A preview shows a sample entry with an image icon and no button.
 */
package app.pribedor.v2.presentation.alerts.entry

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.pribedor.network.api.model.UserNotificationEntry
import app.pribedor.network.api.model.UserNotificationEntryIconType
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.presentation.components.PribedorOutlinedButton
import app.pribedor.v2.presentation.components.badge.IconBadge
import app.pribedor.v2.presentation.components.badge.IconBadgeType
import app.pribedor.v2.presentation.ext.placeholder

import java.time.OffsetDateTime
import java.util.UUID

/**
 * Keeps no state of its own: all content comes from entry, and button taps are passed straight to
 * onButtonClick.
 */
@Composable
fun TextEntryBlock(
    entry: UserNotificationEntry,
    onButtonClick: () -> Unit,
    placeholders: Boolean,
) {
    // Used both as the badge size and in the timestamp's start padding, so the two must change
    // together to stay aligned.
    val iconSize = 24.dp
    val spacing = 8.dp
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // The weight lets the text column take all width the button leaves, so long text
                // wraps instead of pushing the button off the row.
                Column(modifier = Modifier.weight(1f)) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // With placeholders on, the badge is not composed at all, which is why the
                        // timestamp indent below drops the icon width.
                        if (!placeholders) {
                            // The badge type is looked up by the enum constant's name, so every
                            // entry icon type needs a same-named IconBadgeType constant, or
                            // valueOf throws IllegalArgumentException.
                            IconBadge(
                                modifier = Modifier,
                                type = IconBadgeType.valueOf(entry.iconType.name),
                                imageUrl = entry.iconImageUrl,
                                size = iconSize,
                                fontSize = 18.sp,
                            )
                        }
                        // A null text becomes an empty string, so the row still lays out.
                        Text(
                            text = entry.text ?: "",
                            modifier = Modifier
                                .padding(start = spacing)
                                .placeholder(placeholders, RoundedCornerShape(8.dp))
                        )
                    }
                    // Lines up with the text above, past the icon when it is shown
                    OccurredAgoText(
                        occurredAt = entry.createdAt,
                        modifier = Modifier.padding(
                            start = spacing + if (placeholders) 0.dp else iconSize + 2.dp,
                            top = 2.dp
                        ).placeholder(placeholders, RoundedCornerShape(8.dp))
                    )
                }
                // The button column appears only when the entry carries a button, and then its
                // text also falls back to empty when null.
                if (entry.button != null) {
                    Column {
                        // Disabled while placeholders is on, so taps on the loading shape never
                        // reach onButtonClick.
                        PribedorOutlinedButton(
                            modifier = Modifier
                                .padding(start = 8.dp)
                                .placeholder(placeholders, RoundedCornerShape(8.dp)),
                            onClick = onButtonClick,
                            enabled = !placeholders,
                        ) {
                            Text(
                                text = entry.button.text ?: "",
                                color = Color.Black
                            )
                        }
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun TextEntryBlockPreview() {
    PribedorTheme {
        // Random ids and a null button, so the preview shows only the icon, text and timestamp
        // path.
        TextEntryBlock(
            entry = UserNotificationEntry(
                userId = UUID.randomUUID(),
                read = false,
                notificationEntryId = UUID.randomUUID(),
                text = "Alex has followed you!",
                createdAt = OffsetDateTime.parse("2024-10-14T07:20:45.92Z"),
                updatedAt = OffsetDateTime.parse("2024-10-14T07:20:45.92Z"),
                iconImageUrl = "https://icons.example/images/icons/4.3/person.crop.circle.fill.badge.plus-1.svg",
                iconType = UserNotificationEntryIconType.IMAGE,
                button = null,
            ),
            onButtonClick = {},
            placeholders = false,
        )
    }
}
