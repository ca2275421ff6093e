/*
 * Small composable wrappers bind the shared back and done buttons and a check icon for the
 * recurring-rule screen, and two previews render that screen with no-op callbacks.
 */
package app.pribedor.v2.presentation.components.recurringrule

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.pribedor.R
import app.pribedor.v2.presentation.components.BackButton
import app.pribedor.v2.presentation.components.DoneButton

@Composable
internal fun RecurringRuleBackButton(onClick: () -> Unit) = BackButton(onClick)

/**
 * The RowScope receiver limits callers to Row content; the label is the save string resource,
 * uppercased.
 */
@Composable
internal fun RowScope.RecurringRuleDoneAction(onClick: () -> Unit) =
    DoneButton(stringResource(R.string.save).uppercase(), onClick)

/**
 * Callable only inside AnimatedVisibility content; the null content description leaves the 24dp
 * icon unlabeled for accessibility.
 */
@Composable
internal fun AnimatedVisibilityScope.RecurringRuleCheckIcon() =
    Icon(Icons.Default.Check, null, Modifier.size(24.dp))

/**
 * Renders the screen with a null first argument and empty lambdas.
 */
@Preview
@Composable
private fun RecurringRuleDefaultScreen() = RecurringRuleScreen(
    null,
    {},
    onDone = {}
)

@Preview
@Composable
private fun RecurringRuleEmptyScreen() = RecurringRuleScreen(
    null,
    {},
    onDone = {}
)
