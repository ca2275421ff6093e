/*
 * Shows a white-on-blue action tile asking the user for a set of permissions, with the localized
 * allow text as its action title. Its action launches the multiple-permission request. Once every
 * permission in the state is granted, nothing is drawn.
 */
package app.pribedor.v2.presentation.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource

import app.pribedor.R
import app.pribedor.v2.app.theme.blue
import app.pribedor.v2.presentation.home.tile.ActionTile

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun AllowPermissionsTile(
  modifier: Modifier = Modifier,
  permissionsState: MultiplePermissionsState,
  icon: Int? = null,
  iconImageVector: ImageVector? = null,
  text: String,
) {
  // This is checked on each recomposition, so the tile disappears as soon as the state reports all
  // permissions granted.
  if (!permissionsState.allPermissionsGranted) {
    // The action lambda is remembered with permissionsState as its key, so a new lambda is made
    // only when a different state object is passed.
    ActionTile(
      title = text,
      icon = icon,
      iconImageVector = iconImageVector,
      color = Color.White,
      backgroundColor = blue,
      actionTitle = stringResource(R.string.allow),
      modifier = modifier,
      action =
        remember(permissionsState) {
          { permissionsState.launchMultiplePermissionRequest() }
        },
    )
  }
}
