/*
 * Shows the same detail-entry content under both the standard and the dark preview annotations.
 */
package app.pribedor.v2.presentation.todos.component

import androidx.compose.runtime.Composable

@Composable
@GoogleNexusPreviews
fun TodoListDetailEntryPreview() {
    PreviewTodoListDetailEntryContent()
}

@Composable
@GoogleNexusPreviewsDark
fun TodoListDetailEntryPreview2() {
    PreviewTodoListDetailEntryContent()
}
