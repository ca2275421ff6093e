/*
 * Shows a titled list of date memories in a full-width column. A section header comes first, and
 * its action appears only when the list has entries. Below it is either a placeholder for an empty
 * list or one entry per memory. The LazyListScope extension wraps the same composable as a single
 * lazy item. Both tap callbacks are optional, and when they are null, taps do nothing.
 */
package app.pribedor.v2.presentation.dateplanner.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import app.pribedor.R
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.presentation.components.PribedorSection
import app.pribedor.v2.presentation.components.PribedorSizes

import java.util.UUID

import app.pribedor.v2.presentation.previewstubs.CalendarEventStubs

@Composable
fun DateMemorySection(
    memories: List<UserCalendarEvent>,
    modifier: Modifier = Modifier,
    onActionTap: (() -> Unit)? = null,
    onMemoryTap: ((UserCalendarEvent) -> Unit)? = null,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(PribedorSizes.smallPadding),
    ) {
        // The header always gets a click lambda, but it only forwards to onActionTap when one is
        // given, so a null callback makes the action a no-op rather than hiding it.
        PribedorSection(
            title = stringResource(id = R.string.date_memories),
            showAction = memories.isNotEmpty(),
            onActionClick = { onActionTap?.invoke() },
        )

        // An empty list gets the placeholder with horizontal padding, and the header action is
        // hidden in this case.
        if (memories.isEmpty()) {
            DateMemoryPlaceholder(
                modifier = Modifier.padding(
                    horizontal = PribedorSizes.padding,
                ),
            )
        } else {
            Column(
                verticalArrangement = Arrangement.spacedBy(PribedorSizes.smallPadding),
            ) {
                // Entries are composed eagerly, with no laziness, and each tap lambda captures its
                // own memory, so the callback receives the tapped event.
                memories.forEach { memory ->
                    DateMemoryEntry(
                        event = memory,
                        onTap = { onMemoryTap?.invoke(memory) },
                    )
                }
            }
        }
    }
}

/**
 * The whole section becomes one lazy item under this key, so adding two such sections to the same
 * list needs distinct keys.
 */
fun LazyListScope.dateMemorySection(
    modifier: Modifier = Modifier,
    memories: List<UserCalendarEvent>,
    key: String = "date_memories_section",
    onActionTap: (() -> Unit)? = null,
    onMemoryTap: ((UserCalendarEvent) -> Unit)? = null,
) {
    item(key = key) {
        DateMemorySection(
            memories = memories,
            modifier = modifier,
            onActionTap = onActionTap,
            onMemoryTap = onMemoryTap,
        )
    }
}

@Preview
@Composable
private fun PreviewDateMemorySection() {
    PribedorTheme {
        DateMemorySection(
            memories = listOf(
                CalendarEventStubs.soulBar.copy(
                    name = "Memory 1",
                    memoryDescription = "Description of a memorable date",
                ),
                CalendarEventStubs.soulBar.copy(
                    name = "Memory 1",
                    memoryDescription = "Description of another memorable date",
                ),
            ),
            onActionTap = { /* No action in preview */ },
            onMemoryTap = { /* No action in preview */ },
        )
    }
}
