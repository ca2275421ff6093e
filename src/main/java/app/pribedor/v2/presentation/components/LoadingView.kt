/*
 * Provides two loading states for screens: LoadingView shows a centered LoadingIndicator on the
 * theme's primary colour, handing its content to Delayed, while PlaceholderLoadingView stacks
 * three fixed-size placeholder rows from the top-left corner.
 */
package app.pribedor.v2.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.presentation.ext.placeholder
import app.pribedor.v2.presentation.framework.Delayed

/**
 * The caller's modifier comes first and the primary background is appended to it, so the caller
 * sets the size and the fill colour still applies; delayMillis goes to Delayed unchanged and
 * defaults to 0.
 */
@Composable
fun LoadingView(
    modifier: Modifier = Modifier,
    delayMillis: Long = 0
) {
    Delayed(
        delayMillis = delayMillis
    ) {
        Box(
            modifier = modifier.background(pribedorColors.primary),
            contentAlignment = Alignment.Center
        ) {
            LoadingIndicator()
        }
    }
}

/**
 * Takes no modifier, so it always fills all space its parent gives it.
 */
@Composable
fun PlaceholderLoadingView() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Three empty rows drawn as placeholders
        repeat(3) {
            // Each row is full width and 48dp tall with 24dp padding, and the placeholder flag is
            // hard-coded to true.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .padding(24.dp)
                    .placeholder(true, RoundedCornerShape(8.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
            }
        }
    }
}

/**
 * Renders LoadingView inside PribedorTheme so pribedorColors resolves, using the default delay of
 * 0.
 */
@Composable
@Preview
private fun PreviewLoadingView() = PribedorTheme {
    LoadingView()
}
