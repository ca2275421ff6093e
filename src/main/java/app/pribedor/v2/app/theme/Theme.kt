/*
 * Picks the app's light or dark Material 3 theme and publishes it through MaterialTheme and a few
 * top-level variables. PribedorApp starts the theme view model's preference subscription and read
 * once per view model. It then maps the view state to a dark flag and passes that flag to
 * PribedorTheme. PribedorTheme swaps the color scheme and typography together and sets a default
 * text color, so code outside composition can read the last chosen theme.
 */
package app.pribedor.v2.app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

import app.pribedor.v2.data.model.preference.ThemePreference
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.theme.ThemeEvent
import app.pribedor.v2.presentation.theme.ThemeViewModel
import app.pribedor.v2.presentation.theme.ThemeViewState

/**
 * Set only by PribedorTheme to the darkTheme flag it was last composed with.
 */
var pribedorDarkMode = false

private val LightColorPalette = lightColorScheme(
    primary = creme,
    onPrimary = Color.Black,
    primaryContainer = Color.White,
    secondary = creme,
    onSecondary = blue,
    secondaryContainer = creme,
    onSecondaryContainer = Color.Black,
    tertiaryContainer = Color.Black,
    onTertiaryContainer = Color.White,
    background = creme,
    onBackground = Color.Black,
    surface = creme,
    onSurface = Color.Black,
    onSurfaceVariant = Color.Black,
    error = red,
    onError = Color.Black,
    surfaceContainer = Color.Black,
    surfaceContainerHighest = Color.White,
    surfaceContainerLow = blue
)

/**
 * surfaceContainerHighest is not set here, so it keeps darkColorScheme's default, unlike the light
 * palette where it is white.
 */
private val DarkColorPalette = darkColorScheme(
    primary = Color.Black,
    onPrimary = creme,
    secondary = Color.Black,
    onSecondary = Color.White,
    secondaryContainer = Color.Black,
    onSecondaryContainer = Color.DarkGray,
    tertiaryContainer = Color.White,
    onTertiaryContainer = Color.Black,
    background = Color.Black,
    onBackground = creme,
    surface = Color.Black,
    onSurface = Color.White,
    onSurfaceVariant = creme,
    error = containerRed,
    onError = Color.Black,
    surfaceContainer = darkerGray,
    surfaceContainerLow = darkerGray
)

/**
 * Light until PribedorTheme first composes.
 */
var pribedorColors = LightColorPalette
/**
 * Swapped in step with pribedorColors, so the palette and type styles always match the same flag.
 */
var pribedorTypography = lightTypography

@Composable
fun PribedorApp(
    viewModel: ThemeViewModel,
    content: @Composable (isDark: Boolean) -> Unit
){
    // Keyed on viewModel, so the subscription started with this coroutine scope is cancelled when
    // the view model changes or PribedorApp leaves composition.
    LaunchedEffect(viewModel) {
        viewModel.onTriggerEvent(ThemeEvent.SubscribeToThemePreferenceChanges(this))
        viewModel.onTriggerEvent(ThemeEvent.GetThemePreference)
    }

    // Falls back to the device setting while the state is anything other than Data, such as before
    // the preference has loaded.
    var darkTheme = isSystemInDarkTheme()
    val state by viewModel.uiState.collectAsState()

    when(state){
        is BaseViewState.Data -> {
            // For example, On gives dark even on a light device, Off gives light on a dark device,
            // and System follows the device.
            darkTheme = when((state as BaseViewState.Data<ThemeViewState>).value.themePreference){
                ThemePreference.On -> true
                ThemePreference.Off -> false
                ThemePreference.System -> isSystemInDarkTheme()
            }
        }
        else -> null
    }
    // The same flag goes to content, so callers can branch on dark mode without reading the
    // globals.
    PribedorTheme(darkTheme) {
        content(darkTheme)
    }
}

@Composable
fun PribedorTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // These globals are overwritten every time PribedorTheme composes, so they hold whichever theme
    // was composed last rather than one per subtree; nested calls with different flags leave the
    // last one in place.
    pribedorColors = when {
        darkTheme -> DarkColorPalette
        else -> LightColorPalette
    }
    pribedorDarkMode = darkTheme
    pribedorTypography = when {
        darkTheme -> darkTypography
        else -> lightTypography
    }
    MaterialTheme(
        colorScheme = pribedorColors,
        shapes = pribedorShapes,
        typography = pribedorTypography,
    ) {
        // Text without its own color draws in onSurface, which is black in the light palette and
        // white in the dark palette.
        ProvideTextStyle(TextStyle(color = pribedorColors.onSurface)) {
            content()
        }
    }
}
