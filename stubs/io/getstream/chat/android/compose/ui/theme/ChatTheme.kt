// Stand-in for the chat SDK's ChatTheme (stream-chat-android-compose 6.x, not served): hands colors, typography, shapes and attachment factories down to the chat composables.
package io.getstream.chat.android.compose.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import io.getstream.chat.android.compose.ui.attachments.AttachmentFactory
import io.getstream.chat.android.compose.ui.attachments.factory.FileAttachmentFactory
import io.getstream.chat.android.compose.ui.attachments.factory.LinkAttachmentFactory
import io.getstream.chat.android.compose.ui.attachments.factory.MediaAttachmentFactory
import io.getstream.chat.android.compose.ui.attachments.factory.UnsupportedAttachmentFactory
import io.getstream.chat.android.compose.ui.attachments.factory.UploadAttachmentFactory
import io.getstream.chat.android.ui.common.state.messages.list.MessageOptionsUserReactionAlignment

private val LocalColors = staticCompositionLocalOf { StreamColors.defaultColors() }
private val LocalTypography = staticCompositionLocalOf { StreamTypography.defaultTypography() }
private val LocalShapes = staticCompositionLocalOf { StreamShapes.defaultShapes() }
private val LocalAttachmentFactories = staticCompositionLocalOf<List<AttachmentFactory>> { emptyList() }

/**
 * Colors always default to the light palette; the SDK's ChatTheme picks dark colors when the
 * system is in dark mode.
 */
@Composable
fun ChatTheme(
    colors: StreamColors = StreamColors.defaultColors(),
    typography: StreamTypography = StreamTypography.defaultTypography(),
    shapes: StreamShapes = StreamShapes.defaultShapes(),
    attachmentFactories: List<AttachmentFactory> = listOf(
        UploadAttachmentFactory(),
        LinkAttachmentFactory(5),
        MediaAttachmentFactory(),
        FileAttachmentFactory(),
        UnsupportedAttachmentFactory(),
    ),
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalColors provides colors,
        LocalTypography provides typography,
        LocalShapes provides shapes,
        LocalAttachmentFactories provides attachmentFactories,
        content = content,
    )
}

object ChatTheme {
    val colors: StreamColors
        @Composable @ReadOnlyComposable get() = LocalColors.current

    val typography: StreamTypography
        @Composable @ReadOnlyComposable get() = LocalTypography.current

    val shapes: StreamShapes
        @Composable @ReadOnlyComposable get() = LocalShapes.current

    /** The first factory that can handle a message's attachments draws them. */
    val attachmentFactories: List<AttachmentFactory>
        @Composable @ReadOnlyComposable get() = LocalAttachmentFactories.current

    /**
     * dimens, reactionIconFactory, messageOptionsUserReactionAlignment and
     * messageAlignmentProvider are fixed here, while the SDK's ChatTheme takes each as a parameter
     * and provides it to the tree, so no custom value can be set.
     */
    val dimens = StreamDimens()

    val reactionIconFactory = ReactionIconFactory()

    val messageOptionsUserReactionAlignment = MessageOptionsUserReactionAlignment.BY_USER

    val messageAlignmentProvider = MessageAlignmentProvider()
}
