/*
 * Shows caller content only when every listed Android runtime permission is granted; otherwise it
 * shows a rationale screen with an image, title, message and a button that opens the system
 * permission request. WithPermissions owns the Accompanist permission state and builds the click
 * handler. It passes a plain boolean to WithPermissionsContent, which holds no state and only
 * picks what to draw. That split lets the previews call WithPermissionsContent directly with a
 * fixed boolean and no real permission state. The previews render the denied screen in light and
 * dark themes.
 */
package app.pribedor.v2.presentation.components

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.pribedor.R
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.app.theme.pribedorTypography
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState

@ExperimentalPermissionsApi
@Composable
fun WithPermissions(
    permissions: List<String>,
    errorImage: @Composable () -> Unit,
    errorTitle: String,
    errorContent: String,
    modifier: Modifier = Modifier,
    textColor: Color = Color.Black,
    onPermissionsPrompted: () -> Unit = {},
    content: @Composable (() -> Unit),
) {
    // The state is remembered across recompositions. A change in grant status updates
    // allPermissionsGranted, so this function recomposes and switches to content without any extra
    // callback.
    val permissionState = rememberMultiplePermissionsState(permissions = permissions)

    val allGranted = permissionState.allPermissionsGranted

    // Keyed on both the state and the callback, so the same lambda instance is reused across
    // recompositions and is rebuilt only when either key changes.
    val onRequestPermissionsClick = remember(permissionState, onPermissionsPrompted) {
        {
            permissionState.launchMultiplePermissionRequest()
            // Runs as soon as the request is launched, before the user answers, because launching
            // does not wait for the result.
            onPermissionsPrompted()
        }
    }

    WithPermissionsContent(
        modifier = modifier,
        allPermissionsGranted = allGranted,
        onRequestPermissionsClick = onRequestPermissionsClick,
        content = content,
        errorImage = errorImage,
        errorTitle = errorTitle,
        errorContent = errorContent,
        textColor = textColor,
    )
}

@Composable
private fun WithPermissionsContent(
    modifier: Modifier = Modifier,
    allPermissionsGranted: Boolean,
    content: @Composable (() -> Unit),
    errorImage: @Composable () -> Unit,
    errorTitle: String,
    errorContent: String,
    textColor: Color = Color.Black,
    onRequestPermissionsClick: () -> Unit,
) {
    // The caller's modifier is applied only to the rationale column, never to content.
    if (allPermissionsGranted) {
        content()
    } else {
        // Padding comes before background, so the 12dp top gap is left outside the primary-colored
        // area.
        Column(
            modifier =
            modifier
                .padding(top = 12.dp)
                .background(pribedorColors.primary),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            errorImage()

            // Children align to Start, but the button below overrides this with its own
            // CenterHorizontally alignment.
            Column(
                modifier = Modifier.padding(24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = errorTitle,
                    color = textColor,
                    style = pribedorTypography.displayMedium,
                    textAlign = TextAlign.Center,
                )

                Text(
                    text = errorContent,
                    modifier = Modifier.padding(top = 12.dp),
                    textAlign = TextAlign.Center,
                    color = textColor,
                )

                // Tapping it both launches the request and calls onPermissionsPrompted, through
                // the lambda built in WithPermissions.
                PribedorButton(
                    onClick = onRequestPermissionsClick,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 24.dp),
                ) {
                    Text(text = stringResource(id = R.string.ok_text))
                }
            }
        }
    }
}

/**
 * Wraps the content in the theme and passes a no-op click handler, so previews can draw either
 * branch without permission state.
 */
@Composable
private fun PreviewRequestPermissionsView(
    darkTheme: Boolean = false,
    errorImage: @Composable () -> Unit,
    allPermissionsGranted: Boolean,
    errorTitle: String,
    errorContent: String,
    textColor: Color = Color.Black,
) {
    PribedorTheme(darkTheme = darkTheme) {
        WithPermissionsContent(
            allPermissionsGranted = allPermissionsGranted,
            content = {
                Text(text = "Content composable shown, permissions have been granted")
            },
            errorImage = errorImage,
            errorTitle = errorTitle,
            errorContent = errorContent,
            textColor = textColor,
            onRequestPermissionsClick = {},
        )
    }
}

/**
 * The light preview uses the default darkTheme = false and black text.
 */
@Preview(name = "LightMode")
@Composable
private fun PreviewRequestPermissionsViewCalendarNotGrantedLightMode() {
    PreviewRequestPermissionsViewCalendarNotGranted()
}

/**
 * The night uiMode only affects the preview setting; the dark palette comes from darkTheme = true
 * passed below.
 */
@Preview(
    name = "DarkMode",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun PreviewRequestPermissionsViewCalendarNotGrantedDarkMode() {
    PreviewRequestPermissionsViewCalendarNotGranted(darkTheme = true)
}

@Composable
private fun PreviewRequestPermissionsViewCalendarNotGranted(darkTheme: Boolean = false) {
    // Always renders the denied branch with the calendar rationale strings. The text color is
    // switched to white in the dark theme to keep it readable on the themed background.
    PreviewRequestPermissionsView(
        darkTheme = darkTheme,
        errorImage = {
            PreviewImage()
        },
        allPermissionsGranted = false,
        errorTitle = stringResource(id = R.string.calendar_permission_rationale_dialog_title),
        errorContent = stringResource(
            id = R.string.calendar_write_permission_rationale_dialog_message,
        ),
        textColor = if (darkTheme) Color.White else Color.Black,
    )
}
