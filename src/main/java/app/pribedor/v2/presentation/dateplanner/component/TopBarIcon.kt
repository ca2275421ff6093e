package app.pribedor.v2.presentation.dateplanner.component

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.pribedor.v2.app.theme.pribedorDarkMode

/** An icon in the top row of a card, white in dark mode and black otherwise. */
@Composable
fun TopBarIcon(
    icon: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
) {
    Icon(
        imageVector = icon,
        contentDescription = contentDescription,
        modifier = modifier,
        tint = if (pribedorDarkMode) Color.White else Color.Black,
    )
}
