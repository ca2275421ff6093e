/*
 * Maps a date slot bucket to its display label: ThisWeek uses the upcoming dates string, Future
 * the in the future string.
 */
package app.pribedor.v2.presentation.ext

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import app.pribedor.R
import app.pribedor.v2.data.model.dateplanner.DateSlotBucket

@Composable
fun DateSlotBucket.label(): String =
    when (this) {
        DateSlotBucket.ThisWeek -> stringResource(R.string.upcoming_dates)
        DateSlotBucket.Future -> stringResource(R.string.in_the_future)
    }
