/*
 * Keeps two composable lambdas as fields of one object, so callers reuse the same instances
 * instead of building new ones. One draws a back button wired to whatever callback it receives.
 * The other fills its row with a red, rounded box that carries a white delete icon at its end.
 */
package app.pribedor.v2.presentation.more.shortcuts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import app.pribedor.R
import app.pribedor.v2.app.theme.pribedorShapes
import app.pribedor.v2.app.theme.red
import app.pribedor.v2.presentation.components.BackButton
import app.pribedor.v2.presentation.components.PribedorSizes

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
internal object ComposableSingletonsShortcutsSettingsRootKt {
    @JvmField
    internal val lambda_421738702: @Composable (() -> Unit) -> Unit = { onBackClick -> BackButton(onBackClick) }

    // Background shown behind a shortcut while it is swiped away for deletion.
    @JvmField
    internal val lambda_1265564541: @Composable RowScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(pribedorShapes.medium)
                .background(red),
            contentAlignment = Alignment.CenterEnd,
        ) {
            // CenterEnd alignment puts the icon at the trailing edge, and the end padding keeps it
            // away from the rounded corner.
            Icon(
                imageVector = Icons.Default.Delete,
                contentDescription = stringResource(R.string.delete),
                modifier = Modifier
                    .padding(end = PribedorSizes.padding),
                tint = Color.White,
            )
        }
    }
}
