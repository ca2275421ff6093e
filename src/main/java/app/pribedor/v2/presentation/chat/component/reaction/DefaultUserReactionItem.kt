package app.pribedor.v2.presentation.chat.component.reaction

import androidx.compose.runtime.Composable

import io.getstream.chat.android.compose.state.userreactions.UserReactionItemState

/**
 * The app's own item for one user's reaction.
 */
@Composable
fun DefaultUserReactionItem(item: UserReactionItemState) {
    UserReactionItem(item = item)
}
