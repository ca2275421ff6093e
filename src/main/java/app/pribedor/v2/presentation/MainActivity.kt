/*
 * Hosts the Compose UI and turns "action" extras on incoming intents into navigation calls. Extras
 * come from the launching intent in onCreate or from onNewIntent. When no navigator exists yet
 * they are parked in the pending fields; onNavigatorReady replays them once and clears them, and
 * later intents are routed through handleWidgetAction directly. Every intent is also pushed into a
 * StateFlow handed to MainNavGraph. The system bar style follows the theme's dark flag.
 */
package app.pribedor.v2.presentation

import android.app.ComponentCaller
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.toArgb
import androidx.core.util.Consumer
import androidx.core.view.WindowCompat
import androidx.navigation.compose.rememberNavController
import app.pribedor.network.api.model.Todo
import app.pribedor.network.api.model.UserTodoListType
import app.pribedor.v2.app.theme.PribedorApp
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.navigation.UniversalNavigator
import app.pribedor.v2.navigation.navigateSafely
import app.pribedor.v2.presentation.components.bottomsheet.BottomSheetCloseDialog
import app.pribedor.v2.presentation.navgraph.MainNavGraph
import app.pribedor.v2.presentation.theme.ThemeViewModel
import app.pribedor.v2.presentation.todos.TodoHelpers
import com.ramcosta.composedestinations.rememberNavHostEngine
import com.ramcosta.composedestinations.generated.destinations.CalendarEventDetailRootDestination
import com.ramcosta.composedestinations.generated.destinations.MutateTodoEntryRootDestination
import com.ramcosta.composedestinations.generated.destinations.TodoDetailRootDestination
import com.ramcosta.composedestinations.generated.destinations.TodosRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    private val viewModel: ThemeViewModel by viewModels()
    /**
     * Only the most recent action waiting for a navigator is kept, because each new intent
     * overwrites these four fields together.
     */
    private var pendingAction: String? = null
    private var pendingId: UUID? = null
    private var pendingListId: UUID? = null
    private var pendingListType: UserTodoListType? = null
    /**
     * Stays null until MainNavGraph calls onNavigatorReady; handleWidgetAction does nothing while
     * it is null.
     */
    private var navigator: DestinationsNavigator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the status and navigation bars, so the composables must handle
        // insets themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // The window neither resizes nor pans when the keyboard opens, which leaves keyboard
        // avoidance to the Compose layout.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        pendingAction = intent?.getStringExtra("action")
        // UUID.fromString and valueOf throw on a malformed id or an unknown list type name, so bad
        // extras fail here rather than being ignored.
        pendingId = intent?.getStringExtra("id")?.let { UUID.fromString(it) }
        pendingListType = intent?.getStringExtra("listType")?.let { UserTodoListType.valueOf(it) }
        pendingListId = intent?.getStringExtra("listId")?.let { UUID.fromString(it) }

        setContent {
            PribedorApp(viewModel = viewModel) { isDark ->
                DisposableEffect(isDark) {
                    // The first style applies to the status bar and the second to the navigation
                    // bar. In light theme the status bar is transparent and the navigation bar
                    // takes the primary color, while dark theme uses black for both.
                    enableEdgeToEdge(
                        if (isDark) SystemBarStyle.dark(Color.BLACK) else
                            SystemBarStyle.light(
                                Color.TRANSPARENT,
                                Color.BLACK
                            ),
                        if (isDark) SystemBarStyle.dark(Color.BLACK) else
                            SystemBarStyle.light(
                                pribedorColors.primary.toArgb(),
                                Color.BLACK
                            ),
                    )

                    // enableEdgeToEdge leaves nothing to undo, and the effect reruns only when
                    // isDark changes.
                    onDispose {}
                }

                // remember keeps one flow across recompositions, and null means no intent has been
                // seen yet.
                val intentState = remember { MutableStateFlow<Intent?>(null) }
                // The Unit key makes this run once while the composition is alive. It emits the
                // launching intent first and then each new intent, and removes the listener on
                // dispose so it does not outlive the composition.
                DisposableEffect(key1 = Unit) {
                    CoroutineScope(Dispatchers.Main).launch {
                        intentState.emit(intent)
                    }
                    val listener = Consumer<Intent> { newIntent ->
                        CoroutineScope(Dispatchers.Main).launch {
                            intentState.emit(newIntent)
                        }
                    }
                    addOnNewIntentListener(listener)
                    onDispose {
                        removeOnNewIntentListener(listener)
                    }
                }

                val navHostEngine = rememberNavHostEngine()
                val navController = rememberNavController()

                BottomSheetCloseDialog(navController = navController) { bottomSheetHost ->
                    MainNavGraph(
                        activity = this,
                        newIntents = intentState,
                        navController = navController,
                        engine = navHostEngine,
                        bottomSheetNavigator = bottomSheetHost,
                        onNavigatorReady = { nav ->
                            navigator = nav
                            // Replay a widget action that arrived before the navigator was ready
                            val act = pendingAction
                            if (act != null) {
                                // The replay runs before the pending fields are cleared, and
                                // clearing them means a later call of onNavigatorReady does not
                                // repeat the action.
                                handleWidgetAction(act, pendingId, pendingListType, pendingListId)
                                pendingAction = null
                                pendingId = null
                                pendingListType = null
                                pendingListId = null
                            }
                        },
                    )
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent, caller: ComponentCaller) {
        super.onNewIntent(intent, caller)
        // The extras are parsed before the action check, so a malformed id throws even when no
        // action is present.
        val id = intent.getStringExtra("id")?.let { UUID.fromString(it) }
        val listType =
            intent.getStringExtra("listType")?.let { UserTodoListType.valueOf(it) }
        val listId =
            intent.getStringExtra("listId")?.let { UUID.fromString(it) }
        val action = intent.getStringExtra("action") ?: return
        // With a navigator the action runs now; otherwise it waits in the pending fields for
        // onNavigatorReady.
        if (navigator != null) {
            handleWidgetAction(action, id, listType, listId)
        } else {
            pendingAction = action
            pendingId = id
            pendingListType = listType
            pendingListId = listId
        }
    }

    private fun handleWidgetAction(
        action: String,
        id: UUID? = null,
        listType: UserTodoListType? = null,
        listId: UUID? = null,
    ) {
        // Any action string not matched below is silently ignored.
        val nav = navigator ?: return
        when (action) {
            "open_todo_list" -> {
                // For this action the id extra is passed as the list id, and the listId extra is
                // not used.
                id?.let { nav.navigate(TodosRootDestination(listId = it)) }
            }

            "new_event" ->
                UniversalNavigator.navigateToNewEvent(
                    navigator = nav,
                    currentDay = LocalDate.now(),
                )

            "open_event" -> {
                id?.let {
                    // When the id extra is missing, this and the other id-based branches navigate
                    // nowhere.
                    nav.navigate(CalendarEventDetailRootDestination(eventId = id))
                }
            }

            "new_todo" ->
                nav.navigate(
                    MutateTodoEntryRootDestination(
                        navigatedFromQuickAdd = false,
                        newTodo = TodoHelpers.emptyTodo().copy(todoListId = listId),
                    ),
                )

            "open_todo" -> {
                // listType may be null, and it is passed through unchanged to the detail
                // destination.
                id?.let { nav.navigateSafely(TodoDetailRootDestination(todoId = id, listType = listType)) }
            }
        }
    }
}
