package app.pribedor.v2.presentation.todos.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.presentation.previewstubs.TodoStubs

import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator

import java.time.OffsetDateTime
import java.util.UUID

@Composable
@GoogleNexusPreviews
fun TodoEntryPreview() {
    // The fixed 300dp height with SpaceBetween spreads the five entries evenly down the preview.
    Column(
        modifier = Modifier
            .height(300.dp)
            .fillMaxWidth()
            .padding(12.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        TodoEntryContent(
            todo = TodoStubs.myTodo,
            customColors = defaultCustomColors,
            navigator = EmptyDestinationsNavigator,
            onCheckedChange = {},
        )

        // Due dates come from now(), so these entries stay one day ahead or behind whenever the
        // preview renders.
        TodoEntryContent(
            todo = TodoStubs.myTodo.copy(due = OffsetDateTime.now().plusDays(1)),
            customColors = defaultCustomColors,
            navigator = EmptyDestinationsNavigator,
            onCheckedChange = {},
        )

        TodoEntryContent(
            todo = TodoStubs.partnersTodo.copy(due = OffsetDateTime.now().minusDays(1)),
            customColors = defaultCustomColors,
            navigator = EmptyDestinationsNavigator,
            onCheckedChange = {},
        )

        TodoEntryContent(
            todo = TodoStubs.sharedTodo.copy(
                due = OffsetDateTime.now().minusDays(1),
                todoListId = UUID.randomUUID(),
                todoListName = "Chores",
            ),
            customColors = defaultCustomColors,
            showTodoListName = false,
            navigator = EmptyDestinationsNavigator,
            onCheckedChange = {},
        )

        // Completed state, with a custom name.
        TodoEntryContent(
            todo = TodoStubs.myTodo.copy(name = "My completed thing", done = true),
            customColors = defaultCustomColors,
            navigator = EmptyDestinationsNavigator,
            onCheckedChange = {},
        )
    }
}
