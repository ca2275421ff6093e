/*
 * Keeps composable lambdas as object fields, so each is built once and shared: the terms text, the
 * continue label for a row-scoped button slot, and a consent page preview.
 */
package app.pribedor.v2.presentation.signin.consent

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import app.pribedor.R

object ComposableSingletonsConsentRoot {
    val termsText: @Composable () -> Unit = {
        Text(text = stringResource(R.string.sign_in_terms_4))
    }

    /**
     * String.uppercase() is locale-invariant, so the label's casing does not follow the device
     * locale.
     */
    val continueButtonText: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.action_continue).uppercase())
    }

    // Consent page without state and with a callback that ignores changes
    val consentPagePreview: @Composable () -> Unit = {
        val onCheckedChange = remember { { _: Boolean, _: Boolean -> Unit } }
        ConsentPage(null, onCheckedChange)
    }
}
