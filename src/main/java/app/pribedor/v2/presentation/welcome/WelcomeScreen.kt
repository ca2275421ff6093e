/*
 * Builds the welcome screen as a full-size column on the theme's primary background, with a
 * header, a Lottie logo animation and a button. WelcomeScreen turns a route-based navigation
 * callback into the plain click handler that WelcomeScreenContent expects, so the button always
 * asks for the Onboarding route. The header and button text colours switch on pribedorDarkMode.
 * The previews wrap the same content in PribedorTheme, once in light mode and once in dark mode.
 */
package app.pribedor.v2.presentation.welcome

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.pribedor.R
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.blue
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.presentation.components.PribedorButton
import app.pribedor.v2.presentation.welcome.navgraph.WelcomeScreenRoutes

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun WelcomeScreen(navigateTo:(WelcomeScreenRoutes) -> Unit){
    // Binding the route here keeps the content free of navigation types, so the previews can pass
    // an empty lambda.
    WelcomeScreenContent(
        onNavigationButtonClick = {navigateTo(WelcomeScreenRoutes.Onboarding)}
    )
}

@Composable
internal fun WelcomeScreenContent(
    onNavigationButtonClick: () -> Unit
){
   // SpaceBetween puts the header at the top and the button at the bottom, and centres the
   // animation in the space between them.
   Column(
       modifier = Modifier
           .background(pribedorColors.primary)
           .fillMaxWidth()
           .fillMaxHeight(),
       verticalArrangement = Arrangement.SpaceBetween,
       horizontalAlignment = Alignment.CenterHorizontally,
   ){
       // The composition loads from the raw resource and is remembered across recompositions.
       // While it is still null, LottieAnimation draws nothing but keeps its 350 dp height, so the
       // layout does not jump.
       val composition  = rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.logo_orbit))
       // The header is white in dark mode and the theme blue in light mode. Its size comes from
       // displayLarge, but its weight is always bold.
       Text(
           text = stringResource(R.string.onboarding_title_welcome_header),
           modifier = Modifier
               .padding(horizontal = 44.dp)
               .padding(top = 64.dp)
               .fillMaxWidth(),
           color = if(pribedorDarkMode) Color.White else blue,
           fontSize = pribedorTypography.displayLarge.fontSize,
           fontWeight = FontWeight.Bold,
           textAlign = TextAlign.Center
       )
       LottieAnimation(
           composition = composition.value,
           modifier = Modifier.fillMaxWidth().height(350.dp),
           alignment = Alignment.Center
       )

       // This label repeats the code of ComposableSingletonsWelcomeScreen.buttonLabel rather than
       // using it, so a change to one does not reach the other.
       PribedorButton(
           onClick = onNavigationButtonClick,
           modifier = Modifier.padding(16.dp).fillMaxWidth(),
           content = {
               Text(
                   text = stringResource(R.string.action_see_how_it_works).uppercase(),
                   color = if(pribedorDarkMode)Color.Black else Color.White
               )
           }
       )
   }

}

@Composable
@Preview
private fun PreviewWelcomeScreenRoot(
    darkTheme: Boolean = false,
) {
    // darkTheme is passed in rather than read from the system setting, so each preview below shows
    // one fixed mode.
    PribedorTheme(
        darkTheme = darkTheme,
    ) {
        WelcomeScreenContent(
            onNavigationButtonClick = {  },
        )
    }
}

@Composable
@Preview
private fun PreviewWelcomeScreenRootLightMode() {
    PreviewWelcomeScreenRoot()
}

@Composable
@Preview
private fun PreviewWelcomeScreenRootDarkMode() {
    PreviewWelcomeScreenRoot(darkTheme = true)
}
