/*
 * Draws a "current time" marker made of an 8dp filled circle followed by a 0.5dp line, both
 * centred vertically in one Row. Both parts are white when pribedorDarkMode is true and black
 * otherwise. The caller's modifier sizes and places the whole row.
 */
package app.pribedor.v2.presentation.calendar.day.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorDarkMode

@Composable
fun NowIndicator(modifier: Modifier = Modifier) {
    Row(verticalAlignment = Alignment.CenterVertically, modifier = modifier) {
        Box(
            modifier = Modifier
                .background(if (pribedorDarkMode) Color.White else Color.Black, CircleShape)
                .size(8.dp)
        )
        // Divider is given no width modifier, so it fills whatever row width is left after the
        // dot.
        Divider(thickness = 0.5.dp, color = if (pribedorDarkMode) Color.White else Color.Black)
    }
}

@Preview
@Composable
private fun PreviewNowIndicator() {
    PribedorTheme {
        NowIndicator()
    }
}
