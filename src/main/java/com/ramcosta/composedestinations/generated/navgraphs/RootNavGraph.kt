/*
 * Declares the top-level navigation graph a nav host is built on. It gives the graph's route, its
 * start screen, the fading transitions used by default, the destinations that belong directly to
 * it and the five graphs nested inside it. Both the start route and the default start direction
 * point at the splash destination, so a host that is given no other start opens on the splash
 * screen. Destinations of the nested graphs are not in this graph's own list; they come in through
 * the nested graph entries.
 */
package com.ramcosta.composedestinations.generated.navgraphs

import com.ramcosta.composedestinations.animations.NavHostAnimatedDestinationStyle
import com.ramcosta.composedestinations.animations.defaults.DefaultFadingTransitions
import com.ramcosta.composedestinations.generated.destinations.AddShortcutRootDestination
import com.ramcosta.composedestinations.generated.destinations.AlertsRootDestination
import com.ramcosta.composedestinations.generated.destinations.CalendarEventDetailRootDestination
import com.ramcosta.composedestinations.generated.destinations.CalendarRootDestination
import com.ramcosta.composedestinations.generated.destinations.ChatScreenRootDestination
import com.ramcosta.composedestinations.generated.destinations.ExpandedQuickAddTodoRootDestination
import com.ramcosta.composedestinations.generated.destinations.HomePhotoUploaderRootDestination
import com.ramcosta.composedestinations.generated.destinations.HomescreenRootDestination
import com.ramcosta.composedestinations.generated.destinations.InvitePartnerRootDestination
import com.ramcosta.composedestinations.generated.destinations.MutateTodoListRootDestination
import com.ramcosta.composedestinations.generated.destinations.MutateWishlistItemRootDestination
import com.ramcosta.composedestinations.generated.destinations.MutateWishlistRootDestination
import com.ramcosta.composedestinations.generated.destinations.SearchRootDestination
import com.ramcosta.composedestinations.generated.destinations.ShortcutsSettingsRootDestination
import com.ramcosta.composedestinations.generated.destinations.SplashScreenRootDestination
import com.ramcosta.composedestinations.generated.destinations.TodoDetailRootDestination
import com.ramcosta.composedestinations.generated.destinations.TodoListsRootDestination
import com.ramcosta.composedestinations.generated.destinations.TodosRootBottomSheetDestination
import com.ramcosta.composedestinations.generated.destinations.TodosRootDestination
import com.ramcosta.composedestinations.generated.destinations.WebViewRootDestination
import com.ramcosta.composedestinations.generated.destinations.WelcomeNavGraphDestination
import com.ramcosta.composedestinations.generated.destinations.WhatsNewRootDestination
import com.ramcosta.composedestinations.generated.destinations.WishlistItemDetailsRootDestination
import com.ramcosta.composedestinations.generated.destinations.WishlistItemsRootDestination
import com.ramcosta.composedestinations.generated.destinations.WishlistsRootDestination
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionNavHostGraphSpec
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import com.ramcosta.composedestinations.spec.TypedNavGraphSpec
import com.ramcosta.composedestinations.spec.TypedRoute

/**
 * The host graph: the screens of no other graph, with the other graphs nested in it.
 */
public object RootNavGraph : BaseRoute(), DirectionNavHostGraphSpec {
  /**
   * Navigation identifies this graph by the string "root", so it must not clash with any other
   * graph's or destination's route.
   */
  override val route: String = "root"

  /**
   * The splash destination takes no arguments (TypedRoute<Unit>), so the graph can start there
   * without supplying any.
   */
  override val startRoute: TypedRoute<Unit> = SplashScreenRootDestination

  /**
   * The same splash destination, used as a Direction: the ready-to-navigate value a host starts
   * with when it is given no other direction.
   */
  override val defaultStartDirection: Direction = SplashScreenRootDestination

  /**
   * Applies to each destination of this graph that declares no transition style of its own.
   */
  override val defaultTransitions: NavHostAnimatedDestinationStyle = DefaultFadingTransitions

  /**
   * A getter, so each read builds a new list. It holds this graph's own 25 destinations, including
   * the splash screen that the start route names.
   */
  override val destinations: List<TypedDestinationSpec<*>> get() = listOf(
    AddShortcutRootDestination,
    AlertsRootDestination,
    CalendarEventDetailRootDestination,
    CalendarRootDestination,
    ChatScreenRootDestination,
    ExpandedQuickAddTodoRootDestination,
    HomePhotoUploaderRootDestination,
    HomescreenRootDestination,
    InvitePartnerRootDestination,
    MutateTodoListRootDestination,
    MutateWishlistItemRootDestination,
    MutateWishlistRootDestination,
    SearchRootDestination,
    ShortcutsSettingsRootDestination,
    SplashScreenRootDestination,
    TodoDetailRootDestination,
    TodoListsRootDestination,
    TodosRootBottomSheetDestination,
    TodosRootDestination,
    WebViewRootDestination,
    WelcomeNavGraphDestination,
    WhatsNewRootDestination,
    WishlistItemDetailsRootDestination,
    WishlistItemsRootDestination,
    WishlistsRootDestination
  )

  /**
   * Also a getter, returning the five graphs nested in this one, each with its own start and
   * destinations. They need no imports because they live in this same package.
   */
  override val nestedNavGraphs: List<TypedNavGraphSpec<*, *>> get() = listOf(
    MoreGraph,
    MutateCalendarEventGraph,
    MutateTodoEntryGraph,
    OnboardingGraph,
    SignInGraph
  )

  /**
   * Gives the plain object name in logs and debugging output.
   */
  override fun toString(): String = "RootNavGraph"
}
