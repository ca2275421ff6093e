/*
 * Builds a full-size widget frame with a creme background by day and a black one at night, a
 * header row, and the caller's content below the header. The header places the logo, an optional
 * title and an optional date at the start. A weighted spacer then pushes the caller's buttons to
 * the right end. The width from LocalSize decides whether the buttons appear at all.
 */
package app.pribedor.v2.presentation.widget.components

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.LocalSize
import androidx.glance.appwidget.appWidgetBackground
import androidx.glance.background
import androidx.glance.color.ColorProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle

import app.pribedor.v2.app.theme.creme
import app.pribedor.v2.presentation.components.PribedorSizes

@Composable
fun PribedorWidget(
    showDate: Boolean = true,
    title: String = "",
    buttons: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    // Narrow widgets leave out the buttons next to the header
    val isNarrow = LocalSize.current.width < 200.dp

    // appWidgetBackground marks this box as the widget's background element. The padding comes
    // after the background, so the color still reaches the edges and only the contents are inset.
    Box(
        modifier = GlanceModifier
            .fillMaxSize()
            .appWidgetBackground()
            .background(
                ColorProvider(
                    day = creme,
                    night = Color.Black
                )
            ).padding(PribedorSizes.smallPadding),
    ) {
        Column(modifier = GlanceModifier.fillMaxSize()) {
            Row(
                modifier = GlanceModifier.fillMaxWidth().padding(PribedorSizes.extraSmallPadding),
                horizontalAlignment = Alignment.Start,
                verticalAlignment = Alignment.Top,

                ) {
                PribedorLogo()
                Spacer(modifier = GlanceModifier.width(PribedorSizes.smallPadding))

                // An empty title, which is the default, leaves out the text entirely instead of
                // drawing an empty text.
                if (title.isNotEmpty()) {
                    Text(
                        text = title,
                        style = TextStyle(
                            color = ColorProvider(
                                day = Color.Black,
                                night = Color.White
                            ), fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                        ),
                    )
                }

                // showDate defaults to true, so the date follows the title unless the caller turns
                // it off.
                if (showDate)
                    DateDisplay()

                // The weighted spacer takes all leftover width and pushes the buttons to the right
                // end of the header row.
                Spacer(GlanceModifier.defaultWeight())

                // Below 200 dp the buttons and their leading gap are both dropped, so the header
                // shows only the logo, title and date.
                if (!isNarrow) {
                    Spacer(modifier = GlanceModifier.width(PribedorSizes.smallPadding))

                    // The buttons sit in their own row so they are centered vertically against
                    // each other, while the outer header row stays top-aligned.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        buttons()
                    }
                }
            }

            // Content is composed below the header row, inside the same padded column.
            content()
        }
    }
}

/**
 * The two previews share the same 267 by 170 dp size and differ only in uiMode, which selects day
 * or night.
 */
@Preview(
    widthDp = 267, heightDp = 170, showBackground = true
)
@Preview(
    widthDp = 267, heightDp = 170, showBackground = true,
    uiMode = UI_MODE_NIGHT_YES
)
@Composable
fun PreviewPribedorWidget() {
    GlanceTheme { pribedorWidgetPreview() }
}
