/*
 * Wraps sign-in content in a sheet scaffold with an empty title and an empty back-button slot,
 * whose back action pops the navigator. Content is stacked from the top and centred horizontally,
 * with the logo placed above it when requested.
 */
package app.pribedor.v2.presentation.signin.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import app.pribedor.R
import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.components.PribedorSheetScaffold
import app.pribedor.v2.presentation.components.PribedorSizes

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun SignInScreen(
    navigator: DestinationsNavigator,
    showImage: Boolean,
    content: @Composable () -> Unit,
) {
    // Keyed on navigator, so the scaffold receives the same onBack lambda across recompositions,
    // and a new one only when the navigator changes.
    val onBack = remember(navigator) { { navigator.navigateBack() } }
    PribedorSheetScaffold(
        title = "",
        onBack = onBack,
        backButton = {},
        withVerticalScroll = false,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (showImage) {
                // Padding is applied after size, so the 16dp bottom inset falls inside the fixed
                // logo size instead of adding space below it.
                Image(
                    painter = painterResource(R.drawable.ic_logo),
                    contentDescription = "Pribedor",
                    modifier = Modifier
                        .size(PribedorSizes.largeLogoSize)
                        .padding(bottom = 16.dp),
                )
            }

            content()
        }
    }
}
