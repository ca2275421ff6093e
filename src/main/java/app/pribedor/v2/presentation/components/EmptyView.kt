/*
 * Shows a single fixed, unstyled line of text for empty results.
 */
package app.pribedor.v2.presentation.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun EmptyView() {
    Text("No results found")
}
