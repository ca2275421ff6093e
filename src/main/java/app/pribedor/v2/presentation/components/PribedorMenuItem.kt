/*
 * Draws a tappable menu row with a text label on the left and a pink chevron on the right, inside
 * a rounded, shadowed container. The modifier chain applies placeholder styling, then the
 * container look, then padding, and then a click handler built inside composed, so the remembered
 * helper and interaction source belong to each place the modifier is used. Each tap goes through
 * the MultipleEventsCutter instance before it reaches onClick, and taps do nothing while
 * placeholders is true. A preview shows one row on the theme background.
 */
package app.pribedor.v2.presentation.components

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pink
import app.pribedor.v2.app.theme.shadow
import app.pribedor.v2.presentation.ext.MultipleEventsCutter
import app.pribedor.v2.presentation.ext.pribedorRoundedContainer
import app.pribedor.v2.presentation.ext.get
import app.pribedor.v2.presentation.ext.placeholder

@Composable
fun PribedorMenuItem(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    placeholders: Boolean = false,
    shadowColor: Color = shadow
) {
    // The placeholder gets this 8 dp shape, while the container call sets its own look from
    // shadowColor and the dark-mode flag.
    val shape = RoundedCornerShape(8.dp)
    // The indication is read here in composable scope and captured by the composed lambda, so the
    // click ripple follows the current theme.
    val indication = LocalIndication.current
    Row(
        modifier = modifier
            .placeholder(placeholders, shape)
            .pribedorRoundedContainer(shadowColor = shadowColor, darkMode = pribedorDarkMode)
            .padding(PribedorSizes.smallPadding)
            .composed {
                // Debounced click that is ignored while placeholders are shown
                val multipleEventsCutter = remember { MultipleEventsCutter.get() }
                // The clickable is appended after the modifiers built so far. The placeholders
                // value captured in this composition is checked inside the tap lambda, so a row
                // drawn with placeholders set to true ignores taps.
                then(
                    Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = indication,
                        enabled = true,
                        onClickLabel = null,
                        role = null
                    ) { multipleEventsCutter.processEvent { if (!placeholders) onClick.invoke() } }
                )
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = text)
        // With SpaceBetween the chevron sits at the far end from the text. Its null
        // contentDescription leaves only the text for accessibility.
        Icon(
            imageVector = Icons.Default.ChevronRight,
            contentDescription = null,
            modifier = Modifier.size(PribedorSizes.iconSize),
            tint = pink
        )
    }
}

@Preview
@Composable
private fun PreviewPribedorMenuItem() {
    PribedorTheme {
        Column(
            modifier = Modifier.background(MaterialTheme.colorScheme.background)
        ) {
            // The preview passes an empty onClick, so tapping the row there does nothing.
            PribedorMenuItem(
                text = "Client version: 12",
                onClick = { }
            )
        }
    }
}
