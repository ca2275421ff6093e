package app.pribedor.v2.presentation.chat

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import app.pribedor.R
import app.pribedor.network.api.model.User
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.network.api.model.UserTodo
import app.pribedor.network.api.model.UserTodoList
import app.pribedor.network.api.model.UserTodoListType
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.darkerGray
import app.pribedor.v2.app.theme.lightTypography
import app.pribedor.v2.app.theme.pink
import app.pribedor.v2.app.theme.purple
import app.pribedor.v2.app.theme.teal
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.data.model.user.partnerName
import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.chat.attachment.event.getEventAttachment
import app.pribedor.v2.presentation.chat.attachment.event.getEventAttachmentFactory
import app.pribedor.v2.presentation.chat.attachment.todo.getTodoAttachment
import app.pribedor.v2.presentation.chat.attachment.todo.getTodoAttachmentFactory
import app.pribedor.v2.presentation.chat.attachment.todolist.getTodoListAttachment
import app.pribedor.v2.presentation.chat.attachment.todolist.getTodoListAttachmentFactory
import app.pribedor.v2.presentation.chat.component.MessageBottomBar
import app.pribedor.v2.presentation.chat.component.MessageListContent
import app.pribedor.v2.presentation.chat.component.MessageMenusAndDialogs
import app.pribedor.v2.presentation.chat.component.MessageTopBar
import app.pribedor.v2.presentation.chat.component.NoConnectedChannel
import app.pribedor.v2.presentation.components.LoadingIndicator
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.more.profile.ProfileScreen
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.getstream.chat.android.compose.ui.attachments.factory.FileAttachmentFactory
import io.getstream.chat.android.compose.ui.attachments.factory.LinkAttachmentFactory
import io.getstream.chat.android.compose.ui.attachments.factory.MediaAttachmentFactory
import io.getstream.chat.android.compose.ui.attachments.factory.UnsupportedAttachmentFactory
import io.getstream.chat.android.compose.ui.attachments.factory.UploadAttachmentFactory
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.compose.ui.theme.StreamColors
import io.getstream.chat.android.compose.ui.theme.StreamShapes
import io.getstream.chat.android.compose.ui.theme.StreamTypography
import io.getstream.chat.android.compose.viewmodel.messages.AttachmentsPickerViewModel
import io.getstream.chat.android.compose.viewmodel.messages.MessageComposerViewModel
import io.getstream.chat.android.compose.viewmodel.messages.MessageListViewModel
import io.getstream.chat.android.compose.viewmodel.messages.MessagesViewModelFactory
import io.getstream.chat.android.ui.common.state.messages.MessageMode
import java.util.UUID
import kotlinx.coroutines.delay

@Composable
fun ChatScreenRoot(
    todoId: UUID? = null,
    todoListId: UUID? = null,
    eventId: UUID? = null,
    listType: UserTodoListType? = null,
    navigator: DestinationsNavigator,
    viewModel: ChatScreenViewModel = hiltViewModel(),
) {
    // Keyed on viewModel, so these three subscriptions start once per view model instance rather
    // than on every recomposition; the effect's own coroutine scope is handed to two of them, and
    // that scope is cancelled when the effect leaves composition.
    LaunchedEffect(viewModel) {
        viewModel.onTriggerEvent(ChatScreenEvent.SubscribeToChatChannel)
        viewModel.onTriggerEvent(ChatScreenEvent.SubscribeToUserChanges(this))
        viewModel.onTriggerEvent(ChatScreenEvent.SubscribeToCustomColorChanges(this))
    }
    // Each id gets its own keyed effect, so a different id passed in reloads that item.
    // onlyIfNotLoaded = false asks for a fresh load rather than reusing earlier data.
    if(todoId != null) {
        LaunchedEffect(todoId) {
            viewModel.onTriggerEvent(ChatScreenEvent.GetTodo(todoId = todoId, onlyIfNotLoaded = false))
        }
    }
    if(todoListId != null) {
        LaunchedEffect(todoListId) {
            viewModel.onTriggerEvent(ChatScreenEvent.GetTodoList(todoListId = todoListId, onlyIfNotLoaded = false))
        }
    }
    if(eventId != null) {
        LaunchedEffect(eventId) {
            viewModel.onTriggerEvent(ChatScreenEvent.LoadEvent(eventId = eventId))
        }
    }

    var showProfile by remember { mutableStateOf(false) }
    // Any state other than BaseViewState.Data, such as loading or error, leaves data null, so
    // every read below is null-safe and falls back to placeholders or defaults.
    val uiState = viewModel.uiState.collectAsState()
    val data = (uiState.value as? BaseViewState.Data)?.value

    // Default colors keep the profile and attachments drawable before the view state delivers
    // custom colors.
    val customColors = data?.customColors ?: defaultCustomColors

    // The effect sits inside the null check, so it only launches once a user has arrived; keying
    // on viewModel keeps a later user update from re-sending ConnectUser while this branch stays
    // in composition.
    if (data?.user != null) {
        LaunchedEffect(viewModel) {
            viewModel.onTriggerEvent(ChatScreenEvent.ConnectUser(user = data.user))
        }
    }

    // Channel setup needs both a connected chat user and a partner, so it cannot run before
    // ConnectUser has produced chatUser.
    if(data?.chatUser != null && data.user?.partner != null) {
        LaunchedEffect(viewModel) {
            viewModel.onTriggerEvent(ChatScreenEvent.SetupChannel(user = data.user))
        }
    }

    // The state is recreated whenever the channel changes, starting true only while there is no
    // channel. Example: no channel at start gives true and the spinner shows; if the channel
    // arrives after one second, the new state is false, the spinner goes and ChatScreen shows.
    val loading = remember(data?.channel) { mutableStateOf(data?.channel == null) }
    if(data?.channel == null) {
        // Keyed on Unit, so the three-second timer starts once each time the no-channel branch
        // enters composition; when it ends, the spinner stops even though no channel has arrived.
        LaunchedEffect(Unit) {
            delay(3000)
            loading.value = false
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(pribedorColors.primary),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            if (showProfile) {
                // Registered only while the profile is shown, so the system back button closes the
                // profile instead of leaving the chat.
                BackHandler(true) {
                    if (showProfile) {
                        showProfile = false
                    } else {
                        with(navigator) { navigateBack() }
                    }
                }

                // The partner's profile is shown read-only from chat: account actions are no-ops,
                // the phone number and photo upload are omitted, and placeholders show until the
                // user loads.
                ProfileScreen(
                    isPartner = true,
                    firstName = data?.user?.partner?.firstName,
                    lastName = data?.user?.partner?.lastName,
                    email = data?.user?.partner?.email,
                    phoneNumber = null,
                    nickname = data?.user?.partnersNickname,
                    dateOfBirth = data?.user?.partner?.dateOfBirth,
                    placeholders = data?.user == null,
                    navigator = navigator,
                    onSignOut = {},
                    onCreatePassKey = {},
                    onDeletePasskey = {},
                    onUploadPhoto = null,
                    customColors = customColors,
                    title = stringResource(
                        R.string.partners_profile,
                        data?.user?.partnerName() ?: stringResource(id = R.string.partner)
                    ),
                    fromChat = true,
                    onBack = { showProfile = false },
                )
            } else {
                // The no-channel notice waits until loading has ended, the user and chat user are
                // known, and either the partner or the channel is missing; without the loading
                // check it would flash during the first seconds while the channel is still being
                // set up.
                if (data?.user != null && (data.user.partner == null || data.channel == null) && data.chatUser != null && !loading.value) {
                    NoConnectedChannel(
                        navigator = navigator,
                        user = data.user
                    )
                } else if (data?.channel != null) {
                    ChatScreen(
                        navigator = navigator,
                        user = data.user,
                        channelId = data.channel.cid,
                        todo = data.todo,
                        todoList = data.todoList,
                        event = data.event,
                        listType = listType,
                        customColors = customColors,
                        onAvatarClick = { showProfile = true },
                    )
                }

                // Drawn after either branch, so the spinner can appear alone while no data is
                // ready.
                if(loading.value) {
                    LoadingIndicator()
                }
            }
        }
    }
}

/**
 * Despite the name, this returns a dark palette when pribedorDarkMode is set; both branches share
 * the accent and message bubble colors and differ only in text colors and the input background.
 */
val CustomLightStreamColors: StreamColors
    @Composable
    get() {
        return if(pribedorDarkMode) {
            StreamColors.defaultColors().copy(
                textHighEmphasis = Color.White,
                textLowEmphasis = Color.White,
                disabled = pribedorColors.primary,
                borders = pribedorColors.primary,
                appBackground = pribedorColors.primary,
                barsBackground = pribedorColors.primary,
                primaryAccent = pink,
                highlight = pribedorColors.primary,
                ownMessagesBackground = teal,
                ownMessageText = Color.White,
                otherMessagesBackground = purple,
                otherMessageText = Color.White,
                inputBackground = darkerGray,
            )
        } else {
            StreamColors.defaultColors().copy(
                textHighEmphasis = Color(4279900698),
                textLowEmphasis = Color(4281216558),
                disabled = pribedorColors.primary,
                borders = pribedorColors.primary,
                appBackground = pribedorColors.primary,
                barsBackground = pribedorColors.primary,
                primaryAccent = pink,
                highlight = pribedorColors.primary,
                ownMessagesBackground = teal,
                ownMessageText = Color.White,
                otherMessagesBackground = purple,
                otherMessageText = Color.White,
                inputBackground = Color.White,
            )
        }
    }

/**
 * Builds the Stream theme and view models for one channel, pre-selects any passed item as an
 * attachment and lays out the top bar, message list, composer and overlays.
 */
@Composable
private fun ChatScreen(
    navigator: DestinationsNavigator,
    channelId: String,
    user: User?,
    customColors: CustomColors,
    todo: UserTodo? = null,
    todoList: UserTodoList? = null,
    event: UserCalendarEvent? = null,
    listType: UserTodoListType? = null,
    onAvatarClick: () -> Unit
) {
    val context = LocalContext.current

    val newTypo = lightTypography

    // StreamShapes takes these by position, so their order must match the constructor's parameter
    // order. An Int argument to RoundedCornerShape is a percentage, so 100 is fully round and 10
    // rounds ten percent; the second and third shapes leave one bottom corner square, mirrored for
    // the two sides.
    val newShapes = StreamShapes(
        RoundedCornerShape(
            100
        ), RoundedCornerShape(
            topStart = 20.dp,
            topEnd = 20.dp,
            bottomStart = 20.dp,
        ), RoundedCornerShape(
            topStart = 20.dp,
            topEnd = 20.dp,
            bottomEnd = 20.dp,
        ), RoundedCornerShape(
            24.dp
        ), RoundedCornerShape(
            16.dp
        ), RoundedCornerShape(
            10.dp
        ), RoundedCornerShape(
            topStart = 24.dp,
            topEnd = 24.dp,
        ), RoundedCornerShape(
            10
        ), RoundedCornerShape(
            10
        ), RoundedCornerShape(
            10
        ), RoundedCornerShape(
            10
        )
    )

    // Also positional: every Stream text style is mapped onto one of four styles from the app's
    // light typography.
    val newTypography = StreamTypography(
        newTypo.headlineLarge,
        newTypo.headlineLarge,
        newTypo.headlineLarge,
        newTypo.bodySmall,
        newTypo.bodySmall,
        newTypo.bodyMedium,
        newTypo.bodySmall,
        newTypo.bodySmall,
        newTypo.bodyMedium,
        newTypo.bodyMedium,
        newTypo.headlineLarge,
        newTypo.displayLarge,
        newTypo.displayLarge,
    )

    val attachments = listOf(
        getTodoAttachmentFactory(navigator = navigator, customColors = customColors),
        getTodoListAttachmentFactory(navigator = navigator, customColors = customColors),
        getEventAttachmentFactory(navigator = navigator, customColors = customColors),
        UploadAttachmentFactory(),
        LinkAttachmentFactory(5),
        MediaAttachmentFactory(),
        FileAttachmentFactory(),
        UnsupportedAttachmentFactory(),
    )

    ChatTheme(
        colors = CustomLightStreamColors,
        typography = newTypography,
        shapes = newShapes,
        attachmentFactories = attachments
    ) {
        // One factory serves all three view models, so the composer, message list and attachment
        // picker are bound to the same channel id.
        val factory = MessagesViewModelFactory(
            context = context,
            channelId = channelId,
        )
        // viewModel() scopes the instance to the current ViewModelStoreOwner, so recompositions
        // reuse the same composer.
        val composerModel = viewModel<MessageComposerViewModel>(factory = factory)
        if(todo != null) {
            composerModel.addSelectedAttachments(listOf(getTodoAttachment(todo = todo, listType = listType)))
        }
        if(todoList != null) {
            composerModel.addSelectedAttachments(listOf(getTodoListAttachment(todoList = todoList, listType = listType)))
        }
        if(event != null) {
            composerModel.addSelectedAttachments(listOf(getEventAttachment(event = event)))
        }

        val listModel = viewModel<MessageListViewModel>(factory = factory)
        val attachmentsModel = viewModel<AttachmentsPickerViewModel>(factory = factory)

        // When the message list has opened a thread, the composer is switched to the same mode so
        // new messages are sent as thread replies.
        val messageMode = listModel.messageMode
        if (messageMode is MessageMode.MessageThread) {
            composerModel.setMessageMode(messageMode)
        }

        // Closes the innermost open layer first. Example: with the attachment picker open inside a
        // thread, the first back press closes the picker, the second leaves the thread in both the
        // list and the composer, and the third navigates away. The same handler serves the system
        // back button and the top bar.
        val onBack: () -> Unit = {
            val isMessageInThread = listModel.isInThread
            val isShowingOverlay = listModel.isShowingOverlay
            val isShowingAttachments = attachmentsModel.isShowingAttachments

            when {
                isShowingAttachments -> {
                    attachmentsModel.changeAttachmentState(false)
                }
                isShowingOverlay -> {
                    // Clearing the selected message dismisses the message options overlay.
                    listModel.selectMessage(null)
                }
                isMessageInThread -> {
                    listModel.leaveThread()
                    composerModel.leaveThread()
                }
                else -> {
                    navigator.navigateBack()
                }
            }
        }

        BackHandler(true, onBack)

        // Menus and dialogs are drawn after the Scaffold inside this Box, so they stack above the
        // bars and the message list.
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = {
                    MessageTopBar(
                        user = user,
                        listViewModel = listModel,
                        messageMode = messageMode,
                        backAction = onBack,
                        onAvatarClick = onAvatarClick,
                        navigator = navigator,
                    )
                },
                bottomBar = {
                    MessageBottomBar(
                        composerViewModel = composerModel,
                        attachmentsPickerViewModel = attachmentsModel,
                        listViewModel = listModel,
                    )
                },
                content = { innerPadding ->
                    MessageListContent(
                        user = user,
                        innerPadding = innerPadding,
                        listModel = listModel,
                        composerModel = composerModel,
                    )
                },
            )

            MessageMenusAndDialogs(
                listModel = listModel,
                composerModel = composerModel,
                attachmentsModel = attachmentsModel,
            )
        }
    }
}
