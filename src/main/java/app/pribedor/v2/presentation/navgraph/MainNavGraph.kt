/*
 * Builds the app's root Compose navigation. MainNavGraph wires a MainNavGraphViewModel to the
 * navigator, incoming intents, snackbar notifications and lifecycle events, then chooses what to
 * draw from the view model's uiState. Only the Data state composes MainNavGraphHost, which sets up
 * the nav host, so the effects that wait for the first back-stack entry hold off until then.
 * MainNavGraphHost fetches what's-new content and opens the what's-new screen when there is some.
 * It also supplies activity-scoped view models, plus view models scoped to three nested graphs, as
 * destination dependencies.
 */
package app.pribedor.v2.presentation.navgraph

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.navigation.BottomSheetNavigator
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavHostController
import app.pribedor.v2.navigation.navigateSafely
import app.pribedor.v2.presentation.MainScreen
import app.pribedor.v2.presentation.alerts.AlertsViewModel
import app.pribedor.v2.presentation.calendar.CalendarViewModel
import app.pribedor.v2.presentation.calendar.day.CalendarDayViewModel
import app.pribedor.v2.presentation.calendar.month.CalendarMonthViewModel
import app.pribedor.v2.presentation.calendar.mutate.MutateCalendarEventViewModel
import app.pribedor.v2.presentation.components.EmptyView
import app.pribedor.v2.presentation.components.LoadingView
import app.pribedor.v2.presentation.components.OnLifecycleEvent
import app.pribedor.v2.presentation.components.category.CategorySelectionViewModel
import app.pribedor.v2.presentation.components.error.ErrorView
import app.pribedor.v2.presentation.components.filters.PribedorFiltersViewModel
import app.pribedor.v2.presentation.components.timezone.TimezoneSearchViewModel
import app.pribedor.v2.presentation.dateplanner.DatePlannerViewModel
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.home.HomescreenViewModel
import app.pribedor.v2.presentation.more.MoreViewModel
import app.pribedor.v2.presentation.onboarding.OnboardingViewModel
import app.pribedor.v2.presentation.todos.entries.TodosViewModel
import app.pribedor.v2.presentation.todos.entries.mutate.MutateTodoEntryViewModel
import app.pribedor.v2.presentation.todos.lists.TodoListsViewModel
import app.pribedor.v2.presentation.whatsnew.WhatsNewEvent
import app.pribedor.v2.presentation.whatsnew.WhatsNewViewModel
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.generated.NavGraphs
import com.ramcosta.composedestinations.generated.destinations.WhatsNewRootDestination
import com.ramcosta.composedestinations.generated.destinations.WishlistItemsRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.dependency
import com.ramcosta.composedestinations.navigation.navGraph
import com.ramcosta.composedestinations.spec.NavHostEngine
import com.ramcosta.composedestinations.utils.rememberDestinationsNavigator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * The default navigator is remembered from navController, so it stays the same instance across
 * recompositions and the effect keyed on it does not restart.
 */
@Composable
fun MainNavGraph(
    activity: AppCompatActivity,
    newIntents: Flow<Intent?>,
    navController: NavHostController,
    engine: NavHostEngine,
    bottomSheetNavigator: BottomSheetNavigator,
    navigator: DestinationsNavigator = navController.rememberDestinationsNavigator(),
    viewModel: MainNavGraphViewModel = hiltViewModel(),
    onNavigatorReady: (DestinationsNavigator) -> Unit,
) {
    //
    // Hand the navigator to the caller
    //
    LaunchedEffect(navigator) {
        // Runs again only when a different navigator instance is supplied. Navigating needs the
        // graph, which the nav host sets once it is composed, so this waits for its first entry.
        navController.currentBackStack.first { it.isNotEmpty() }
        onNavigatorReady.invoke(navigator)
    }

    //
    // Process new incoming intents
    //
    LaunchedEffect(viewModel) {
        // Collection starts only after the first back-stack entry exists, so no intent reaches
        // NavIntentCollector before the graph can be navigated.
        navController.currentBackStack.first { it.isNotEmpty() }
        // Collection keeps running for as long as this effect stays composed with the same
        // viewModel. The collector is given the view model, controller, activity and navigator it
        // acts with.
        newIntents.collect(NavIntentCollector(viewModel, navController, activity, navigator))
    }

    //
    // Snack notifications
    //
    val snackbarHostState = remember { SnackbarHostState() }
    // Remembered, so the presenter keeps wrapping the same snackbarHostState across
    // recompositions; that same state is passed on to MainScreen through MainNavGraphHost.
    val notificationPresenter = remember {
        PribedorSnackPresenter(snackbarHostState)
    }

    //
    // Base pribedor subscriptions
    //
    LaunchedEffect(viewModel) {
        // Each subscription is handed this effect's coroutine scope, which is cancelled when the
        // effect leaves composition or viewModel changes.
        viewModel.onTriggerEvent(
            MainNavGraphEvent.SubscribeSnackNotifications(
                notificationPresenter, this
            )
        )
        // ReloadAllData is triggered from the onHasUser callback, so the reload happens only when
        // the view model invokes it.
        viewModel.onTriggerEvent(
            MainNavGraphEvent.SubscribeInitialFirebaseUserLoad(
                onHasUser = {
                    viewModel.onTriggerEvent(MainNavGraphEvent.ReloadAllData)
                },
                scope = this,
            )
        )
        viewModel.onTriggerEvent(MainNavGraphEvent.SubscribeNetworkAvailabilityChanges(this))
        // For observing network availability changes
        viewModel.onTriggerEvent(MainNavGraphEvent.RegisterNetworkCallback)
    }

    //
    // Fetch feature toggles and set the main activity every time the app is started or resumed.
    //
    OnLifecycleEvent { _, event ->
        if (event == Lifecycle.Event.ON_RESUME || event == Lifecycle.Event.ON_START) {
            // Both ON_START and ON_RESUME match, so a fresh start runs these two events twice in a
            // row. Resuming after only a pause runs them once.
            viewModel.onTriggerEvent(MainNavGraphEvent.FetchFeatureToggles)
            viewModel.onTriggerEvent(MainNavGraphEvent.SetMainActivity(activity))
        }
    }

    //
    // Pending wishlist navigation
    //
    val onOpenWishlistNavigation by viewModel.uiState.collectAsState()
    // Any state other than Data yields null, and the effect below then returns without navigating.
    val pendingWishlistId = (onOpenWishlistNavigation as? BaseViewState.Data)?.value?.pendingWishlistNavigationId
    // Keyed on the id, so each change to a new non-null id navigates once. Setting the same id
    // again without clearing it in between does not relaunch the effect.
    LaunchedEffect(pendingWishlistId) {
        val wishlistId = pendingWishlistId ?: return@LaunchedEffect

        navigator.navigateSafely(WishlistItemsRootDestination(wishlistId))
        // Clearing after navigating turns the id back to null, so the relaunched effect exits
        // early instead of opening the wishlist again.
        viewModel.onTriggerEvent(MainNavGraphEvent.ClearPendingWishlistNavigation)
    }

    //
    // Set content
    //
    when (val viewState = onOpenWishlistNavigation) {
        is BaseViewState.Data -> {
            // Leaving the Data state removes the nav host and its destinations from composition.
            MainNavGraphHost(
                activity,
                navController,
                engine,
                bottomSheetNavigator,
                viewState.value,
                snackbarHostState,
                navigator,
            )
        }

        is BaseViewState.Loading -> {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                LoadingView()
            }
        }

        is BaseViewState.Empty -> {
            EmptyView()
        }

        is BaseViewState.Error -> {
            // Retry first clears the error, then asks for a full reload.
            ErrorView(
                throwable = viewState.throwable,
                action = {
                    viewModel.onTriggerEvent(MainNavGraphEvent.ClearError)
                    viewModel.onTriggerEvent(MainNavGraphEvent.ReloadAllData)
                },
                navigator = navigator,
            )
        }
    }
}

/**
 * state1 is the snackbar host state and navigator1 the navigator, both created in MainNavGraph.
 */
@Composable
private fun MainNavGraphHost(
    activity: AppCompatActivity,
    controller: NavHostController,
    engine: NavHostEngine,
    bottomSheetNavigator: BottomSheetNavigator,
    state: MainNavGraphViewState,
    state1: SnackbarHostState,
    navigator1: DestinationsNavigator,
) {
    // Scoped to the activity, so this is the same WhatsNewViewModel instance that is later
    // registered as a destination dependency.
    val whatsNewViewModel = hiltViewModel<WhatsNewViewModel>(activity)
    val whatsNew by whatsNewViewModel.uiState.collectAsState()

    // The fetch runs once per view model instance, not on every recomposition.
    LaunchedEffect(whatsNewViewModel) {
        whatsNewViewModel.onTriggerEvent(WhatsNewEvent.FetchWhatsNew)
    }

    // Each new non-null whatsNew value navigates to WhatsNewRootDestination once. A null value or
    // a non-Data state does nothing.
    LaunchedEffect((whatsNew as? BaseViewState.Data)?.value?.whatsNew) {
        (whatsNew as? BaseViewState.Data)?.value?.whatsNew?.let {
            navigator1.navigateSafely(WhatsNewRootDestination)
        }
    }

    val notificationCount = state.notificationCount
    val isNetworkIsAvailable = state.isNetworkAvailable
    // The trailing lambda is the screen's content, which hosts the destinations.
    MainScreen(
        bottomSheetNavigator,
        notificationCount,
        isNetworkIsAvailable,
        controller,
        state1,
        navigator1,
    ) {
        // Each hiltViewModel(activity) call resolves to the activity-scoped instance, so every
        // destination asking for, e.g., CalendarViewModel receives the same object.
        DestinationsNavHost(
            navGraph = NavGraphs.root,
            engine = engine,
            navController = controller,
            dependenciesContainerBuilder = {
                dependency(activity)
                dependency(hiltViewModel<WhatsNewViewModel>(activity))
                dependency(hiltViewModel<CalendarViewModel>(activity))
                dependency(hiltViewModel<CalendarDayViewModel>(activity))
                dependency(hiltViewModel<CalendarMonthViewModel>(activity))
                dependency(hiltViewModel<TodosViewModel>(activity))
                dependency(hiltViewModel<TodoListsViewModel>(activity))
                dependency(hiltViewModel<HomescreenViewModel>(activity))
                dependency(hiltViewModel<AlertsViewModel>(activity))
                dependency(hiltViewModel<PribedorFiltersViewModel>(activity))
                dependency(hiltViewModel<MoreViewModel>(activity))
                dependency(hiltViewModel<DatePlannerViewModel>(activity))
                dependency(hiltViewModel<TimezoneSearchViewModel>(activity))
                dependency(hiltViewModel<CategorySelectionViewModel>(activity))

                // View models scoped to the back stack entry of their nested graph
                navGraph(NavGraphs.mutateCalendarEvent) {
                    // Inside a navGraph block, the dependency applies only to destinations of that
                    // nested graph. The view model is owned by the graph's back-stack entry, so
                    // the screens of the flow share it and it is cleared when the graph is popped.
                    dependency(
                        hiltViewModel<MutateCalendarEventViewModel>(
                            remember(navBackStackEntry) {
                                // Keying remember on the current entry avoids repeating the lookup
                                // on every recomposition. getBackStackEntry throws when the route
                                // is not on the back stack, which cannot happen here because the
                                // destination sits inside that graph.
                                controller.getBackStackEntry(NavGraphs.mutateCalendarEvent.route)
                            },
                        )
                    )
                }

                navGraph(NavGraphs.mutateTodoEntry) {
                    // Each time this graph is pushed it gets a new entry, so every visit starts
                    // with a fresh MutateTodoEntryViewModel.
                    dependency(
                        hiltViewModel<MutateTodoEntryViewModel>(
                            remember(navBackStackEntry) {
                                controller.getBackStackEntry(NavGraphs.mutateTodoEntry.route)
                            },
                        )
                    )
                }

                navGraph(NavGraphs.onboarding) {
                    // The onboarding screens likewise share one OnboardingViewModel only while
                    // their graph stays on the back stack.
                    dependency(
                        hiltViewModel<OnboardingViewModel>(
                            remember(navBackStackEntry) {
                                controller.getBackStackEntry(NavGraphs.onboarding.route)
                            },
                        )
                    )
                }
            }
        )
    }
}
