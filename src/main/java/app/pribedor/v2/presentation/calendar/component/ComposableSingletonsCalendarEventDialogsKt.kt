/*
 * Holds ready-made composable lambdas in one object, so each is created once and shared: five
 * RowScope slots that each show one uppercased string resource in black or white according to
 * pribedorDarkMode, and four parameterless ones that show UpdateRecurringDialog or
 * SendInvitesDialog with fixed arguments and empty callbacks. The colour is read each time a
 * lambda composes.
 */
package app.pribedor.v2.presentation.calendar.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import app.pribedor.R
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.data.model.calendar.CalendarRecurringEventUpdateAction

// Shared composable lambdas used by the dialogs in CalendarEventDialogs.kt
internal object `ComposableSingletons$CalendarEventDialogsKt` {
    /**
     * uppercase() uses the invariant locale, so label casing ignores device language rules; the
     * text is white in dark mode and black otherwise.
     */
    internal var `lambda$-161385440`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.this_and_following_events).uppercase(),
            color = if (pribedorDarkMode) Color.White else Color.Black
        )
    }

    /**
     * Same colour rule as the label above.
     */
    internal var `lambda$-1772361641`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.all_events).uppercase(),
            color = if (pribedorDarkMode) Color.White else Color.Black
        )
    }

    /**
     * Colours are inverted here, black in dark mode and white in light mode, the opposite of the
     * two labels above.
     */
    internal var `lambda$1773022424`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.this_event_only).uppercase(),
            color = if (pribedorDarkMode) Color.Black else Color.White
        )
    }

    /**
     * Shares the inverted colour rule of the this-event-only label.
     */
    internal var `lambda$-2035872134`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.send_invites).uppercase(),
            color = if (pribedorDarkMode) Color.Black else Color.White
        )
    }

    /**
     * Returns to white in dark mode and black otherwise.
     */
    internal var `lambda$1499502010`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.dont_send_invites).uppercase(),
            color = if (pribedorDarkMode) Color.White else Color.Black
        )
    }

    // Preview content with no-op callbacks
    internal var `lambda$1575060866`: @Composable () -> Unit = {
        UpdateRecurringDialog(
            stringResource(R.string.save_recurring_event_dialog_title),
            true,
            {},
            {},
            listOf(
                CalendarRecurringEventUpdateAction.ThisFuture,
                CalendarRecurringEventUpdateAction.This,
                CalendarRecurringEventUpdateAction.All
            )
        )
    }

    /**
     * Both callbacks are no-ops, so tapping either choice does nothing.
     */
    internal var `lambda$-831677744`: @Composable () -> Unit = {
        SendInvitesDialog(true, {}, {})
    }

    /**
     * Same title, flag, empty callbacks and action order as the preview above; editing one does
     * not change the other.
     */
    internal var `lambda$-653775013`: @Composable () -> Unit = {
        UpdateRecurringDialog(
            stringResource(R.string.save_recurring_event_dialog_title),
            true,
            {},
            {},
            listOf(
                CalendarRecurringEventUpdateAction.ThisFuture,
                CalendarRecurringEventUpdateAction.This,
                CalendarRecurringEventUpdateAction.All
            )
        )
    }

    /**
     * Repeats the SendInvitesDialog call above with identical arguments.
     */
    internal var `lambda$-947317079`: @Composable () -> Unit = {
        SendInvitesDialog(true, {}, {})
    }
}
