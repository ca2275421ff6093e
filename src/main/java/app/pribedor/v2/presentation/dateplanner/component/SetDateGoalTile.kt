/*
 * Shows a card-like tile that invites the user to set a date goal. It holds a heading, a line of
 * explanation and a centered button that opens the date frequency rule screen through the passed
 * navigator. Colors switch on pribedorDarkMode, and two previews render the tile in light and dark
 * themes.
 */
package app.pribedor.v2.presentation.dateplanner.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import app.pribedor.R
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.darkerGray
import app.pribedor.v2.presentation.components.PribedorButton
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.ext.pribedorRoundedContainer

import com.ramcosta.composedestinations.generated.destinations.DateFrequencyRuleScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator

@Composable
fun SetDateGoalTile(navigator: DestinationsNavigator) {
    // Modifier order matters here: background comes after padding, so the white or darkerGray fill
    // covers only the area inside PribedorSizes.padding.
    Column(
        modifier = Modifier
            .pribedorRoundedContainer(darkMode = pribedorDarkMode)
            .padding(PribedorSizes.padding)
            .background(if (pribedorDarkMode) darkerGray else Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        // The heading color is set explicitly, white in dark mode and black otherwise; the
        // explanatory text below keeps the default text color.
        Text(
            text = stringResource(id = R.string.plan_regular_time_together),
            modifier = Modifier.padding(bottom = PribedorSizes.smallPadding),
            style = pribedorTypography.headlineLarge,
            color = if (pribedorDarkMode) Color.White else Color.Black,
        )
        Text(
            text = stringResource(id = R.string.set_date_goal_reason),
            modifier = Modifier.padding(bottom = PribedorSizes.smallPadding),
        )
        // fillMaxWidth lets CenterHorizontally center the button across the whole tile; without it
        // this column would wrap the button and the outer Alignment.Start would push it to the
        // start edge.
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Each click calls navigate with the frequency rule destination; the tile keeps no
            // state of its own.
            PribedorButton(
                onClick = {
                    navigator.navigate(DateFrequencyRuleScreenDestination)
                },
            ) {
                Text(text = stringResource(id = R.string.set_date_goal))
            }
        }
    }
}

@Preview
@Composable
private fun PreviewSetDateGoalTile() {
    PribedorTheme {
        // EmptyDestinationsNavigator lets the preview render without a navigation host, so the
        // button does nothing here.
        SetDateGoalTile(EmptyDestinationsNavigator)
    }
}

@Preview
@Composable
private fun PreviewSetDateGoalTileDarkMode() {
    PribedorTheme(darkTheme = true) {
        // Same tile rendered inside the dark theme.
        SetDateGoalTile(EmptyDestinationsNavigator)
    }
}
