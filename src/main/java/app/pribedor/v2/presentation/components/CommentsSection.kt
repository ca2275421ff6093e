/*
 * Renders a comment thread as chat-style bubbles, with a text box for writing a new comment.
 * CommentsSection holds the draft text and sorts the comments oldest first. It draws each comment
 * through CommentItem and shows a read-receipt line, built by seenDescription, under the current
 * user's newest comment. CommentInput holds no state of its own: it gets the draft and callbacks
 * from its caller. Sending passes the draft to onSubmit and then clears it.
 */
package app.pribedor.v2.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.pribedor.R
import app.pribedor.network.api.model.User
import app.pribedor.network.api.model.UserComment
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.customcolors.defaultCustomColors

import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

@Composable
fun CommentsSection(
    comments: List<UserComment>,
    user: User?,
    customColors: CustomColors = defaultCustomColors,
    onSubmit: (String) -> Unit,
    onCommentsVisible: () -> Unit,
    seenStartDate: OffsetDateTime? = null,
    modifier: Modifier = Modifier,
) {
    // The draft is kept across recompositions by remember, but not across configuration changes,
    // because rememberSaveable is not used.
    var input by remember { mutableStateOf("") }

    // The effect restarts whenever a list that is not equal to the previous one is passed. A
    // comment whose seen is null counts as unseen, since the test is != true. The check covers
    // every comment, including the user's own.
    LaunchedEffect(comments) {
        if (comments.any { it.seen != true }) {
            onCommentsVisible()
        }
    }

    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        Text(
            text = stringResource(R.string.comments),
            style = pribedorTypography.titleMedium,
            modifier = Modifier.padding(bottom = PribedorSizes.smallPadding),
        )

        if (comments.isNotEmpty()) {
            Column(verticalArrangement = Arrangement.spacedBy(PribedorSizes.smallPadding)) {
                // sortedBy is stable, so comments with the same createdAt keep the order they were
                // passed in.
                val sorted = comments.sortedBy { it.createdAt }
                // This is the newest comment whose userId matches the current user. When user is
                // null, the match is against null, but seenDescription then returns null, so no
                // receipt line is drawn.
                val lastMyComment = sorted.lastOrNull { it.userId == user?.userId }

                sorted.forEach { comment ->
                    CommentItem(
                        comment = comment,
                        isMyComment = comment.userId == user?.userId,
                        customColors = customColors,
                    )

                    // Matching is by commentId, so the receipt line follows just the bubble that
                    // shares the newest own comment's id.
                    if (comment.commentId == lastMyComment?.commentId) {
                        val seenText = seenDescription(comment, user, seenStartDate)
                        if (seenText != null) {
                            Text(
                                text = seenText,
                                color = grey,
                                style = pribedorTypography.bodySmall,
                                textAlign = TextAlign.End,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(end = PribedorSizes.smallPadding),
                            )
                        }
                    }
                }
            }
        } else {
            Text(
                text = stringResource(R.string.no_comments),
                color = grey,
                style = pribedorTypography.bodyMedium,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = PribedorSizes.padding),
            )
        }

        Spacer(modifier = Modifier.height(PribedorSizes.smallPadding))

        // onSubmit sees the draft before it is cleared, because the reset runs after the callback
        // returns.
        CommentInput(
            input = input,
            onInputChange = { input = it },
            onSubmit = {
                onSubmit(input)
                input = ""
            },
        )
    }
}

@Composable
private fun CommentItem(
    comment: UserComment,
    isMyComment: Boolean,
    customColors: CustomColors,
) {
    // Own comments use customColors.me and partner comments use customColors.partner. The single
    // 4dp corner points toward the sender's side: bottom-end for own comments, top-start for the
    // partner's.
    val backgroundColor = if (isMyComment) customColors.me else customColors.partner
    val shape = if (isMyComment) {
        RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp, bottomEnd = 4.dp, bottomStart = 16.dp)
    } else {
        RoundedCornerShape(topStart = 4.dp, topEnd = 16.dp, bottomEnd = 16.dp, bottomStart = 16.dp)
    }

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = if (isMyComment) Arrangement.End else Arrangement.Start,
    ) {
        // Bubbles are capped at 280dp wide. The column alignment keeps the timestamp on the same
        // side as its bubble.
        Column(
            modifier = Modifier.widthIn(max = 280.dp),
            horizontalAlignment = if (isMyComment) Alignment.End else Alignment.Start,
        ) {
            Box(
                modifier = Modifier
                    .background(backgroundColor, shape)
                    .padding(horizontal = 16.dp, vertical = 10.dp),
            ) {
                Text(
                    text = comment.content,
                    color = Color.White,
                    style = pribedorTypography.bodyMedium,
                )
            }
            // ofPattern without a locale uses the default locale, so month names and AM/PM follow
            // the device; a comment at 15:07 on the fifth of March shows as "Mar 5, 3:07 PM" in
            // English. The formatter is rebuilt on every recomposition.
            val formatter = DateTimeFormatter.ofPattern("MMM d, h:mm a")
            Text(
                text = comment.createdAt.format(formatter),
                color = grey,
                style = pribedorTypography.bodySmall,
                modifier = Modifier.padding(start = 4.dp, top = 2.dp, end = 4.dp),
            )
        }
    }
}

@Composable
private fun CommentInput(
    input: String,
    onInputChange: (String) -> Unit,
    onSubmit: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TextField(
            value = input,
            onValueChange = onInputChange,
            modifier = Modifier.weight(1f),
            placeholder = { Text(stringResource(R.string.placeholder_comment)) },
            maxLines = 4,
            shape = RoundedCornerShape(PribedorSizes.largeShape),
            colors = TextFieldDefaults.colors(
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
            ),
        )
        Spacer(modifier = Modifier.width(PribedorSizes.smallPadding))
        // The button always calls onSubmit; nothing here checks the draft.
        IconButton(onClick = onSubmit) {
            Icon(
                imageVector = Icons.Default.Send,
                contentDescription = null,
                tint = if (input.isNotBlank()) Color.Black else grey,
            )
        }
    }
}

/**
 * Returns null, meaning no line is drawn, unless the comment belongs to the current user and was
 * created strictly after seenStartDate. For example, with seenStartDate at 10:00, a comment made
 * at 09:30 or at 10:00 gets nothing, while one made at 10:30 continues.
 */
private fun seenDescription(
    comment: UserComment,
    user: User?,
    seenStartDate: OffsetDateTime?,
): String? {
    if (user == null || comment.userId != user.userId) return null

    if (seenStartDate != null && !seenStartDate.isBefore(comment.createdAt)) {
        return null
    }

    // The display name falls back from the nickname to the partner's first name, and then to a
    // fixed phrase.
    val partnerName = user.partnersNickname ?: user.partner?.firstName ?: "your partner"

    // The return inside run leaves seenDescription itself, so an unseen comment ends here with the
    // "Not yet seen" text.
    val seenByPartnerAt = comment.seenByPartnerAt ?: run {
        return "Not yet seen by $partnerName"
    }

    // Today's date comes from the device clock in the default time zone, while seenDate is taken
    // from seenByPartnerAt as stored.
    val today = LocalDate.now()
    val seenDate = seenByPartnerAt.toLocalDate()

    // A seen date two or more days back, or one later than today, falls to the else branch and is
    // printed with the "MMM d, yyyy" pattern.
    return when {
        seenDate == today -> "Seen by $partnerName today"
        seenDate == today.minusDays(1) -> "Seen by $partnerName yesterday"
        else -> {
            val formatter = DateTimeFormatter.ofPattern("MMM d, yyyy")
            "Seen by $partnerName on ${seenDate.format(formatter)}"
        }
    }
}
