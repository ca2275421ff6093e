package app.pribedor.v2.presentation.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.shimmerGrey

@Composable
fun PribedorDivider(
    modifier: Modifier = Modifier,
    padding: Dp = 12.dp,
    color: Color = shimmerGrey,
    thickness: Dp = 0.5.dp,
) {
    // The padding is chained after the caller's modifier, so the line is inset inside whatever
    // width the caller sets.
    Divider(
        modifier = modifier.padding(horizontal = padding),
        thickness = thickness,
        color = color
    )
}

@Preview
@Composable
private fun PreviewPribedorDivider() {
    PribedorTheme {
        PribedorDivider()
    }
}
