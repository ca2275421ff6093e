/*
 * Holds composable lambdas as shared single values: a close button that takes its click handler,
 * edit and chat icons without content descriptions, and two previews. The screen preview nests the
 * page preview, which is built from stubs and an empty navigator.
 */
package app.pribedor.v2.presentation.todos.detail

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

import app.pribedor.R
import app.pribedor.network.api.model.UserTodoListType
import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.presentation.components.MaterialIconButton
import app.pribedor.v2.presentation.previewstubs.TodoStubs
import app.pribedor.v2.presentation.previewstubs.UserStubs

import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator

import java.util.UUID

internal object ComposableSingletonsTodoDetailRoot {
  /**
   * The click handler is passed in rather than captured, so this one lambda can serve every
   * caller.
   */
  val closeButton:
    @Composable
    (onClick: () -> Unit) -> Unit = {
      onClick: () -> Unit ->
      MaterialIconButton(onClick, Icons.Default.Close)

    }

  val editIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Edit, null)

  }

  val chatIcon: @Composable () -> Unit = {
    Icon(ImageVector.vectorResource(R.drawable.ic_chat), null)

  }

  /**
   * The remembered empty lambda keeps one no-op callback across recompositions.
   */
  val todoDetailPagePreview: @Composable () -> Unit = {
    TodoDetailPage(
      todo=TodoStubs.sharedTodo,
      user=UserStubs.user,
      remember { {} },
      navigator=EmptyDestinationsNavigator,
      listType=UserTodoListType.GENERIC,
      customColors=defaultCustomColors,
    )

  }

  // Screen preview hosting the page preview as its content
  val todoDetailScreenPreview: @Composable () -> Unit = {
    TodoDetailScreen(
      navigator=EmptyDestinationsNavigator,
      todoId=UUID.randomUUID(),
      listType=UserTodoListType.GENERIC,
    ) {
      todoDetailPagePreview()
    }

  }
}
