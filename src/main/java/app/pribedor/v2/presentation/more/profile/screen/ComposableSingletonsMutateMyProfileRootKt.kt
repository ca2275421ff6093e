/*
 * Holds composable lambdas for editing the user's own profile: a cancel button, a themed
 * uppercased save label, a save button built from that label, and a preview. saveButtonSheet uses
 * saveLabel as its content, so the label must stay usable as a RowScope button slot.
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
import app.pribedor.v2.presentation.previewstubs.UserStubs

object ComposableSingletonsMutateMyProfileRootKt {
    val cancelButton: @Composable (onClick: () -> Unit) -> Unit = { onClick: () -> Unit ->
        CancelButton(onClick)
    }

    val saveLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.save).uppercase(),
            color = if (pribedorDarkMode) Color.Black else Color.White
        )
    }

    /**
     * Takes only the click handler and passes it to PribedorButton with saveLabel as the content,
     * so callers never rebuild the label.
     */
    val saveButtonSheet: @Composable RowScope.(onSave: () -> Unit) -> Unit = { onClick: () -> Unit ->
        PribedorButton(onClick = onClick, content = saveLabel)
    }

    /**
     * Uses stub user data. onSetMutatingUser does nothing.
     */
    val mutateMyProfilePreview: @Composable () -> Unit = {
        MutateMyProfilePage(
            mutatingUser = UserStubs.user,
            onSetMutatingUser = {}
        )
    }
}
