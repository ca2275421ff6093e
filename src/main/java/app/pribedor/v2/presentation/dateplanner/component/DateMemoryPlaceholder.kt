/*
 * Draws a full-width, rounded card that holds one add-photo icon with a localized content
 * description. Two previews render it through a shared wrapper that applies PribedorTheme. The
 * only difference between them is the darkTheme flag they pass.
 */
package app.pribedor.v2.presentation.dateplanner.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AddAPhoto
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import app.pribedor.R
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.darkerGray
import app.pribedor.v2.presentation.components.PribedorSizes

/**
 * Container colour switches on pribedorDarkMode: darkerGray when set, otherwise white.
 */
@Composable
fun DateMemoryPlaceholder(modifier: Modifier = Modifier) = Card(
    modifier = modifier.fillMaxWidth(),
    shape = RoundedCornerShape(PribedorSizes.semiShape),
    colors = CardDefaults.cardColors(
        containerColor = if (pribedorDarkMode) darkerGray else Color.White,
    ),
) {
    Column {
        // The start and vertical paddings are chained separately and both apply, which insets the
        // icon from the card's left edge and from its top and bottom.
        TopBarIcon(
            icon = Icons.Rounded.AddAPhoto,
            contentDescription = stringResource(R.string.date_memory_add_photo),
            modifier = Modifier
                .padding(start = PribedorSizes.spacingMedium)
                .padding(vertical = PribedorSizes.spacingSmall),
        )
    }
}

/**
 * Passes darkTheme = false explicitly because the shared wrapper defaults to dark.
 */
@Preview
@Composable
private fun PreviewDateMemoryPlaceholderLightMode() {
    PreviewDateMemoryPlaceholder(darkTheme = false)
}

/**
 * Relies on the wrapper's default of true to render the dark variant.
 */
@Preview
@Composable
private fun PreviewDateMemoryPlaceholderDarkMode() {
    PreviewDateMemoryPlaceholder()
}

/**
 * Both previews go through this wrapper, so the placeholder is composed identically in each and
 * only the theme flag varies.
 */
@Composable
private fun PreviewDateMemoryPlaceholder(darkTheme: Boolean = true) = PribedorTheme(
    darkTheme = darkTheme,
) {
    // Called with its default Modifier, so only fillMaxWidth from inside the component sets its
    // width.
    DateMemoryPlaceholder()
}
