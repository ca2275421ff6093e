/*
 * Renders a card that promotes a subscription: a logo, a title and a formatted line of text, above
 * an outlined button that navigates to the subscription root destination. SubscriptionView builds
 * the card from theme values and an optional user. The compact flag only swaps the title and body
 * text styles for their smaller variants. SubscriptionRootPreview wraps the view in the theme with
 * a navigator that does nothing and a null user, and two preview entries call it for light and
 * dark mode.
 */
package app.pribedor.v2.presentation.subscription.component

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.pribedor.R
import app.pribedor.network.api.model.User
import app.pribedor.v2.app.theme.darkShadow
import app.pribedor.v2.app.theme.darkerGray
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorShapes
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.data.model.user.partnerReference
import app.pribedor.v2.presentation.components.PribedorOutlinedButton
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.ext.shadow

import com.ramcosta.composedestinations.generated.destinations.SubscriptionRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator

/**
 * The order of the modifier chain shapes the card. The bottom padding sits outside the shadow as
 * spacing below the card. Clip comes before background, so the fill takes the rounded shape. The
 * 16dp padding comes last, so the content is inset inside the coloured area. The fill is
 * darkerGray in dark mode and white otherwise.
 */
@Composable
fun SubscriptionView(
    modifier: Modifier = Modifier,
    navigator: DestinationsNavigator,
    user: User?,
    compact: Boolean = false,
) = Column(
    modifier = modifier
        .padding(bottom = 8.dp)
        .fillMaxWidth()
        .shadow(color = darkShadow)
        .clip(pribedorShapes.medium)
        .background(if (pribedorDarkMode) darkerGray else Color.White)
        .padding(16.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally,
) {
    Image(
        painter = painterResource(id = R.drawable.ic_logo),
        contentDescription = "Logo",
        modifier = Modifier.size(PribedorSizes.logoSize),
    )

    Text(
        modifier = Modifier.padding(top = PribedorSizes.padding),
        text = stringResource(R.string.subscription_title),
        color = pribedorColors.onPrimary,
        textAlign = TextAlign.Center,
        style = if (compact) {
            pribedorTypography.displaySmall
        } else {
            pribedorTypography.displayMedium
        },
    )

    // With a null user the partnerReference call is skipped and an empty string is passed into the
    // format, so the text still renders, as in the preview.
    Text(
        text = stringResource(
            R.string.subscription_seeEvents2_format,
            user?.partnerReference() ?: "",
        ),
        color = pribedorColors.onPrimary,
        textAlign = TextAlign.Center,
        style = if (compact) {
            pribedorTypography.bodySmall
        } else {
            pribedorTypography.bodyMedium
        },
    )

    // Keying remember on navigator keeps the same lambda across recompositions until the navigator
    // instance changes, so the button does not get a new onClick on every pass.
    val onSubscriptionClicked = remember(navigator) {
        {
            navigator.navigate(SubscriptionRootDestination)
        }
    }
    PribedorOutlinedButton(
        modifier = Modifier.padding(top = 16.dp),
        onClick = onSubscriptionClicked,
    ) {
        Text(text = "TODO")
    }
}

/**
 * This takes no Preview annotation itself and is shared by both preview entries below; darkTheme
 * defaults to light.
 */
@Composable
fun SubscriptionRootPreview(darkTheme: Boolean = false) = PribedorTheme(darkTheme = darkTheme) {
    SubscriptionView(
        navigator = EmptyDestinationsNavigator,
        user = null,
    )
}

@Preview(apiLevel = 33, locale = "en")
@Composable
internal fun SubscriptionRootPreviewLightMode() = SubscriptionRootPreview(darkTheme = false)

/**
 * The night uiMode sets the preview's configuration to dark, alongside the darkTheme = true passed
 * to the theme.
 */
@Preview(apiLevel = 33, locale = "en", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
internal fun SubscriptionRootPreviewDarkMode() = SubscriptionRootPreview(darkTheme = true)
