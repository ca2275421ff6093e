/*
 * Draws two strings as one Text, each in its own colour. Size, weight and alignment apply to both
 * parts.
 */
package app.pribedor.v2.presentation.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit

/**
 * [text1] in [newColor1] followed by [text2] in [newColor2], as one text.
 */
@Composable
fun MultiStyleText(
    text1: String,
    newColor1: Color,
    text2: String,
    newColor2: Color,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
) {
    Text(
        text = buildAnnotatedString {
            withStyle(SpanStyle(color = newColor1)) { append(text1) }
            // The joining space is unstyled and takes the Text's default colour. With text1 Hello
            // and text2 world the result is Hello world, and an empty text2 still leaves a
            // trailing space.
            append(" ")
            withStyle(SpanStyle(color = newColor2)) { append(text2) }
        },
        modifier = modifier,
        fontSize = fontSize,
        fontWeight = fontWeight,
        textAlign = textAlign,
    )
}
