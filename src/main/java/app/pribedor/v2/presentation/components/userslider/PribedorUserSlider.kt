/*
 * Shows a choice between the Me, Partner and Us values, coloured with the user's custom colours
 * and labelled with the partner's name. The public composable either draws the slider straight
 * from its preview arguments or gets a Hilt view model, starts its subscriptions and turns the
 * collected view state into the slider, an error view or an empty view. The private view draws a
 * fixed coloured label when exactly one value is allowed, and a MultiSelector otherwise. A small
 * helper maps each value to its colour, and the preview stacks three variants.
 */
package app.pribedor.v2.presentation.components.userslider

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorShapes
import app.pribedor.v2.app.theme.darkerGray
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.data.model.user.partnerName
import app.pribedor.v2.presentation.components.EmptyView
import app.pribedor.v2.presentation.components.MultiSelector
import app.pribedor.v2.presentation.components.error.ErrorView
import app.pribedor.v2.presentation.ext.text
import app.pribedor.v2.presentation.framework.BaseViewState
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun PribedorUserSlider(
    currentValue: UserSliderValue,
    onChange: (UserSliderValue) -> Unit,
    modifier: Modifier = Modifier,
    allowedValues: List<UserSliderValue> = listOf(UserSliderValue.Me, UserSliderValue.Partner, UserSliderValue.Us),
    navigator: DestinationsNavigator,
    previewMode: Boolean = false,
    previewPartnerName: String? = null,
    previewCustomColors: CustomColors = defaultCustomColors,
) {
    // In preview mode no view model is created, so the caller's partner name and colours are used
    // as given and no user or colour data is loaded.
    if (previewMode) {
        PribedorUserSliderView(currentValue, onChange, previewCustomColors, modifier, allowedValues, previewPartnerName)
    } else {
        val viewModel: PribedorUserSliderViewModel = hiltViewModel()

        // Keyed on the view model, this effect runs once per view model instance rather than on
        // every recomposition. The colour subscription receives the effect's own coroutine scope,
        // which Compose cancels when this call leaves composition.
        LaunchedEffect(viewModel) {
            viewModel.onTriggerEvent(PribedorUserSliderEvent.SubscribeUserChanges)
            viewModel.onTriggerEvent(PribedorUserSliderEvent.SubscribeToCustomColorChanges(this))
        }

        // Each new state emitted by the view model recomposes this function.
        val state by viewModel.uiState.collectAsState()

        // Copying the delegated state into a local value lets the branches smart-cast it to Data
        // or Error.
        when (val viewState = state) {
            is BaseViewState.Data -> {
                // When the loaded user is null, the partner name passed on is null too.
                PribedorUserSliderView(
                    currentValue,
                    onChange,
                    viewState.value.customColors,
                    modifier,
                    allowedValues,
                    viewState.value.user?.partnerName(),
                )
            }
            is BaseViewState.Error -> {
                // The error view's action sends ClearError to the view model.
                ErrorView(
                    throwable = viewState.throwable,
                    navigator = navigator,
                    action = { viewModel.onTriggerEvent(PribedorUserSliderEvent.ClearError) },
                )
            }
            // Empty and Loading draw the same EmptyView, so nothing tells the two states apart on
            // screen.
            BaseViewState.Empty, BaseViewState.Loading -> EmptyView()
        }
    }
}

@Composable
private fun PribedorUserSliderView(
    currentValue: UserSliderValue,
    onChange: (UserSliderValue) -> Unit,
    customColors: CustomColors,
    modifier: Modifier = Modifier,
    allowedValues: List<UserSliderValue> = listOf(UserSliderValue.Me, UserSliderValue.Partner, UserSliderValue.Us),
    partnerName: String? = null,
) {
    // Only a list with exactly one value takes this branch, and an empty list goes to the
    // MultiSelector. Here currentValue is ignored and onChange is never called, so the label
    // always shows the single allowed value.
    if (allowedValues.size == 1) {
        val singularValue = allowedValues.firstOrNull()
        Column(
            modifier = modifier
                .fillMaxWidth()
                .heightIn(min = 32.dp)
                .clip(pribedorShapes.medium)
                .background(background(singularValue ?: UserSliderValue.Me, customColors)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The label text is white whatever the theme, drawn over that value's custom colour.
            Text(
                text = singularValue?.text(partnerName) ?: "",
                color = Color.White,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            )
        }
    } else {
        // Only the selected option gets its value's custom colour. For example, choosing Partner
        // fills it with customColors.partner, while the other options use darkerGray in dark mode
        // and white otherwise.
        MultiSelector(
            options = allowedValues.toList(),
            selectedOption = currentValue,
            onOptionSelect = onChange,
            modifier = modifier
                .heightIn(min = 32.dp),
            selectedBackgroundColor = { background(it, customColors) },
            optionToLabel = { it.text(partnerName) },
            selectedTextColor = pribedorColors.onPrimary,
            unselectedBackgroundColor = if (pribedorDarkMode) {
                darkerGray
            } else {
                Color.White
            },
        )
    }
}

/**
 * The when covers all three values with no else branch, so a new UserSliderValue fails to compile
 * until it is given a colour here.
 */
private fun background(sliderValue: UserSliderValue, customColors: CustomColors): Color = when (sliderValue) {
    UserSliderValue.Me -> customColors.me
    UserSliderValue.Partner -> customColors.partner
    UserSliderValue.Us -> customColors.shared
}

@Preview(showBackground = true)
@Composable
private fun PreviewPribedorUserSliderView() {
    // This preview state is shared by the full slider and the Me-only slider, so both follow the
    // same selection.
    var state by remember { mutableStateOf(UserSliderValue.Me) }
    PribedorTheme {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            PribedorUserSliderView(
                currentValue = state,
                onChange = {
                    state = it
                },
                customColors = defaultCustomColors,
                partnerName = null,
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // With only Me allowed, this variant shows the fixed Me label whatever the shared
                // state holds.
                PribedorUserSliderView(
                    currentValue = state,
                    onChange = {
                        state = it
                    },
                    customColors = defaultCustomColors,
                    allowedValues = listOf(UserSliderValue.Me),
                    partnerName = null,
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // This variant always shows the fixed Us label in the shared colour, because its
                // current value is fixed and only one value is allowed.
                PribedorUserSliderView(
                    currentValue = UserSliderValue.Us,
                    onChange = {
                        state = it
                    },
                    customColors = defaultCustomColors,
                    allowedValues = listOf(UserSliderValue.Us),
                    partnerName = null,
                )
            }
        }
    }
}
