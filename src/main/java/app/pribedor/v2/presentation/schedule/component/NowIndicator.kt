/*
 * Renders a horizontal marker made of a filled circle and a thin full-width line, both placed in
 * one outer Box and colored from the pribedorDarkMode flag, plus a preview that shows it in light
 * and dark settings.
 */
package app.pribedor.v2.presentation.schedule.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.presentation.components.PribedorSizes

/**
 * Draws a dot and a full-width line, both white when pribedorDarkMode is set and black otherwise, so
 * they always match.
 */
@Composable
fun NowIndicator() {
    // The outer Box is as tall as the circle and uses CenterStart, so the thinner line sits
    // vertically centred on the circle and both start at the left edge; the line is declared
    // second, so it draws over the circle.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(PribedorSizes.nowIndicatorSize),
        contentAlignment = Alignment.CenterStart,
    ) {
        // Circle
        Box(
            modifier =
                Modifier
                    .size(PribedorSizes.nowIndicatorSize)
                    .clip(CircleShape)
                    .background(if (pribedorDarkMode) Color.White else Color.Black)
                    .offset(
                        x = -PribedorSizes.nowIndicatorSize / 2,
                        y = 0.dp,
                    ),
            contentAlignment = Alignment.TopStart,
        ) {
        }
        // Line
        Box(
            modifier =
                Modifier
                    .background(if (pribedorDarkMode) Color.White else Color.Black)
                    .height(PribedorSizes.lineSize)
                    .fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
        }
    }
}

/**
 * Shows NowIndicator in both light and dark preview configurations; its colors come only from
 * pribedorDarkMode.
 */
@PreviewLightDark
@Composable
fun PreviewNowIndicator() {
    NowIndicator()
}
