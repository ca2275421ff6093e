/*
 * Shows how long ago an OffsetDateTime was, as a grey label in days, hours or minutes, or as just
 * now, plus a themed preview of a moment one day back.
 */
package app.pribedor.v2.presentation.alerts.entry

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.pribedor.R
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.grey
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit

@Composable
fun OccurredAgoText(occurredAt: OffsetDateTime, modifier: Modifier = Modifier) {
    // These values are remembered without keys, so they are measured once when the label enters
    // composition and stay fixed across recompositions.
    val minutesDiff = remember { ChronoUnit.MINUTES.between(occurredAt, OffsetDateTime.now()) }
    val hoursDiff = remember { ChronoUnit.HOURS.between(occurredAt, OffsetDateTime.now()) }
    val daysDiff = remember { ChronoUnit.DAYS.between(occurredAt, OffsetDateTime.now()) }

    val occurredText =
        when {
            // Each unit must exceed 1, so a value of exactly 1 drops to the next smaller unit, and
            // future times give negative values that end at just_now.
            daysDiff > 1 -> stringResource(R.string.d_days_ago, daysDiff)
            hoursDiff > 1 -> stringResource(R.string.d_hours_ago, hoursDiff)
            minutesDiff > 1 -> stringResource(R.string.d_minutes_ago, minutesDiff)
            else -> stringResource(R.string.just_now)
        }

    Text(
        text = occurredText,
        modifier = modifier,
        color = grey,
    )
}

@Composable
fun OccurredAgoTextPreview() {
    PribedorTheme {
        // One day back gives daysDiff 1 and hoursDiff 24, so the label shows the hours string with
        // 24.
        OccurredAgoText(
            occurredAt = OffsetDateTime.now().minusDays(1),
        )
    }
}
