package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.navArgument
import app.pribedor.v2.presentation.components.filters.PribedorFiltersViewModel
import app.pribedor.v2.presentation.todos.entries.TodosRoot
import app.pribedor.v2.presentation.todos.entries.TodosViewModel
import com.ramcosta.composedestinations.generated.navtype.uUIDNavType
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import java.util.UUID

public object TodosRootDestination : BaseRoute(), TypedDestinationSpec<TodosRootDestinationNavArgs> {
  /**
   * Every argument sits after the "?" as a query parameter, so each one can be omitted. The
   * placeholder names must match the navArgument names below and the keys read in argsFrom.
   */
  override val route: String = "todos_root?listId={listId}&isNetworkAvailable={isNetworkAvailable}&navigatedFromLists={navigatedFromLists}"

  override val baseRoute: String = "todos_root"

  public operator fun invoke(
    listId: UUID? = null,
    isNetworkAvailable: Boolean? = null,
    navigatedFromLists: Boolean = false,
  ): Direction {
    return Direction(
      route =
          "$baseRoute?listId=${uUIDNavType.serializeValue(listId)}&isNetworkAvailable=${booleanNavType.serializeValue(isNetworkAvailable)}&navigatedFromLists=${booleanNavType.serializeValue(navigatedFromLists)}"
      )
  }

  /**
   * Forwards to the parameter-based invoke, so a route built from a navArgs object matches one
   * built from separate values.
   */
  override operator fun invoke(navArgs: TodosRootDestinationNavArgs): Direction {
    with(navArgs){
      return invoke(listId = listId, isNetworkAvailable = isNetworkAvailable, navigatedFromLists =
          navigatedFromLists)
    }
  }

  /**
   * listId and isNetworkAvailable accept null and default to null. navigatedFromLists is not
   * nullable and defaults to false, so a route that omits it still parses as false.
   */
  override val arguments: List<NamedNavArgument> = listOf(
    navArgument("listId") {
      type = uUIDNavType
      nullable = true
      defaultValue = null
    },
    navArgument("isNetworkAvailable") {
      type = booleanNavType
      nullable = true
      defaultValue = null
    },
    navArgument("navigatedFromLists") {
      type = booleanNavType
      defaultValue = false
    }
  )

  @Composable
  override fun DestinationScope<TodosRootDestinationNavArgs>.Content() {
    val dependencyContainer = buildDependencies()
    with(navArgs) {
      val dependencyContainerImpl = dependencyContainer
      TodosRoot(
        listId = listId,
        isNetworkAvailable = isNetworkAvailable,
        navigatedFromLists = navigatedFromLists,
        navigator = destinationsNavigator,
        navController = navController,
        filtersViewModel = dependencyContainerImpl.require<PribedorFiltersViewModel>(false),
        viewModel = dependencyContainerImpl.require<TodosViewModel>(false)
      )
    }
  }

  /**
   * safeGet returns null for the two nullable arguments when their keys are absent. For
   * navigatedFromLists a null result throws instead, because the declared type has no null value.
   */
  public override fun argsFrom(bundle: Bundle?): TodosRootDestinationNavArgs {
    return TodosRootDestinationNavArgs(
      listId = uUIDNavType.safeGet(bundle, "listId"),
      isNetworkAvailable = booleanNavType.safeGet(bundle, "isNetworkAvailable"),
      navigatedFromLists = booleanNavType.safeGet(bundle, "navigatedFromLists") ?:
          throw RuntimeException("'navigatedFromLists' argument is not mandatory and not nullable but was not present!")
    )
  }

  /**
   * Reads the same three keys from a SavedStateHandle with the same rules. Keep this in step with
   * the Bundle overload and the arguments list.
   */
  public override fun argsFrom(savedStateHandle: SavedStateHandle): TodosRootDestinationNavArgs {
    return TodosRootDestinationNavArgs(
      listId = uUIDNavType.get(savedStateHandle, "listId"),
      isNetworkAvailable = booleanNavType.get(savedStateHandle, "isNetworkAvailable"),
      navigatedFromLists = booleanNavType.get(savedStateHandle, "navigatedFromLists") ?:
          throw RuntimeException("'navigatedFromLists' argument is not mandatory and not nullable but was not present!")
    )
  }

  /**
   * Uses the default argsFrom from TypedDestinationSpec, which is named explicitly because
   * BaseRoute is also a supertype.
   */
  public override fun argsFrom(entry: NavBackStackEntry): TodosRootDestinationNavArgs =
      super<TypedDestinationSpec>.argsFrom(entry)

  public override fun toString(): String = "TodosRootDestination"
}
