/*
 * Renders the field as plain Text styled like an input, so all editing happens in whatever onClick
 * opens.
 */
package app.pribedor.v2.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color

import app.pribedor.v2.app.theme.backgroundGrey
import app.pribedor.v2.app.theme.darkerGray
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorShapes
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.presentation.ext.clickableSingle

/**
 * A read-only value in a grey rounded box that reacts to taps, as used by the date and time
 * pickers.
 */
@Composable
fun GreyInput(
    value: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters here. clip comes before background, so the fill and the ripple are
    // rounded. clickableSingle sits outside padding, so the padded area is tappable too. The grey
    // fill and the text colour switch together with dark mode.
    Text(
        text = value,
        modifier = modifier
            .clip(pribedorShapes.medium)
            .background(if (pribedorDarkMode) darkerGray else backgroundGrey)
            .clickableSingle(onClick = onClick)
            .padding(horizontal = PribedorSizes.smallPadding, vertical = PribedorSizes.extraSmallPadding),
        color = if (pribedorDarkMode) Color.White else Color.Black,
        style = pribedorTypography.bodyLarge,
    )
}
