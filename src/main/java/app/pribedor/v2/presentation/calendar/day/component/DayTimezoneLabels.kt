/*
 * Renders a row with the display name and offset of the user's timezone and of the partner's
 * timezone, both in small light-grey text. The row appears only when both timezones are present
 * and their names differ. Otherwise the composable emits nothing, so no space is taken.
 */
package app.pribedor.v2.presentation.calendar.day.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.lightGrey
import app.pribedor.v2.data.model.timezone.TimezoneLocationData
import app.pribedor.v2.ext.displayNameWithOffset

@Composable
fun DayTimezoneLabels(
    userTimezone: TimezoneLocationData?,
    partnersTimezone: TimezoneLocationData?,
    modifier: Modifier = Modifier,
) {
    if (userTimezone != null && partnersTimezone != null) {
        // Equality is by timeZoneName alone, so two locations sharing a zone name count as the
        // same and hide the labels.
        if (userTimezone.timeZoneName != partnersTimezone.timeZoneName) {
            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = userTimezone.displayNameWithOffset(),
                    color = lightGrey,
                    style = pribedorTypography.labelSmall
                )

                Text(
                    text = partnersTimezone.displayNameWithOffset(),
                    color = lightGrey,
                    style = pribedorTypography.labelSmall
                )
            }
        }
    }
}
