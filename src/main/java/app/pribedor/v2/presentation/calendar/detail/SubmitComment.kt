/*
 * Saves a trimmed comment for an event and merges the saved result into the detail state's comment
 * list, sorted by creation time.
 */
package app.pribedor.v2.presentation.calendar.detail

import app.pribedor.v2.domain.usecase.comment.SaveComment
import app.pribedor.v2.presentation.framework.BaseViewState
import java.util.UUID

internal suspend fun CalendarEventDetailViewModel.submitComment(content: String, eventId: UUID) {
    val cleared = content.trim()
    // Empty or whitespace-only input, such as "  ", saves nothing and leaves the state unchanged.
    if (cleared.isEmpty()) {
        return
    }

    // Each call uses its own random id, so submitting the same text twice produces two separate
    // saves.
    val commentId = UUID.randomUUID()

    saveComment(
        SaveComment.Params(
            commentId,
            eventId,
            cleared,
            true
        )
    ).call { comment ->
        val currentState = dataStateOr(CalendarEventDetailViewState())
        // Remove any existing comment with the same ID before adding
        val updatedComments = (currentState.comments.filter { it.commentId != comment.commentId } + comment)
            .sortedBy { it.createdAt }
        setState(
            BaseViewState.Data(
                currentState.copy(comments = updatedComments)
            )
        )
    }
}
