/*
 * Wraps any composable content in a rounded panel whose fill is darkerGray in dark mode and white
 * otherwise, stacking the children top-to-start in a full-width column inside a padded row. The
 * preview shows it with a description over a text area.
 */
package app.pribedor.v2.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorShapes
import app.pribedor.v2.app.theme.darkerGray

/**
 * Default padding is horizontal only, with zero vertical, so the content's own height sets the
 * panel height.
 */
@Composable
fun PribedorInputGroup(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = PribedorSizes.padding, vertical = 0.dp),
    content: @Composable () -> Unit,
) {
    // The caller's modifier comes first, so its size or offset applies before the clip, background
    // and padding; padding comes last, so the tint also covers the padded area.
    Row(
        modifier = Modifier
            .then(modifier)
            .clip(pribedorShapes.medium)
            .background(if (pribedorDarkMode) darkerGray else Color.White)
            .padding(contentPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // fillMaxWidth makes this column take the row's full inner width, so SpaceBetween has no
        // spare space to share out.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            content()
        }
    }
}

@Preview(showBackground = false)
@Composable
private fun PreviewPribedorInputGroup() {
    PribedorTheme {
        // The preview overrides the default padding with 8dp horizontal and 2dp vertical.
        PribedorInputGroup(
            modifier = Modifier,
            contentPadding = PaddingValues(horizontal = 8.dp, vertical = 2.dp),
            content = {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(2.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    PribedorTextDescription("Description")
                    PribedorTextArea(
                        value = "text",
                        onValueChange = {}
                    )
                }
            }
        )
    }
}
