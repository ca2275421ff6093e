/*
 * Preview fixtures for chat screens, built from Stream Chat models. They cover five public users
 * and a private sixth, plain reactions from the first four users, and the matching Compose item
 * states for user reactions and reaction options. The user and reaction vals are built once, when
 * each object initializes. The item-state builders are @Composable because painterResource must
 * run inside a composition, so only composable code can call them, and every call returns a new
 * state. Each reaction type keeps the same user across the reaction lists and the same drawable
 * across user reactions and options.
 */
package app.pribedor.v2.presentation.previewstubs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.pribedor.v2.presentation.chat.component.reaction.ReactionOptionItemState
import io.getstream.chat.android.compose.R
import io.getstream.chat.android.compose.state.userreactions.UserReactionItemState
import io.getstream.chat.android.models.Reaction
import io.getstream.chat.android.models.User

object ChatStubs {
    @Suppress("MemberVisibilityCanBePrivate")
    object PreviewUserData {
        val user1 = User(
            id = "ava",
            name = "Ava Stone",
            image = "https://avatars.example/ava-128.png",
        )

        val user2 = User(
            id = "ben",
            name = "Ben Carter",
            image = "https://avatars.example/ben-128.png",
        )

        val user3 = User(
            id = "cleo",
            name = "Cleo Hart",
            image = "https://avatars.example/cleo-128.png",
        )

        val user4 = User(
            id = "dan",
            name = "Dan Reyes",
            image = "https://avatars.example/dan-128.png",
        )

        val user5 = User(
            id = "eve",
            name = "Eve Lind",
            image = "https://avatars.example/eve-128.png",
        )

        /**
         * Private, so it is reachable only through userWithoutImage.
         */
        private val user6 = User(
            id = "finn",
            name = "Finn Moore",
            image = "https://avatars.example/finn-128.png",
        )

        /**
         * copy keeps user2's id, so both values are the same chat user and differ only in online.
         */
        val userWithOnlineStatus = user2.copy(
            online = true,
        )

        /**
         * Same instance as user1, not a copy.
         */
        val userWithImage = user1

        /**
         * A copy of user6 that keeps its id and name and replaces only image.
         */
        val userWithoutImage = user6.copy(
            image = "",
        )
    }

    /**
     * Each reaction sets only type and user, and every other Reaction field keeps its default.
     */
    object PreviewReactionData {
        private val reaction1 = Reaction(type = "like", user = PreviewUserData.user1)
        private val reaction2 = Reaction(type = "love", user = PreviewUserData.user2)
        private val reaction3 = Reaction(type = "wow", user = PreviewUserData.user3)
        private val reaction4 = Reaction(type = "sad", user = PreviewUserData.user4)

        val oneReaction = listOf(reaction1)

        /**
         * Four reactions, one per user from user1 to user4, each with a distinct type.
         */
        val manyReaction = listOf(reaction1, reaction2, reaction3, reaction4)
    }

    /**
     * Each builder pairs one user with the drawable and type of that user's reaction in
     * PreviewReactionData.
     */
    object PreviewUserReactionData {
        @Composable
        fun user1Reaction(): UserReactionItemState {
            return UserReactionItemState(
                user = PreviewUserData.user1,
                painter = painterResource(id = R.drawable.stream_compose_ic_reaction_thumbs_up),
                type = "like",
            )
        }

        @Composable
        fun user2Reaction(): UserReactionItemState {
            return UserReactionItemState(
                user = PreviewUserData.user2,
                painter = painterResource(id = R.drawable.stream_compose_ic_reaction_love_selected),
                type = "love",
            )
        }

        @Composable
        fun user3Reaction(): UserReactionItemState {
            return UserReactionItemState(
                user = PreviewUserData.user3,
                painter = painterResource(id = R.drawable.stream_compose_ic_reaction_wut),
                type = "wow",
            )
        }

        @Composable
        fun user4Reaction(): UserReactionItemState {
            return UserReactionItemState(
                user = PreviewUserData.user4,
                painter = painterResource(id = R.drawable.stream_compose_ic_reaction_thumbs_down_selected),
                type = "sad",
            )
        }

        @Composable
        fun oneUserReaction(): List<UserReactionItemState> {
            return listOf(user1Reaction())
        }

        @Composable
        fun manyUserReactions(): List<UserReactionItemState> {
            // Calls the four builders in order inside the caller's composition, so the list is
            // rebuilt on each recomposition.
            return listOf(user1Reaction(), user2Reaction(), user3Reaction(), user4Reaction())
        }
    }

    /**
     * Options carry only a painter and a type, with no user, and reuse the same drawables as the
     * user reactions.
     */
    object PreviewReactionOptionData {
        @Composable
        fun reactionOption1(): ReactionOptionItemState {
            return ReactionOptionItemState(
                painter = painterResource(id = R.drawable.stream_compose_ic_reaction_thumbs_up),
                type = "like",
            )
        }

        @Composable
        fun reactionOption2(): ReactionOptionItemState {
            // Only this option sets ownReactionType, and the others leave it at its default.
            return ReactionOptionItemState(
                painter = painterResource(id = R.drawable.stream_compose_ic_reaction_love_selected),
                type = "love",
                ownReactionType = true,
            )
        }

        @Composable
        fun reactionOption3(): ReactionOptionItemState {
            return ReactionOptionItemState(
                painter = painterResource(id = R.drawable.stream_compose_ic_reaction_wut),
                type = "wow",
            )
        }

        @Composable
        fun reactionOption4(): ReactionOptionItemState {
            return ReactionOptionItemState(
                painter = painterResource(id = R.drawable.stream_compose_ic_reaction_thumbs_down_selected),
                type = "sad",
            )
        }

        @Composable
        fun oneReaction(): List<ReactionOptionItemState> {
            return listOf(reactionOption1())
        }

        @Composable
        fun manyReactions(): List<ReactionOptionItemState> {
            // Order is like, love, wow, sad, matching manyUserReactions and
            // PreviewReactionData.manyReaction.
            return listOf(
                reactionOption1(),
                reactionOption2(),
                reactionOption3(),
                reactionOption4(),
            )
        }
    }
}
