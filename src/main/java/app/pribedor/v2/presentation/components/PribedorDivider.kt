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
    horizontalPadding: Dp = 12.dp,
    color: Color = shimmerGrey,
) {
    // The padding is chained after the caller's modifier, so the line is inset inside whatever
    // width the caller sets; thickness stays fixed at half a dp.
    Divider(
        modifier = modifier.padding(horizontal = horizontalPadding),
        thickness = 0.5.dp,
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
