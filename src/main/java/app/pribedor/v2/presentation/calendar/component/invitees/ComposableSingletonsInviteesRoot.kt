/*
 * Holds two composable lambdas as singleton values for the invitees screen, so the same instances
 * are reused across recompositions.
 */
package app.pribedor.v2.presentation.calendar.component.invitees

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.pribedor.R
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.presentation.components.DoneButton

/**
 * Shared composable lambdas used by the invitees screen.
 */
internal object ComposableSingletonsInviteesRoot {

    /**
     * Meant for a row-scoped slot such as an app bar's actions; it shows a DoneButton with the
     * localized done label and passes the click straight through.
     */
    val doneAction: @Composable RowScope.(onClick: () -> Unit) -> Unit = { onClick ->
        DoneButton(stringResource(R.string.done), onClick)
    }

    /**
     * The cancel icon has no content description, so accessibility services treat it as
     * decorative.
     */
    val cancelIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Cancel, null, tint = grey)
    }
}
