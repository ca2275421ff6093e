package app.pribedor.v2.presentation.todos.lists

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.pribedor.network.api.model.UserTodoAssignee
import app.pribedor.network.api.model.UserTodoListType
import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.data.model.todos.UserTodoListDetail
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.previewstubs.TodoStubs

import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator

import java.util.UUID

object ComposableSingletonsTodoListsRoot {
    // Grid item with two stacked spacers
    internal val lambda414529172: @Composable LazyGridItemScope.(Int) -> Unit = {
        Spacer(Modifier.height(PribedorSizes.padding))
        Spacer(Modifier.height(PribedorSizes.padding))
    }

    // Preview content with sample todo lists
    internal val lambda1230559262: @Composable () -> Unit = {
        Column(Modifier.fillMaxSize()) {
            // The samples cover grocery, checklist and simple list types, plus one stub left as it
            // is. Assignee sets range from one to all three values, and one list has a long name.
            // The copies that get random UUIDs don't share an id with the stub entries left
            // unchanged.
            TodoLists(
                listOf(
                    UserTodoListDetail(
                        TodoStubs.myTodoList.copy(todoListId = UUID.randomUUID(), listType = UserTodoListType.GROCERY),
                        1,
                        setOf(UserTodoAssignee.USER)
                    ),
                    UserTodoListDetail(
                        TodoStubs.myTodoList,
                        1,
                        setOf(UserTodoAssignee.USER)
                    ),
                    UserTodoListDetail(
                        TodoStubs.myPrivateTodoList.copy(listType = UserTodoListType.CHECKLIST),
                        1,
                        setOf(UserTodoAssignee.PARTNER)
                    ),
                    UserTodoListDetail(
                        TodoStubs.myPrivateTodoList.copy(
                            name = "Some really long to do list name",
                            todoListId = UUID.randomUUID(),
                            listType = UserTodoListType.SIMPLE
                        ),
                        3,
                        setOf(UserTodoAssignee.USER, UserTodoAssignee.PARTNER, UserTodoAssignee.BOTH)
                    )
                ),
                EmptyDestinationsNavigator,
                defaultCustomColors
            )
        }
    }
}
