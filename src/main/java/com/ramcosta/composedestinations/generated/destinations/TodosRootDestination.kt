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
import com.ramcosta.composedestinations.generated.navtype.UUIDNavType
import com.ramcosta.composedestinations.navargs.primitives.BooleanNavType
import com.ramcosta.composedestinations.navigation.DestinationDependenciesContainerImpl
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import java.util.UUID

/**
 * Args travel through the route string; argsFrom rebuilds them from a Bundle or SavedStateHandle
 * using the same argument names.
 */
public object TodosRootDestination : BaseRoute(), TypedDestinationSpec<TodosRootDestinationNavArgs> {
  /**
   * All three args are query parameters, so a route may omit any of them. Placeholder names must
   * match the navArgument names and the keys read in argsFrom.
   */
  override val route: String = "todos_root?listId={listId}&isNetworkAvailable={isNetworkAvailable}&navigatedFromLists={navigatedFromLists}"

  override val baseRoute: String = "todos_root"

  public operator fun invoke(
    listId: UUID? = null,
    isNetworkAvailable: Boolean? = null,
    navigatedFromLists: Boolean = false,
  ): Direction {
    // The route always carries all three query keys, even when listId or isNetworkAvailable is
    // null; each value uses its nav type's serializer so argsFrom reads it back.
    return Direction(
      route =
          "$baseRoute?listId=${UUIDNavType.serializeValue(listId)}&isNetworkAvailable=${BooleanNavType.serializeValue(isNetworkAvailable)}&navigatedFromLists=${BooleanNavType.serializeValue(navigatedFromLists)}"
      )
  }

  override operator fun invoke(navArgs: TodosRootDestinationNavArgs): Direction {
    with(navArgs){
      return invoke(listId = listId, isNetworkAvailable = isNetworkAvailable, navigatedFromLists =
          navigatedFromLists)
    }
  }

  override val arguments: List<NamedNavArgument> = listOf(
    navArgument("listId") {
      type = UUIDNavType
      nullable = true
      defaultValue = null
    },
    navArgument("isNetworkAvailable") {
      type = BooleanNavType
      nullable = true
      defaultValue = null
    },
    navArgument("navigatedFromLists") {
      type = BooleanNavType
      // Not nullable; this default is what keeps argsFrom from throwing when the route lacks
      // navigatedFromLists.
      defaultValue = false
    }
  )

  @Composable
  override fun DestinationScope<TodosRootDestinationNavArgs>.Content() {
    val dependencyContainer = buildDependencies()
    with(navArgs) {
      // The cast throws at runtime if buildDependencies returns a different container type.
      val dependencyContainerImpl = dependencyContainer as DestinationDependenciesContainerImpl<*>
      TodosRoot(
        listId = listId,
        isNetworkAvailable = isNetworkAvailable,
        navigatedFromLists = navigatedFromLists,
        destinationsNavigator = destinationsNavigator,
        navController = navController,
        pribedorFiltersViewModel = dependencyContainerImpl.require(PribedorFiltersViewModel::class, false),
        viewModel = dependencyContainerImpl.require(TodosViewModel::class, false)
      )
    }
  }

  /**
   * Only navigatedFromLists can throw here; the other two fall back to null.
   */
  public override fun argsFrom(bundle: Bundle?): TodosRootDestinationNavArgs {
    return TodosRootDestinationNavArgs(
      listId = UUIDNavType.safeGet(bundle, "listId"),
      isNetworkAvailable = BooleanNavType.safeGet(bundle, "isNetworkAvailable"),
      navigatedFromLists = BooleanNavType.safeGet(bundle, "navigatedFromLists") ?:
          throw RuntimeException("'navigatedFromLists' argument is not mandatory and not nullable but was not present!")
    )
  }

  public override fun argsFrom(savedStateHandle: SavedStateHandle): TodosRootDestinationNavArgs {
    return TodosRootDestinationNavArgs(
      listId = UUIDNavType.get(savedStateHandle, "listId"),
      isNetworkAvailable = BooleanNavType.get(savedStateHandle, "isNetworkAvailable"),
      navigatedFromLists = BooleanNavType.get(savedStateHandle, "navigatedFromLists") ?:
          throw RuntimeException("'navigatedFromLists' argument is not mandatory and not nullable but was not present!")
    )
  }

  /**
   * Delegates to the interface's default implementation.
   */
  public override fun argsFrom(entry: NavBackStackEntry): TodosRootDestinationNavArgs =
      super<TypedDestinationSpec>.argsFrom(entry)

  public override fun toString(): String = "TodosRootDestination"
}
