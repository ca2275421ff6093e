/*
 * Builds a tappable form row: a labelled PribedorInputField whose body shows caller content
 * aligned to the right, followed by a pink chevron. A tap goes through the modifier chain into
 * MultipleEventsCutter, which wraps the caller's onClick, so the click handler never calls onClick
 * directly. The preview wraps one instance in PribedorTheme with placeholder text.
 */
package app.pribedor.v2.presentation.components

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.sharp.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pink
import app.pribedor.v2.presentation.ext.MultipleEventsCutter
import app.pribedor.v2.presentation.ext.get

/**
 * The caller's modifier comes first in the chain, so fillMaxWidth and the click handling are
 * applied after whatever the caller sets.
 */
@Composable
fun PribedorChevronInputField(
    onClick: () -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(vertical = PribedorSizes.padding, horizontal = PribedorSizes.padding),
    content: @Composable () -> Unit
) {
    // Read once in the outer composable and captured by the composed block, so the click
    // indication matches the one in effect where the field is placed.
    val indication = LocalIndication.current
    PribedorInputField(
        modifier = modifier
            .fillMaxWidth()
            .composed {
                // Clicks pass through MultipleEventsCutter to filter repeated events
                val multipleEventsCutter = remember { MultipleEventsCutter.get() }
                // composed gives each use of this modifier its own remembered cutter and
                // interaction source, which plain modifier chaining could not do because remember
                // needs a composition.
                then(
                    Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = indication,
                        enabled = true,
                        onClickLabel = null,
                        role = null,
                        onClick = { multipleEventsCutter.processEvent { onClick() } }
                    )
                )
            },
        label = label,
        padding = padding,
    ) {
        // Arrangement.End packs the content column and the chevron against the right edge of the
        // row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.padding(end = 2.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                content()
            }
            // With contentDescription null, accessibility services treat the chevron as decorative
            // and do not announce it.
            Icon(
                modifier = Modifier.size(24.dp),
                imageVector = Icons.Sharp.ChevronRight,
                contentDescription = null,
                tint = pink
            )
        }
    }
}

@Preview
@Composable
private fun PreviewPribedorChevronInputField() {
    PribedorTheme {
        // Uses the default padding and a no-op click.
        PribedorChevronInputField(
            label = "Label",
            onClick = {},
            content = {
                Text(text = "Content")
            }
        )
    }
}
