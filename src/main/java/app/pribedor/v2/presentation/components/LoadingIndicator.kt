/*
 * Wraps the Material circular progress indicator so spinners built with it share the app's pink.
 */
package app.pribedor.v2.presentation.components

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.pribedor.v2.app.theme.pink

@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) {
    CircularProgressIndicator(
        modifier = modifier,
        color = pink,
    )
}
