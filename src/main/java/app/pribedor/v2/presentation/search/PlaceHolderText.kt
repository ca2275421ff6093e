/*
 * Renders a single text composable whose string comes from the search placeholder resource, styled
 * with the theme's bodyLarge typography.
 */
package app.pribedor.v2.presentation.search

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.pribedor.R
import app.pribedor.v2.app.theme.pribedorTypography

/**
 * The hint shown in the empty search bar.
 */
@Composable
fun PlaceHolderText() {
    Text(
        text = stringResource(R.string.search_placeholder),
        style = pribedorTypography.bodyLarge,
    )
}
