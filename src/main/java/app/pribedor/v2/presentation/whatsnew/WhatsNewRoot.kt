/*
 * Renders a "what's new" sheet from a view model's state and routes its buttons. WhatsNewRoot
 * reads the view model's UI state, shows nothing unless that state holds a WhatsNew, and reports a
 * Dismiss event whenever the sheet leaves composition. It passes WhatsNewSheet a callback to go
 * back and one to leave the sheet and open a navigation target. WhatsNewSheet lays out the title,
 * description and a checklist of features, with an optional navigation button above a Close
 * button.
 */
package app.pribedor.v2.presentation.whatsnew

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.pribedor.R
import app.pribedor.network.api.model.NavigationButton
import app.pribedor.network.api.model.WhatsNew
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.pink
import app.pribedor.v2.navigation.UniversalNavigator
import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.components.PribedorButton
import app.pribedor.v2.presentation.components.PribedorOutlinedButton
import app.pribedor.v2.presentation.components.PribedorSheetScaffold
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.framework.BaseViewState
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * Reading the state through collectAsState makes this recompose on each new state; a non-Data
 * state or a null whatsNew exits before the effect below is set up.
 */
@Composable
fun WhatsNewRoot(
    navigator: DestinationsNavigator,
    activity: AppCompatActivity,
    whatsNewViewModel: WhatsNewViewModel,
) {
    // Nothing is shown until the view state holds a "what's new" entry
    val whatsNew =
        (whatsNewViewModel.uiState.collectAsState().value as? BaseViewState.Data<WhatsNewViewState>)?.value?.whatsNew
            ?: return

    // Keyed on Unit, the effect is set up once per entry into composition. onDispose fires when
    // the sheet leaves, whether by Close, back or the navigation button, and also when a later
    // state makes the early return skip it.
    DisposableEffect(Unit) {
        onDispose {
            whatsNewViewModel.onTriggerEvent(WhatsNewEvent.Dismiss)
        }
    }

    // remember keeps each callback the same object across recompositions, and builds a new one
    // only when navigator or activity changes.
    WhatsNewSheet(
        whatsNew,
        onDismiss = remember(navigator) { { navigator.navigateBack() } },
        onNavigate =
            remember(activity, navigator) {
                { navButton ->
                    navigator.popBackStack()
                    // The sheet is popped before routing, so it is no longer on the back stack
                    // when the target opens.
                    UniversalNavigator.navigate(
                        activity,
                        navigator,
                        type = navButton.type,
                        entityType = navButton.navigateToEntityType,
                        entityId = navButton.navigateToEntityId,
                        screenId = navButton.navigateToScreenId,
                        url = navButton.navigateToUrl,
                    )
                }
            },
    )
}

/**
 * Holds no state of its own: all it shows comes from whatsNew, and every action goes back through
 * the two callbacks.
 */
@Composable
fun WhatsNewSheet(
    whatsNew: WhatsNew,
    onDismiss: () -> Unit,
    onNavigate: (NavigationButton) -> Unit,
) {
    PribedorSheetScaffold(
        title = "",
        onBack = onDismiss,
        backgroundColor = pribedorColors.primary,
        bottomBar = {
            Column(
                modifier = Modifier.padding(horizontal = PribedorSizes.largePadding, vertical = PribedorSizes.padding),
            ) {
                val text = whatsNew.navigationButton.text
                // A null or empty text hides both the navigation button and its spacer, leaving
                // only Close.
                if (!text.isNullOrEmpty()) {
                    PribedorButton(
                        onClick = { onNavigate(whatsNew.navigationButton) },
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        Text(text.uppercase())
                    }
                    // The spacer sits inside the check, so no gap is left when the button is
                    // hidden.
                    Spacer(modifier = Modifier.height(PribedorSizes.padding))
                }
                PribedorOutlinedButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.close))
                }
            }
        },
    ) {
        Text(whatsNew.title, style = pribedorTypography.displayLarge)
        Spacer(modifier = Modifier.height(PribedorSizes.padding))
        Text(text = whatsNew.description, style = pribedorTypography.bodyLarge)
        Spacer(modifier = Modifier.height(PribedorSizes.largePadding))
        // Each feature string gets one row with a check icon; an empty list draws no rows.
        for (s in whatsNew.features) {
            Row(
                modifier = Modifier.padding(bottom = PribedorSizes.padding),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // A null contentDescription marks the icon as decorative; the top padding shifts
                // it down by tinyPadding next to the text.
                Icon(
                    imageVector = Icons.Default.CheckCircle,
                    contentDescription = null,
                    modifier = Modifier.size(PribedorSizes.iconSize).padding(top = PribedorSizes.tinyPadding),
                    tint = pink,
                )
                Text(s, modifier = Modifier.padding(start = PribedorSizes.padding), style = pribedorTypography.bodyLarge)
            }
        }
    }
}
