package com.ramcosta.composedestinations.generated.destinations

import android.app.Activity
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.pribedor.network.api.model.Todo
import app.pribedor.v2.presentation.todos.entries.mutate.MutateTodoEntryRoot
import app.pribedor.v2.presentation.todos.entries.mutate.MutateTodoEntryViewModel
import com.ramcosta.composedestinations.bottomsheet.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.generated.navtype.todoNavType
import com.ramcosta.composedestinations.generated.navtype.uUIDNavType
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import java.util.UUID

public object MutateTodoEntryRootDestination : TypedDestinationSpec<MutateTodoEntryRootDestinationNavArgs>,
        BaseRoute() {

    override val baseRoute: String = "mutate_todo_entry_root"
    /**
     * navigatedFromQuickAdd is a path segment, so it must always be present, while the other two
     * are query parameters that may be left out.
     */
    override val route: String = baseRoute +
            "/{navigatedFromQuickAdd}?existingTodoId={existingTodoId}&newTodo={newTodo}"
    override val style: DestinationStyle = DestinationStyleBottomSheet

    /**
     * A missing navigatedFromQuickAdd throws a RuntimeException, while a missing existingTodoId or
     * newTodo simply becomes null.
     */
    override fun argsFrom(bundle: Bundle?): MutateTodoEntryRootDestinationNavArgs =
            MutateTodoEntryRootDestinationNavArgs(
        navigatedFromQuickAdd = booleanNavType.safeGet(bundle, "navigatedFromQuickAdd") ?:
                throw RuntimeException("'navigatedFromQuickAdd' argument is mandatory, but was not present!"),
        existingTodoId = uUIDNavType.safeGet(bundle, "existingTodoId"),
        newTodo = todoNavType.safeGet(bundle, "newTodo")
    )

    /**
     * Same mapping as the Bundle version, but it reads with get instead of safeGet, so both
     * sources fail and default in the same way.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): MutateTodoEntryRootDestinationNavArgs
            = MutateTodoEntryRootDestinationNavArgs(
        navigatedFromQuickAdd = booleanNavType.get(savedStateHandle, "navigatedFromQuickAdd") ?:
                throw RuntimeException("'navigatedFromQuickAdd' argument is mandatory, but was not present!"),
        existingTodoId = uUIDNavType.get(savedStateHandle, "existingTodoId"),
        newTodo = todoNavType.get(savedStateHandle, "newTodo")
    )

    /**
     * For example, invoke(true) yields mutate_todo_entry_root/, then the serialized true, then
     * ?existingTodoId= and &newTodo=, each followed by whatever the nav type produces for null.
     * Both query keys are always written.
     */
    public operator fun invoke(
        navigatedFromQuickAdd: Boolean,
        existingTodoId: UUID? = null,
        newTodo: Todo? = null
    ): Direction = Direction(
        baseRoute + "/" + booleanNavType.serializeValue(navigatedFromQuickAdd) +
                "?existingTodoId=" + uUIDNavType.serializeValue(existingTodoId) +
                "&newTodo=" + todoNavType.serializeValue(newTodo)
    )

    /**
     * Delegates to the operator invoke, so a direction built from a NavArgs object and one built
     * from separate values produce the same string.
     */
    override fun invoke(navArgs: MutateTodoEntryRootDestinationNavArgs): Direction
            = invoke(
        navigatedFromQuickAdd = navArgs.navigatedFromQuickAdd,
        existingTodoId = navArgs.existingTodoId,
        newTodo = navArgs.newTodo
    )

    /**
     * The list is rebuilt on each access. Making the two query arguments nullable with a null
     * default lets them be omitted, and the Boolean having neither matches its mandatory handling
     * in argsFrom.
     */
    override val arguments: List<NamedNavArgument> get() = listOf(navArgument("navigatedFromQuickAdd") {
        type = booleanNavType
    }, navArgument("existingTodoId") {
        type = uUIDNavType
        nullable = true
        defaultValue = null as UUID?
    }, navArgument("newTodo") {
        type = todoNavType
        nullable = true
        defaultValue = null as Todo?
    })

    @Composable
    override fun DestinationScope<MutateTodoEntryRootDestinationNavArgs>.Content() {
        val dependenciesContainerBuilder = buildDependencies()
        // Destructuring binds by position, so these names line up only if the NavArgs class
        // declares its properties in this order.
        val (navigatedFromQuickAdd, existingTodoId, newTodo) = navArgs
        val dependenciesContainer = dependenciesContainerBuilder
        val activityDependency: Activity = dependenciesContainer.require<Activity>(false)
        val mutateTodoEntryViewModelDependency: MutateTodoEntryViewModel =
                dependenciesContainer.require<MutateTodoEntryViewModel>(false)
        MutateTodoEntryRoot(
            activity = activityDependency,
            navigatedFromQuickAdd = navigatedFromQuickAdd,
            existingTodoId = existingTodoId,
            newTodo = newTodo,
            navigator = destinationsNavigator,
            viewModel = mutateTodoEntryViewModelDependency
        )
    }

    override fun toString(): String = "MutateTodoEntryRootDestination"
}
