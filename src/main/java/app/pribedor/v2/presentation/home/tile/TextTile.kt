/*
 * Shows a string in a Compose column, sized to the screen width less padding on both sides, with
 * an optional placeholder treatment while content is loading.
 */
package app.pribedor.v2.presentation.home.tile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.ext.placeholder

@Composable
fun TextTile(
    text: String,
    placeholders: Boolean,
) {
    // Screen width minus the padding on both sides
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // This width is fixed in dp instead of filling the parent, so the text wraps at this width
    // whatever the parent's size is.
    val widthModifier = screenWidth - PribedorSizes.padding - PribedorSizes.padding

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The placeholders flag goes to the placeholder modifier with an 8dp rounded shape, and
        // any text beyond five lines is cut off.
        Text(
            text = text,
            modifier = Modifier
                .width(widthModifier)
                .placeholder(placeholders, RoundedCornerShape(8.dp)),
            maxLines = 5,
        )
    }
}
