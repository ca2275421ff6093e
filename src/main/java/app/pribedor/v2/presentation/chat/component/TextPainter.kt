package app.pribedor.v2.presentation.chat.component

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified

/**
 * Paints text, usually a user's initial, in white and centred on a circle of the given colour,
 * like the initial badges. size is the intrinsic size; without a fontSize the text is half as
 * high as the area drawn.
 */
class TextPainter(
    private val color: Color,
    private val size: Size,
    private val textMeasurer: TextMeasurer,
    private val text: String,
    private val fontSize: TextUnit = TextUnit.Unspecified,
) : Painter() {

    override val intrinsicSize: Size
        get() = size

    override fun DrawScope.onDraw() {
        drawCircle(color)
        val layout = textMeasurer.measure(
            text = text,
            style = TextStyle(
                color = Color.White,
                fontWeight = FontWeight.Bold,
                fontSize = if (fontSize.isSpecified) fontSize else (this.size.minDimension / 2).toSp(),
            ),
        )
        drawText(
            textLayoutResult = layout,
            topLeft = Offset(
                (this.size.width - layout.size.width) / 2f,
                (this.size.height - layout.size.height) / 2f,
            ),
        )
    }
}
