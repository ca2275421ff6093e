/*
 * Draws a round, tappable checkbox in Compose. It can also be wrapped with an optional label
 * through PribedorInputField. The labelled variant hands its colors and size straight to the plain
 * checkbox. Neither function holds state: a tap reports the flipped value through onCheckedChange,
 * and the caller must pass back the new checked value before the drawing changes.
 */
package app.pribedor.v2.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.creme
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.app.theme.pink

/**
 * iconModifier becomes the checkbox's modifier. The unchecked default here is creme, not
 * pribedorColors.primary.
 */
@Composable
fun PribedorCheckboxInput(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier,
    label: String? = null,
    checkedColor: Color = pink,
    checkmarkColor: Color = Color.White,
    uncheckedColor: Color = creme,
    size: Dp = 24.dp
) = PribedorInputField(label = label, modifier = modifier) {
    PribedorCheckbox(
        checked = checked,
        modifier = iconModifier,
        onCheckedChange = onCheckedChange,
        checkedColor = checkedColor,
        checkmarkColor = checkmarkColor,
        uncheckedColor = uncheckedColor,
        size = size
    )
}

/**
 * Draws a ring by filling the whole circle with checkedColor, insetting by size/8 and filling the
 * inner circle. For example, 24.dp gives a 3.dp ring around an 18.dp centre. The caller's modifier
 * goes to the check icon, not to this Box.
 */
@Composable
fun PribedorCheckbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    checkedColor: Color = pink,
    checkmarkColor: Color = Color.White,
    uncheckedColor: Color = pribedorColors.primary,
    size: Dp = 24.dp,
) = Box(
    modifier = Modifier
        .clip(CircleShape)
        .size(size)
        .background(checkedColor)
        .padding(size / 8f)
        .clip(CircleShape)
        .background(if (checked) checkedColor else uncheckedColor)
        .clickable {
            // Only reports the inverted value; nothing redraws until the caller supplies the new
            // checked state.
            onCheckedChange(!checked)
        },
    contentAlignment = Alignment.Center
) {
    // When unchecked, no icon is drawn, leaving only the uncheckedColor centre inside the
    // checkedColor ring.
    if (checked)
        Icon(
            imageVector = Icons.Default.Check,
            contentDescription = "",
            modifier = modifier.size(size),
            tint = checkmarkColor
        )
}

@Preview
@Composable
private fun PreviewPribedorCheckbox() = PribedorTheme {

}
