/*
 * Lays out a home-screen text section as a Compose column that shows the body string in the
 * theme's large body style, fixed black, 12 dp below the top of its slot. The caller's modifier
 * sizes and pads the outer column, and a full-width inner column holds the text. A preview renders
 * it inside the app theme.
 */
package app.pribedor.v2.presentation.home.section

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.pribedor.network.api.model.NavigationButton
import app.pribedor.network.api.model.NavigationButtonType
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorTypography

/**
 * Only the body string is drawn. The modifier goes on the outer column, so padding passed in, such
 * as the preview's 12 dp, wraps the whole section.
 */
@Composable
fun TextSection(
    title: String,
    body: String,
    viewMoreButton: NavigationButton?,
    modifier: Modifier = Modifier,
    headerTextStyle: TextStyle = pribedorTypography.displayMedium,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Filling the width lets the body wrap against the full width the outer column gets, not
        // the text's own width.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The colour is fixed black whatever the theme, and the 12 dp top padding sits inside
            // the section's own padding.
            Text(
                text = body,
                modifier = Modifier.padding(top = 12.dp),
                color = Color.Black,
                style = pribedorTypography.bodyLarge,
            )
        }
    }
}

@Composable
@Preview
private fun PreviewTextSection() {
    PribedorTheme {
        // Sample values with a browser-type button, wrapped in the theme so the typography
        // resolves.
        TextSection(
            title = "Header",
            body = "Body example",
            modifier = Modifier.padding(12.dp),
            viewMoreButton = NavigationButton(
                type = NavigationButtonType.OPEN_BROWSER,
                navigateToUrl = "https://site.example",
                text = "Learn more about us"
            )
        )
    }
}
