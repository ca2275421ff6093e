/*
 * Draws a full-width banner card: a cropped cover image fills a rounded box, with a white
 * headline, a description and a pink button stacked over it. Pressing the button passes today's
 * date to the caller's callback. Two previews render the same card in light and dark theme through
 * one shared helper that passes a no-op callback.
 */
package app.pribedor.v2.presentation.dateplanner.component

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import app.pribedor.R
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.pink
import app.pribedor.v2.presentation.components.PribedorSizes

import java.time.LocalDate

/**
 * Holds no state of its own, so the caller decides what a press does with the date it receives.
 */
@Composable
fun PlanRegularTimeSection(
    modifier: Modifier = Modifier,
    onPlanClick: (LocalDate) -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = PribedorSizes.padding),
    ) {
        // heightIn sets only a minimum, so the box grows past the banner size when the text wraps
        // onto more lines. The clip is applied before the children are drawn, which rounds the
        // image corners as well.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = PribedorSizes.bannerSize)
                .clip(RoundedCornerShape(PribedorSizes.largeShape)),
            contentAlignment = Alignment.Center,
        ) {
            // Drawn first in the Box, so the text column that follows sits on top of it. Crop
            // fills the box and cuts off any overflow, and the null description marks the image as
            // decorative.
            Image(
                painter = painterResource(R.drawable.date_memory_cover),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(PribedorSizes.padding),
                verticalArrangement = Arrangement.spacedBy(PribedorSizes.smallPadding),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(R.string.plan_regular_time_together),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = pribedorTypography.headlineLarge.copy(
                        fontWeight = FontWeight.Bold,
                    ),
                )
                // An alpha of 0.9 makes the description slightly dimmer than the full-white
                // headline above it.
                Text(
                    text = stringResource(R.string.plan_regular_time_description),
                    modifier = Modifier.padding(top = PribedorSizes.smallPadding),
                    color = Color.White.copy(alpha = 0.9f),
                    textAlign = TextAlign.Center,
                    style = pribedorTypography.bodyMedium,
                )
                // Keyed on onPlanClick, so the same lambda is kept across recompositions until the
                // caller supplies a new callback. LocalDate.now() runs inside the lambda, so the
                // date is taken when the button is pressed, not when the card is composed, using
                // the system default time zone.
                val onClick = remember(onPlanClick) {
                    { onPlanClick(LocalDate.now()) }
                }
                Button(
                    onClick = onClick,
                    modifier = Modifier.padding(top = PribedorSizes.padding),
                    shape = RoundedCornerShape(PribedorSizes.largerShape),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = pink,
                        contentColor = Color.White,
                    ),
                ) {
                    Text(
                        text = stringResource(R.string.upcoming_feature),
                        fontWeight = FontWeight.Black,
                        style = pribedorTypography.titleSmall,
                    )
                }
            }
        }
    }
}

@Composable
@Preview
private fun PreviewPlanRegularTimeSectionLightMode() {
    PreviewPlanRegularTimeSection(darkTheme = false)
}

/**
 * The night flag is combined with the normal UI type, and darkTheme is also passed explicitly to
 * the theme.
 */
@Composable
@Preview(
    uiMode = Configuration.UI_MODE_NIGHT_YES or Configuration.UI_MODE_TYPE_NORMAL,
)
private fun PreviewPlanRegularTimeSectionDark() {
    PreviewPlanRegularTimeSection(darkTheme = true)
}

/**
 * Both previews share this helper, and darkTheme defaults to false.
 */
@Composable
private fun PreviewPlanRegularTimeSection(
    darkTheme: Boolean = false,
) {
    // Wrapping the section in the theme lets its typography and colours resolve the same way they
    // do in the app.
    PribedorTheme(darkTheme = darkTheme) {
        PlanRegularTimeSection(
            onPlanClick = {},
        )
    }
}
