/*
 * Draws a section header row with a title at the start and an optional tappable action label at
 * the end, pushed apart by SpaceBetween. While content loads, the title can be covered by a
 * rounded placeholder, and the previews show the light, dark, no-action and placeholder states.
 */
package app.pribedor.v2.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.pribedor.R
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.pink
import app.pribedor.v2.presentation.ext.placeholder

@Composable
fun PribedorSection(
    title: String,
    modifier: Modifier = Modifier.padding(horizontal = PribedorSizes.padding),
    actionText: String = stringResource(R.string.see_all),
    showAction: Boolean = true,
    placeholders: Boolean = false,
    onActionClick: () -> Unit = {}
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            style = pribedorTypography.displaySmall,
            color = pribedorColors.onBackground,
            modifier = Modifier.placeholder(visible = placeholders, shape = RoundedCornerShape(8.dp))
        )

        // With the action hidden, the title sits alone at the start of the row.
        if (showAction) {
            PribedorTextButton(
                text = actionText,
                textStyle = pribedorTypography.bodyLarge.copy(textDecoration = TextDecoration.None),
                textColor = pink,
                onClick = { onActionClick() }
            )
        }
    }
}

@Preview
@Composable
private fun PreviewPribedorSectionLightMode() {
    PribedorTheme(darkTheme = false) {
        PribedorSection(title = "Favoriten")
    }
}

@Preview
@Composable
private fun PreviewPribedorSectionDarkMode() {
    PribedorTheme(darkTheme = true) {
        PribedorSection(title = "Favoriten")
    }
}

@Preview
@Composable
private fun PreviewPribedorSectionWithoutAction() {
    PribedorTheme(darkTheme = false) {
        PribedorSection(title = "Favoriten", showAction = false)
    }
}

@Preview
@Composable
private fun PreviewPribedorSectionPlaceholder() {
    PribedorTheme(darkTheme = false) {
        PribedorSection(title = "Favoriten", showAction = false, placeholders = true)
    }
}
