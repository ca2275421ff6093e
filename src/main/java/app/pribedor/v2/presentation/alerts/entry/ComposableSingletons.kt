/*
 * Holds ready-made composable lambdas that draw Entry and TextEntryBlock from stub data: three
 * Entry variants (read event, unread event, plain text) and one TextEntryBlock case. All three
 * Entry variants share the same no-op navigator and contact callback and hide the divider, so only
 * the entry stub and the event differ between them.
 */
package app.pribedor.v2.presentation.alerts.entry

import androidx.compose.runtime.Composable
import app.pribedor.v2.presentation.previewstubs.CalendarEventStubs
import app.pribedor.v2.presentation.previewstubs.UpdatesStubs
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator

/** Preview content for [Entry] with text and event entries. */
object `ComposableSingletons$EntryKt` {
    /**
     * EmptyDestinationsNavigator and the empty two-argument lambda let the entry render without a
     * real navigation graph or contact handling.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$165709152`: @Composable () -> Unit = @Composable {
        // Same event stub as the next preview but already read, so both can be compared side by
        // side.
        Entry(
            entry = UpdatesStubs.eventEntry.copy(read = true),
            event = CalendarEventStubs.soulBar,
            onNavigateToClippingsScreen = EmptyDestinationsNavigator,
            onNavigateToContactScreen = { _, _ -> },
            showDivider = false,
        )
    }

    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$-1737560495`: @Composable () -> Unit = @Composable {
        // The unread counterpart of the lambda above, with the same soulBar event.
        Entry(
            entry = UpdatesStubs.eventEntry,
            event = CalendarEventStubs.soulBar,
            onNavigateToClippingsScreen = EmptyDestinationsNavigator,
            onNavigateToContactScreen = { _, _ -> },
            showDivider = false,
        )
    }

    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$1824204298`: @Composable () -> Unit = @Composable {
        // Pairs the text entry stub with a null event.
        Entry(
            entry = UpdatesStubs.textEntry,
            event = null,
            onNavigateToClippingsScreen = EmptyDestinationsNavigator,
            onNavigateToContactScreen = { _, _ -> },
            showDivider = false,
        )
    }
}

/** Preview content for [TextEntryBlock]. */
object `ComposableSingletons$TextEntryBlockKt` {
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$804795667`: @Composable () -> Unit = @Composable {
        // The button click does nothing, and placeholders are turned off.
        TextEntryBlock(
            entry = UpdatesStubs.textEntry,
            onButtonClick = { },
            placeholders = false,
        )
    }
}
