/*
 * Draws a rounded "follow us" card with a title and two icon buttons, each opening a fixed social
 * page URL through UniversalNavigator.openUrl. The Android context is read once during composition
 * and captured by both click handlers, along with the caller's navigator. The title and both icons
 * share one dark-mode colour, and the placeholders flag is passed straight to the placeholder
 * modifier on the card.
 */
package app.pribedor.v2.presentation.more.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.pribedor.R
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.navigation.UniversalNavigator
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.ext.pribedorRoundedContainer
import app.pribedor.v2.presentation.ext.placeholder

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * The caller must always supply navigator, which has no default. It is handed unchanged to every
 * openUrl call, together with the captured context.
 */
@Composable
fun FollowUsMenuItem(
    placeholders: Boolean,
    modifier: Modifier = Modifier,
    navigator: DestinationsNavigator,
) {

    // CompositionLocal values can only be read inside composition, and the onClick lambdas run
    // later, outside it, so the context is read here and captured by them.
    val context = LocalContext.current
    // The caller's modifier comes first, so its settings apply outside the rounded container.
    // Placeholder comes last, with an 8dp corner shape, and takes the placeholders flag as given.
    Column(
        modifier = modifier.pribedorRoundedContainer(darkMode = pribedorDarkMode)
            .placeholder(
                placeholders,
                shape = RoundedCornerShape(8.dp)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // One color serves the title and both icon tints, so all three switch together with
        // pribedorDarkMode.
        val color = if (pribedorDarkMode) Color.White else Color.Black
        Row(
            modifier = Modifier.padding(start = PribedorSizes.smallPadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Text is the only child in this Row with a weight, so it takes all the width left
            // over after the two IconButtons are measured. This pushes the icons to the end of the
            // row, and the value 8f has no effect on the split.
            Text(
                text = stringResource(id = R.string.follow_us),
                modifier = Modifier.weight(8f),
                color = color,
                style = pribedorTypography.headlineMedium
            )
            // Both buttons follow the same pattern and differ only in the URL and the drawable.
            IconButton(
                onClick = {
                    UniversalNavigator.openUrl(
                        context = context,
                        navigator = navigator,
                        url = "https://www.facebook.com/example.page/"
                    )
                }) {
                // The icon is drawn at 24dp and tinted with the shared colour, so it changes with
                // dark mode.
                Icon(
                    painter = painterResource(id = R.drawable.ic_fb),
                    contentDescription = "Facebook",
                    modifier = Modifier
                        .size(24.dp)
                        .weight(1f),
                    tint = color
                )
            }
            IconButton(
                onClick = {
                    UniversalNavigator.openUrl(
                        context = context,
                        navigator = navigator,
                        url = "https://www.instagram.com/example.page/"
                    )
                }) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_ig),
                    contentDescription = "Instagram",
                    modifier = Modifier
                        .size(24.dp)
                        .weight(1f),
                    tint = color
                )
            }
        }
    }
}

@Preview
@Composable
private fun PreviewFollowUsMenuItem() {
    PribedorTheme {

    }
}
