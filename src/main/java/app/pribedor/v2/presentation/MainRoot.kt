/*
 * Builds the app's main shell, a bottom-sheet layout wrapping a Scaffold that holds the bottom
 * navigation bar, a snackbar host and a floating action button that changes with the screen.
 * Snackbars are styled by matching their message text against a fixed table of SnackData. That
 * table supplies the title, the background and the text colours. The bottom bar and the FAB both
 * depend on the current destination read from the NavController. The FAB menu's open flag lives in
 * MainScreen: the key-dates FAB toggles it, and the overlay menu drawn above the content clears
 * it.
 */
package app.pribedor.v2.presentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.navigation.BottomSheetNavigator
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import app.pribedor.R
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.blue
import app.pribedor.v2.app.theme.containerRed
import app.pribedor.v2.app.theme.creme
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorShapes
import app.pribedor.v2.app.theme.pink
import app.pribedor.v2.navigation.UniversalNavigator
import app.pribedor.v2.presentation.calendar.CalendarView
import app.pribedor.v2.presentation.calendar.CalendarViewModel
import app.pribedor.v2.presentation.calendar.CalendarViewState
import app.pribedor.v2.presentation.components.PribedorBadgeBox
import app.pribedor.v2.presentation.components.PribedorFab
import app.pribedor.v2.presentation.components.PribedorModalBottomSheetLayout
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.home.component.PribedorFabAction
import app.pribedor.v2.presentation.home.component.FabMenuScreen
import com.fenralin.lib.showcase.IntroShowcase
import com.fenralin.lib.showcase.component.ShowcaseStyle
import com.ramcosta.composedestinations.generated.NavGraphs
import com.ramcosta.composedestinations.generated.destinations.AlertsRootDestination
import com.ramcosta.composedestinations.generated.destinations.CalendarConnectionsSettingsRootDestination
import com.ramcosta.composedestinations.generated.destinations.CalendarRootDestination
import com.ramcosta.composedestinations.generated.destinations.DatePlannerRootDestination
import com.ramcosta.composedestinations.generated.destinations.DeleteAccountRootDestination
import com.ramcosta.composedestinations.generated.destinations.DisconnectRootDestination
import com.ramcosta.composedestinations.generated.destinations.HomescreenRootDestination
import com.ramcosta.composedestinations.generated.destinations.KeyDatesRootDestination
import com.ramcosta.composedestinations.generated.destinations.MoreRootDestination
import com.ramcosta.composedestinations.generated.destinations.MutateMyProfileRootDestination
import com.ramcosta.composedestinations.generated.destinations.MutatePartnersProfileRootDestination
import com.ramcosta.composedestinations.generated.destinations.MutateWishlistItemRootDestination
import com.ramcosta.composedestinations.generated.destinations.MutateWishlistRootDestination
import com.ramcosta.composedestinations.generated.destinations.MyProfileRootDestination
import com.ramcosta.composedestinations.generated.destinations.NotificationSettingsRootDestination
import com.ramcosta.composedestinations.generated.destinations.PartnerProfileRootDestination
import com.ramcosta.composedestinations.generated.destinations.SetWorkHoursDaysRootDestination
import com.ramcosta.composedestinations.generated.destinations.SetWorkHoursTimeRootDestination
import com.ramcosta.composedestinations.generated.destinations.ShortcutsSettingsRootDestination
import com.ramcosta.composedestinations.generated.destinations.SubscribedCalendarRootDestination
import com.ramcosta.composedestinations.generated.destinations.TodoListsRootDestination
import com.ramcosta.composedestinations.generated.destinations.TodosRootDestination
import com.ramcosta.composedestinations.generated.destinations.WishlistItemDetailsRootDestination
import com.ramcosta.composedestinations.generated.destinations.WishlistItemsRootDestination
import com.ramcosta.composedestinations.generated.destinations.WishlistsRootDestination
import com.ramcosta.composedestinations.generated.destinations.WorkHoursRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import com.ramcosta.composedestinations.utils.currentDestinationAsState
import com.ramcosta.composedestinations.utils.startDestination
import java.time.LocalDate

/**
 * Message resources that get no entry of their own. Each one is turned into an Error SnackData
 * with a shared generic title when notifications is built below.
 */
val errorNotifications = listOf(
    R.string.failed_to_sync_events,
    R.string.failed_to_load_timezones,
    R.string.failed_to_sign_out,
    R.string.failed_to_disconnect,
    R.string.failed_to_request_deletion,
    R.string.failed_to_save_s_profile,
    R.string.failed_to_save_partners_profile,
    R.string.failed_to_upload_profile_picture,
    R.string.calendar_write_permission_rationale_dialog_message,
    R.string.failed_to_fetch_categories,
    R.string.failed_to_fetch_events,
    R.string.failed_to_fetch_home,
    R.string.failed_to_fetch_item_categories,
    R.string.failed_to_fetch_items,
    R.string.failed_to_fetch_subscription_products,
    R.string.failed_to_fetch_todo_lists,
    R.string.failed_to_fetch_todos,
    R.string.failed_to_load_user
)

/**
 * Holds 20 entries: the two explicit ones plus one for each of the 18 resources in
 * errorNotifications. MainScreen keys this list by resolved message text, so a snackbar is styled
 * only if its message equals one of these strings in the current locale.
 */
val notifications = listOf(
    SnackData(
        R.string.no_internet_connection_message,
        R.string.no_internet_connection_title,
        SnackNotificationType.Error
    ),
    SnackData(
        R.string.calendar_resync_completed,
        R.string.calendar_resync_completed_title,
        SnackNotificationType.Info
    ),
) + errorNotifications.map {
    // Every mapped error message shows the same title, something_went_wrong_title, above its text.
    SnackData(it, R.string.something_went_wrong_title, SnackNotificationType.Error)
}

/**
 * Background colour per notification type. ShowSnack keeps its theme-based default when a type has
 * no entry here.
 */
val typeToBgColor = mapOf<SnackNotificationType, Color>(
    SnackNotificationType.Error to containerRed,
    SnackNotificationType.Info to Color.White
)

/**
 * Text colour per notification type, paired with typeToBgColor. Error gives white on containerRed,
 * and Info gives black on white in either theme.
 */
val typeToTextColor = mapOf<SnackNotificationType, Color>(
    SnackNotificationType.Error to Color.White,
    SnackNotificationType.Info to Color.Black
)

/**
 * Hosts the screen content inside the sheet layout and the Scaffold. Content is called with the
 * same bottomSheetNavigator so it can open sheet destinations. The calendar view model is supplied
 * by Hilt unless a caller passes one.
 */
@Composable
fun MainScreen(
    bottomSheetNavigator: BottomSheetNavigator,
    notificationCount: Int,
    isNetworkAvailable: Boolean,
    navController: NavController,
    snackbarHostState: SnackbarHostState,
    navigator: DestinationsNavigator,
    calendarViewModel: CalendarViewModel = hiltViewModel(),
    content: @Composable (bottomSheetNavigator: BottomSheetNavigator) -> Unit
) {
    // Rebuilt on every recomposition, so the Alerts badge follows notificationCount and the
    // calendar tab's direction uses today's date.
    val navItems = navItems(notificationCount)
    // Remembered across recompositions and shared by the key-dates FAB, which toggles it, and
    // FabMenuScreen, which sets it back to false on close.
    val showFabMenu = remember { mutableStateOf(false) }
    PribedorModalBottomSheetLayout(
        bottomSheetNavigator = bottomSheetNavigator,
        sheetShape = RoundedCornerShape(topEnd = 16.dp, topStart = 16.dp),
    ) {
        // Before anything is on the back stack, this falls back to the root graph's start
        // destination, so the bottom-bar and FAB checks below always have a destination to test.
        val currentDestination = navController.currentDestinationAsState().value
            ?: NavGraphs.root.startDestination

        // SnackbarData carries only the message string, so the lookup map is keyed by each entry's
        // resolved message text. If two resources resolve to the same text, associateBy keeps the
        // later entry.
        val notificationsMap = notifications.associateBy { stringResource(id = it.messageId) }
        Scaffold(
            containerColor = creme,
            bottomBar = {
                if (navItems.any { it.matches(currentDestination) }) {
                    // The bar appears only when at least one nav item reports a match for the
                    // current destination. Screens outside every tab and its sub-destinations are
                    // shown without it.
                    BottomNavBar(
                        navController = navController,
                        currentDestination = currentDestination,
                        navItems = navItems
                    )
                }
            },
            snackbarHost = {
                SnackbarHost(hostState = snackbarHostState) { data ->
                    ShowSnack(data, notificationsMap)
                }
            },
            floatingActionButton = {
                if (isNetworkAvailable) {
                    // No FAB is shown while the network is unavailable. On the calendar, the FAB
                    // opens new-event creation for the date currently selected in the calendar
                    // state.
                    if (currentDestination is CalendarRootDestination) {
                        val state by calendarViewModel.uiState.collectAsState()
                        // Reads the selected date by treating the view model's state as
                        // BaseViewState.Data. The date is then passed to
                        // UniversalNavigator.navigateToNewEvent when the FAB is clicked.
                        val selectedDate = (state as BaseViewState.Data<CalendarViewState>).value.selectedDate
                        PribedorFab(onClick = {
                            UniversalNavigator.navigateToNewEvent(navigator, selectedDate)
                        })
                    } else if (currentDestination is KeyDatesRootDestination) {
                        // On key dates the FAB does not navigate. It flips showFabMenu, and
                        // expanded mirrors that flag so the button reflects whether the menu is
                        // open.
                        PribedorFab(
                            modifier = Modifier.padding(start = PribedorSizes.mediumPadding),
                            onClick = {
                                showFabMenu.value = !showFabMenu.value
                            },
                            expanded = showFabMenu.value
                        )
                    }
                }
            }
        ) { padding: PaddingValues ->
            Box(modifier = Modifier.padding(paddingValues = padding)) {
                // Content is drawn first, so the FAB menu added after it in the Box is stacked
                // above the screen.
                content.invoke(bottomSheetNavigator)
                // The menu fades in and out as showFabMenu changes. While it is hidden, nothing
                // covers the content.
                AnimatedVisibility(
                    visible = showFabMenu.value, enter = fadeIn(), exit = fadeOut()
                ) {
                    // Offers three key-date actions. Closing the menu resets the shared flag,
                    // which also puts the key-dates FAB back to its collapsed look.
                    FabMenuScreen(
                        onClose = {
                            showFabMenu.value = false
                        }, navigator = navigator,
                        fabActions = listOf(
                            PribedorFabAction.NewAnniversary,
                            PribedorFabAction.NewBirthday,
                            PribedorFabAction.NewKeyDate
                        )
                    )
                }
            }
        }
    }
}

/**
 * Renders one snackbar. The action and dismiss slots are built only when the snackbar's visuals
 * ask for them. The title and colours come from messageToSnackData when the message text is found
 * there, and theme defaults are used otherwise.
 */
@Composable
private fun ShowSnack(
    data: SnackbarData,
    messageToSnackData: Map<String, SnackData>
) {
    // A null label leaves the action slot null, so Snackbar draws no action button.
    val actionLabel = data.visuals.actionLabel
    val actionComposable: (@Composable () -> Unit)? = if (actionLabel != null) {
        {
            // Clicking reports the action result back to the caller waiting on SnackbarHostState.
            TextButton(
                colors = ButtonDefaults.textButtonColors(
                    contentColor = Color.White
                ),
                onClick = { data.performAction() },
            ) { Text(actionLabel) }
        }
    } else {
        null
    }
    val dismissActionComposable: (@Composable () -> Unit)? =
        if (data.visuals.withDismissAction) {
            {
                // Clicking dismisses the snackbar, which resumes the waiting caller with a
                // dismissed result.
                IconButton(
                    onClick = { data.dismiss() },
                ) {
                    Icon(Icons.Filled.Close, null)
                }
            }
        } else {
            null
        }

    // Messages not in the table give null here. Such snackbars keep the default colours and show
    // no title.
    val notification = messageToSnackData[data.visuals.message]

    // The Info fallback is never used for colouring, because both colour lookups below run only
    // when notification is non-null.
    val type = notification?.type ?: SnackNotificationType.Info

    // The default background contrasts with the theme: white in dark mode and black otherwise.
    var bgColor = if (pribedorDarkMode) Color.White else Color.Black
    notification?.let {
        // For example, a known Error message gets containerRed from the table in place of the
        // default.
        bgColor = typeToBgColor[type] ?: bgColor
    }
    // The default text colour is the opposite of the default background. It is applied to the
    // Snackbar's content, action and dismiss colours, while textColor affects only the two Text
    // elements below.
    val defaultTextColor = if (pribedorDarkMode) Color.Black else Color.White
    var textColor = defaultTextColor
    notification?.let {
        // A known Info message gets black text, matching its white background even in dark mode.
        textColor = typeToTextColor[type] ?: textColor
    }

    Snackbar(
        modifier = Modifier
            .padding(PribedorSizes.mediumPadding),
        action = actionComposable,
        dismissAction = dismissActionComposable,
        actionOnNewLine = false,
        shape = pribedorShapes.medium,
        containerColor = bgColor,
        contentColor = defaultTextColor,
        actionContentColor = defaultTextColor,
        dismissActionContentColor = defaultTextColor,
        content = {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A bold title line appears only for messages found in the table, above the
                // message itself.
                notification?.let {
                    Text(
                        modifier = Modifier.padding(bottom = PribedorSizes.padding),
                        text = stringResource(it.titleId),
                        color = textColor,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                }
                // The message is always shown as given by the caller, in the per-type text colour.
                Text(text = data.visuals.message, color = textColor)
            }
        },
    )
}

/**
 * Draws one NavigationBarItem per entry. Each item is wrapped in an IntroShowcase and marked
 * selected when it matches currentDestination.
 */
@Composable
fun BottomNavBar(
    navController: NavController,
    currentDestination: TypedDestinationSpec<*>,
    navItems: List<NavItem>
) {
    NavigationBar(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(PribedorSizes.tonalElevation),
        containerColor = pribedorColors.surface,
        contentColor = pribedorColors.onSurface,
        tonalElevation = PribedorSizes.tonalElevation
    ) {
        navItems.forEach { item ->
            val isSelected = item.matches(currentDestination)
            // Each item gets its own remembered flag, declared inside forEach so the state is tied
            // to the item's position in the loop. The flag is passed to IntroShowcase, whose
            // dismiss callback clears it.
            var showCaseState by remember {
                mutableStateOf(false)
            }
            IntroShowcase(
                showCaseState,
                { showCaseState = false },
                dismissOnClickOutside = true
            ) {
                // On click, the item navigates by its destination's route when one is set, and
                // otherwise by its direction's route. An item with neither set does nothing. The
                // trailing builder lambda adds no navigation options.
                NavigationBarItem(
                    selected = isSelected,
                    onClick = {
                        if(item.destination?.route != null) navController.navigate(item.destination!!.route){

                        } else if(item.direction != null) navController.navigate(item.direction!!.route)
                    },
                    icon = {
                        PribedorBadgeBox(item.badgeCount, 36.dp) {
                            // The icon receives the selection flag and sits inside a badge box
                            // that shows the item's badgeCount.
                            item.icon.Icon(isSelected)
                        }
                    },
                    modifier = Modifier.introShowCaseTarget(
                        index = 0,
                        style = ShowcaseStyle.Default.copy(
                            backgroundColor = pink,
                            backgroundAlpha = 0.98f,
                            targetCircleColor = pribedorColors.onSecondaryContainer
                        ),
                        content = {
                            Column(modifier = Modifier.padding(8.dp)) {
                                // The showcase text is a fixed literal rather than a string
                                // resource, so it is not localised.
                                Text(
                                    modifier = Modifier.fillMaxWidth(),
                                    text = "Press the title to add an event",
                                    fontSize = 22.sp,
                                    color = Color.White,
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    ),
                    label = {
                        Text(
                            text = stringResource(id = item.textId),
                            color = if (isSelected) pink else pribedorColors.onSurface
                        )
                    },
                    alwaysShowLabel = true,
                    colors = NavigationBarItemDefaults.colors(
                        selectedIconColor = blue,
                        selectedTextColor = Color.Black,
                        indicatorColor = pribedorColors.secondaryContainer,
                        unselectedIconColor = Color.Black,
                        unselectedTextColor = Color.Black
                    )
                )
            }

        }
    }
}

/**
 * Defines the five tabs in bar order. Alerts passes notificationCount and AlertsRootDestination
 * positionally as its badge count and destination. The calendar tab sets only a direction, built
 * from LocalDate.now(), CalendarView.Day and null, with CalendarRootDestination listed under
 * subDestinations. More's list includes KeyDatesRootDestination, so the bar stays visible on the
 * key-dates screen where its FAB is shown.
 */
@Composable
fun navItems(notificationCount: Int): List<NavItem> = listOf(
    NavItem(
        R.string.home_fragment_label,
        NavItemIcon.PainterIcon(R.drawable.ic_tab_home),
        destination = HomescreenRootDestination,
        subDestinations = emptyList()
    ),
    NavItem(
        R.string.shared_calendar_fragment_label,
        NavItemIcon.PainterIcon(R.drawable.ic_tab_calendar),
        direction = CalendarRootDestination(LocalDate.now(), CalendarView.Day, null),
        subDestinations = listOf(CalendarRootDestination)
    ),
    NavItem(
        R.string.todos_fragment_label,
        NavItemIcon.PainterIcon(R.drawable.ic_tab_todos),
        destination = TodosRootDestination,
        subDestinations = listOf(TodoListsRootDestination)
    ),
    NavItem(
        R.string.alerts,
        NavItemIcon.PainterIcon(R.drawable.ic_tab_alerts),
        notificationCount,
        AlertsRootDestination,
        subDestinations = emptyList()
    ),
    NavItem(
        R.string.more,
        NavItemIcon.PainterIcon(R.drawable.ic_tab_more),
        destination = MoreRootDestination,
        subDestinations = listOf(
            WorkHoursRootDestination,
            SetWorkHoursDaysRootDestination,
            SetWorkHoursTimeRootDestination,
            NotificationSettingsRootDestination,
            CalendarConnectionsSettingsRootDestination,
            SubscribedCalendarRootDestination,
            DeleteAccountRootDestination,
            DisconnectRootDestination,
            MyProfileRootDestination,
            PartnerProfileRootDestination,
            MutateMyProfileRootDestination,
            MutatePartnersProfileRootDestination,
            DatePlannerRootDestination,
            ShortcutsSettingsRootDestination,
            KeyDatesRootDestination,
            WishlistsRootDestination,
            WishlistItemsRootDestination,
            WishlistItemDetailsRootDestination,
            MutateWishlistRootDestination,
            MutateWishlistItemRootDestination
        ),
    ),
)

/**
 * Previews the bar inside the app theme with a badge count of 11 and the root start destination as
 * the current destination.
 */
@Preview
@Composable
private fun PreviewBottomNavBar() {
    PribedorTheme {
        // A bare NavHostController is enough here, since the preview only renders the bar.
        val navHostController = rememberNavController()
        BottomNavBar(
            navController = navHostController,
            navItems = navItems(11),
            currentDestination = NavGraphs.root.startDestination
        )
    }
}
