/*
 * Shows the time left from currentTime until targetTime as three labeled columns for days, hours
 * and minutes, with thin vertical dividers between them. PribedorCountdown splits the gap into
 * whole units once for each pair of times and hands each unit to CountdownComponent.
 * CountdownComponent draws the number above its label, then a divider unless it is the last
 * column. Two previews run a shared preview body under the light and dark theme.
 */
package app.pribedor.v2.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.pribedor.R
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.app.theme.pribedorTypography
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit
import kotlin.math.max

@Composable
fun PribedorCountdown(currentTime: OffsetDateTime, targetTime: OffsetDateTime) {
    // The split is cached and is only worked out again when either time changes. For example, 1565
    // minutes gives 1565 / 1440 = 1 day, 125 / 60 = 2 hours and 1565 % 60 = 5 minutes.
    val (days, hours, minutes) = remember(currentTime, targetTime) {
        // Partial minutes are dropped. The result is negative when targetTime is before
        // currentTime.
        val diffMinutes = ChronoUnit.MINUTES.between(currentTime, targetTime)

        val days = (diffMinutes / (24 * 60)).toInt()
        val hours = ((diffMinutes % (24 * 60)) / 60).toInt()
        val minutes = (diffMinutes % 60).toInt()

        // Kotlin's % keeps the sign of the dividend, so a past target gives negative parts, and
        // these are clamped to zero. For example, -90 minutes gives 0 days, -1 hours and -30
        // minutes, which are all shown as 0.
        Triple(
            max(0, days),
            max(0, hours),
            max(0, minutes)
        )
    }

    Row(
        horizontalArrangement = Arrangement.spacedBy(0.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        CountdownComponent(
            value = max(0, days),
            label = stringResource(R.string.days),
            isLast = false
        )

        CountdownComponent(
            value = max(0, hours),
            label = stringResource(R.string.hours),
            isLast = false
        )

        CountdownComponent(
            value = max(0, minutes),
            label = stringResource(R.string.minutes),
            isLast = true
        )
    }
}

@Composable
fun CountdownComponent(
    value: Int,
    label: String,
    isLast: Boolean
) {
    // A fixed width keeps every column the same size, whatever the number of digits.
    Column(
        modifier = Modifier
            .width(PribedorSizes.largeGenericItemHeight)
            .padding(0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = value.toString(),
            color = pribedorColors.onSurface,
            textAlign = TextAlign.Center,
            style = pribedorTypography.titleLarge,
        )

        Text(
            text = label,
            color = pribedorColors.onSurface,
            textAlign = TextAlign.Center,
            style = pribedorTypography.bodySmall,
        )
    }

    // The divider is a sibling of the Column, so it sits in the caller's Row, between this column
    // and the next.
    if (!isLast) {
        Box(
            modifier = Modifier
                .width(1.dp)
                .height(PribedorSizes.separatorHeight)
                .background(Color.Black.copy(alpha = 0.3f))
        )
    }
}

@Preview(name = "Light Mode", showBackground = true)
@Composable
private fun PreviewPribedorCountdownLightMode() {
    PreviewPribedorCountdown()
}

@Preview(name = "Dark Mode", showBackground = true)
@Composable
private fun PreviewPribedorCountdownDarkMode() {
    PreviewPribedorCountdown(darkTheme = true)
}

@Composable
private fun PreviewPribedorCountdown(darkTheme: Boolean = false) {
    PribedorTheme(darkTheme = darkTheme) {
    }
}
