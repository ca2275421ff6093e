/*
 * Draws the response controls for a calendar event: a full-width column with an optional divider
 * above a row of two equal-width buttons. The nullable response status drives the whole look. When
 * it is null, both buttons show placeholders. CONFIRMED or DECLINED fills the matching button with
 * selectedColor and switches its label to the past tense, and any other value leaves both buttons
 * transparent. Clicks go straight to the caller's callbacks, so the status only changes when the
 * caller passes a new value.
 */
package app.pribedor.v2.presentation.calendar.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.RemoveCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.pribedor.R
import app.pribedor.network.api.model.CalendarEventUserResponseStatus
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorShapes
import app.pribedor.v2.app.theme.darkGreen
import app.pribedor.v2.app.theme.darkerGray
import app.pribedor.v2.presentation.components.PribedorButton
import app.pribedor.v2.presentation.components.PribedorDivider
import app.pribedor.v2.presentation.ext.placeholder

// Accept and decline buttons; the chosen response is highlighted with selectedColor,
// and both buttons show a placeholder while the response status is unknown.
@Composable
fun RespondButtons(
    modifier: Modifier = Modifier,
    userResponseStatus: CalendarEventUserResponseStatus?,
    showDivider: Boolean = true,
    selectedColor: Color = if (pribedorDarkMode) darkerGray else Color.White,
    onAccept: () -> Unit,
    onDecline: () -> Unit,
) {
    // fillMaxWidth is added after the caller's modifier, so the column always takes the full width
    // it is given.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (showDivider) {
            PribedorDivider(thickness = 0.dp)
        }
        // The 8.dp top padding separates the buttons from the divider or from whatever sits above
        // them, and spacedBy puts 16.dp between the two buttons.
        Row(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both flags compare the same value, so at most one is true. Both are false when the
            // status is null or any status other than these two, and then neither button is
            // highlighted.
            val accepted = userResponseStatus == CalendarEventUserResponseStatus.CONFIRMED
            val declined = userResponseStatus == CalendarEventUserResponseStatus.DECLINED
            // Because both buttons use weight(1f), they split the width left after the gap: a
            // 360.dp row gives each button 172.dp.
            PribedorButton(
                onClick = onAccept,
                containerColor = if (accepted) selectedColor else Color.Transparent,
                shape = pribedorShapes.medium,
                contentPadding = PaddingValues(8.dp),
                modifier = Modifier
                    .weight(1f)
                    .placeholder(visible = userResponseStatus == null, shape = RoundedCornerShape(8.dp))
            ) {
                Icon(Icons.Rounded.CheckCircle, contentDescription = null, modifier = Modifier, tint = darkGreen)
                // The text color follows dark mode, not selectedColor, and maxLines = 1 keeps the
                // label on a single line.
                Text(stringResource(if (accepted) R.string.accepted else R.string.accept), color = if (pribedorDarkMode) Color.White else Color.Black, maxLines = 1)
            }
            PribedorButton(
                onClick = onDecline,
                containerColor = if (declined) selectedColor else Color.Transparent,
                shape = pribedorShapes.medium,
                contentPadding = PaddingValues(8.dp),
                modifier = Modifier
                    .weight(1f)
                    .placeholder(visible = userResponseStatus == null, shape = RoundedCornerShape(8.dp))
            ) {
                Icon(Icons.Rounded.RemoveCircle, contentDescription = null, modifier = Modifier, tint = pribedorColors.error)
                // The label reads "declined" only for DECLINED and otherwise "decline", including
                // while the placeholder is showing.
                Text(stringResource(if (declined) R.string.declined else R.string.decline), color = if (pribedorDarkMode) Color.White else Color.Black, maxLines = 1)
            }
        }
    }
}
