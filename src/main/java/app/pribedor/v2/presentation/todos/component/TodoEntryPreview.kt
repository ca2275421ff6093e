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
    // The fixed 300dp height with SpaceBetween spreads the five rows down the column instead of
    // stacking them at the top.
    Column(
        modifier = Modifier
            .height(300.dp)
            .fillMaxWidth()
            .padding(12.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        TodoEntry(
            todo = TodoStubs.myTodo,
            customColors = defaultCustomColors,
            navigator = EmptyDestinationsNavigator,
            onCheckedChange = {},
        )

        // Due dates come from OffsetDateTime.now(), so each render shows dates relative to the
        // current time. Adding one day gives the due-tomorrow case.
        TodoEntry(
            todo = TodoStubs.myTodo.copy(dueAt = OffsetDateTime.now().plusDays(1)),
            customColors = defaultCustomColors,
            navigator = EmptyDestinationsNavigator,
            onCheckedChange = {},
        )

        TodoEntry(
            todo = TodoStubs.partnersTodo.copy(dueAt = OffsetDateTime.now().minusDays(1)),
            customColors = defaultCustomColors,
            navigator = EmptyDestinationsNavigator,
            onCheckedChange = {},
        )

        TodoEntry(
            todo = TodoStubs.sharedTodo.copy(
                dueAt = OffsetDateTime.now().minusDays(1),
                todoListId = UUID.randomUUID(),
            ),
            customColors = defaultCustomColors,
            navigator = EmptyDestinationsNavigator,
            onCheckedChange = {},
        )

        TodoEntry(
            todo = TodoStubs.myTodo.copy(name = "My completed thing", completed = true),
            customColors = defaultCustomColors,
            navigator = EmptyDestinationsNavigator,
            onCheckedChange = {},
        )
    }
}
