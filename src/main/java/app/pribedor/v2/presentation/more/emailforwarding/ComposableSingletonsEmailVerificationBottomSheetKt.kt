/*
 * Keeps ready-built composable lambdas for the email add and verification bottom sheets. They are
 * localized button labels, default drag handles, and sample calls of both sheets with placeholder
 * input.
 */
package app.pribedor.v2.presentation.more.emailforwarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import app.pribedor.R
import app.pribedor.v2.app.theme.pribedorTypography

// Shared @Composable lambdas of the email bottom sheets and their previews.
@OptIn(ExperimentalMaterial3Api::class)
object ComposableSingletonsEmailVerificationBottomSheetKt {
    /**
     * Reads the label from a string resource, so it follows the app's locale.
     */
    internal val `lambda$-1276636482`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.verify),
            style = pribedorTypography.labelLarge,
        )
    }

    /**
     * Draws the default Material 3 drag handle at the top of a sheet.
     */
    internal val `lambda$-2060077864`: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle()
    }

    /**
     * Uppercases the localized text at composition, so "Add" becomes "ADD".
     */
    internal val `lambda$289974442`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.add).uppercase(),
            style = pribedorTypography.labelLarge,
        )
    }

    /**
     * The same default drag handle as above, held as its own instance.
     */
    internal val `lambda$583205612`: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle()
    }

    /**
     * Passes a sample address and empty callbacks (two taking a String, one taking nothing), so
     * the sheet renders without side effects.
     */
    internal val `lambda$12142260`: @Composable () -> Unit = {
        EmailAddBottomSheet(
            "test@example.com",
            { _: String -> },
            { _: String -> },
            {},
        )
    }

    /**
     * Passes a sample address, one empty String callback and one empty no-argument callback.
     */
    internal val `lambda$795920382`: @Composable () -> Unit = {
        EmailVerificationBottomSheet(
            "test@example.com",
            { _: String -> },
            {},
        )
    }
}
