/*
 * Holds fixed composable lambdas that draw calendar connection entries and the connections page
 * from stub calendars. Every callback is a no-op, so the content renders without live data.
 * Single-entry lambdas pad a column by the shared padding size. List lambdas fill the available
 * size and stack entries, each with 24 dp of vertical padding. The stacked entries show three
 * states: no connection, the device stub only, and user, device and external stubs together.
 */
package app.pribedor.v2.presentation.more.calendar.connections

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.pribedor.v2.data.model.calendar.OAuthOrigin
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.previewstubs.CalendarStubs

internal object `ComposableSingletons$CalendarConnectionsRootKt` {
    /**
     * Renders one entry for a connection whose only non-null calendar is the device stub, with
     * both boolean flags false and a final predicate that always returns true.
     */
    internal val `lambda$-709284654`: @Composable () -> Unit = {
        Column(Modifier.Companion.padding(PribedorSizes.padding)) {
            CalendarConnectionEntry(CalendarConnection(null, CalendarStubs
                .deviceCalendar, null, false, false), {}, {}, Modifier.Companion.padding(vertical = 24.dp), { true })
        }
    }

    /**
     * Same content as the lambda above, held as a separate value.
     */
    internal val `lambda$681541739`: @Composable () -> Unit = {
        Column(Modifier.Companion.padding(PribedorSizes.padding)) {
            CalendarConnectionEntry(CalendarConnection(null, CalendarStubs
                .deviceCalendar, null, false, false), {}, {}, Modifier.Companion.padding(vertical = 24.dp), { true })
        }
    }

    /**
     * Stacks the three connection states top to bottom; here the final predicate always returns
     * false, unlike in the single-entry lambdas.
     */
    internal val `lambda$-1252870655`: @Composable () -> Unit = {
        Column(Modifier.Companion.fillMaxSize()) {
            CalendarConnectionEntry(null, {}, {}, Modifier.Companion.padding(vertical = 24.dp), { false })
            CalendarConnectionEntry(CalendarConnection(null, CalendarStubs
                .deviceCalendar, null, false, false), {}, {}, Modifier.Companion.padding(vertical = 24.dp), { false })
            CalendarConnectionEntry(CalendarConnection(CalendarStubs
                .userCalendar, CalendarStubs
                .deviceCalendar, CalendarStubs
                .externalCalendar, false, false), {}, {}, Modifier.Companion.padding(vertical = 24.dp), { false })
        }
    }

    /**
     * Identical content to the stacked list above.
     */
    internal val `lambda$925919898`: @Composable () -> Unit = {
        Column(Modifier.Companion.fillMaxSize()) {
            CalendarConnectionEntry(null, {}, {}, Modifier.Companion.padding(vertical = 24.dp), { false })
            CalendarConnectionEntry(CalendarConnection(null, CalendarStubs
                .deviceCalendar, null, false, false), {}, {}, Modifier.Companion.padding(vertical = 24.dp), { false })
            CalendarConnectionEntry(CalendarConnection(CalendarStubs
                .userCalendar, CalendarStubs
                .deviceCalendar, CalendarStubs
                .externalCalendar, false, false), {}, {}, Modifier.Companion.padding(vertical = 24.dp), { false })
        }
    }

    /**
     * Shows the page with a plain Any() as its first argument and a list of three null
     * connections, so every slot starts empty; the per-connection callback ignores both its
     * connection and its flag.
     */
    internal val `lambda$-1919658159`: @Composable () -> Unit = {
        CalendarConnectionsPage(Any(), {}, listOf(null, null, null), {}, {}, { _: CalendarConnection, _: Boolean -> }, OAuthOrigin.CalendarSettings, { false })
    }

    internal val `lambda$-1650213910`: @Composable () -> Unit = {
        CalendarConnectionsPage(Any(), {}, listOf(null, null, null), {}, {}, { _: CalendarConnection, _: Boolean -> }, OAuthOrigin.CalendarSettings, { false })
    }
}
