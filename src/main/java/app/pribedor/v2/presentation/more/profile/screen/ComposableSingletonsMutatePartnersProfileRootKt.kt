/*
 * Holds composable lambdas for editing a partner's profile: a cancel button, a themed uppercased
 * save label, a save button that wraps that label, and two identical previews with a fixed
 * nickname.
 */
package app.pribedor.v2.presentation.more.profile.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.pribedor.R
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.presentation.components.CancelButton
import app.pribedor.v2.presentation.components.PribedorButton

object ComposableSingletonsMutatePartnersProfileRootKt {
    val cancelButton: @Composable (onClick: () -> Unit) -> Unit = { onClick: () -> Unit ->
        CancelButton(onClick)
    }

    /**
     * The text is black when pribedorDarkMode is true and white otherwise.
     */
    val saveLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.save).uppercase(),
            color = if (pribedorDarkMode) Color.Black else Color.White
        )
    }

    /**
     * The click handler is the lambda's only parameter and goes straight to PribedorButton, with
     * saveLabel filling the button.
     */
    val saveButtonSheet: @Composable RowScope.(onSave: () -> Unit) -> Unit = { onClick: () -> Unit ->
        PribedorButton(onClick = onClick, content = saveLabel)
    }

    /**
     * hasName is fixed to true, so only the named state is previewed.
     */
    val mutatePartnersPreview: @Composable () -> Unit = {
        MutatePartnersProfilePage(
            nickname = "Joe",
            hasName = true,
            onSetNickname = {}
        )
    }

    /**
     * Passes the same arguments as mutatePartnersPreview, so both previews render the same state.
     */
    val mutatePartnersPreviewAlt: @Composable () -> Unit = {
        MutatePartnersProfilePage(
            nickname = "Joe",
            hasName = true,
            onSetNickname = {}
        )
    }
}
