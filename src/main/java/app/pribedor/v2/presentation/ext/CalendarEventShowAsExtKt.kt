/*
 * Maps an event's show-as status to its display label.
 */
package app.pribedor.v2.presentation.ext

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import app.pribedor.R
import app.pribedor.network.api.model.CalendarEventShowAs

@Composable
fun CalendarEventShowAs.labelForEvent(): String =
    when (this) {
        CalendarEventShowAs.AVAILABLE -> stringResource(R.string.available)
        CalendarEventShowAs.BUSY -> stringResource(R.string.busy)
        CalendarEventShowAs.OUT_OF_OFFICE -> stringResource(R.string.out_of_office)
        // UNKNOWN reuses the available label, so an unrecognised status reads the same as
        // AVAILABLE.
        CalendarEventShowAs.UNKNOWN -> stringResource(R.string.available)
    }
