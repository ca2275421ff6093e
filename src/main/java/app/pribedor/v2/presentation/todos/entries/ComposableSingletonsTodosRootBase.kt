package app.pribedor.v2.presentation.todos.entries

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import app.pribedor.R
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.data.model.todos.UserTodoBucket
import app.pribedor.v2.data.model.todos.UserTodoBucketItems
import app.pribedor.v2.data.model.todos.UserTodoBucketType
import app.pribedor.v2.data.model.todos.UserTodoWithType
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.MaterialIconButton
import app.pribedor.v2.presentation.previewstubs.TodoStubs

import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator

import java.util.UUID

/**
 * The null contentDescription gives the icon no accessibility label, so it should sit next to text
 * or inside a control that already has one.
 */
@Composable
private fun editIcon() = Icon(imageVector =  Icons.Default.Edit, contentDescription = null)

/**
 * Only forwards onClick, so the caller decides what closing does.
 */
@Composable
private fun closeIconButton( onClick: () -> Unit) = MaterialIconButton(onClick = onClick, icon =  Icons.Default.Close)

/**
 * Kotlin's uppercase() ignores the device locale, so the label is capitalised the same way in
 * every language. Text colour follows pribedorDarkMode, not the Material colour scheme. The RowScope
 * receiver means this can only be called inside a Row.
 */
@Composable
private fun RowScope.clearCompletedText() = Text(text = stringResource(id = R.string.clear_completed).uppercase(), color = if(pribedorDarkMode) Color.White else Color.Black, style = pribedorTypography.titleLarge)

/**
 * The LazyItemScope receiver limits this to lazy list item content. Its height equals
 * PribedorSizes.padding, so the gap between items matches the app's standard padding.
 */
@Composable
private fun LazyItemScope.itemSpacer() = Spacer(modifier = Modifier.height(PribedorSizes.padding))

/**
 * Only for tooling. Every callback is empty and EmptyDestinationsNavigator ignores navigation, so
 * taps in the preview change nothing.
 */
@Composable
@Preview
private fun previewTodoBuckets() {
    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TodoBuckets(
            bucketedTodos = mapOf(
                UserTodoBucket(
                    type = UserTodoBucketType.DueToday
                ) to UserTodoBucketItems(
                    todos = listOf(
                        TodoStubs.myTodo.copy(
                            todoId = UUID.randomUUID()
                        ), TodoStubs.partnersTodo.copy(
                            todoId = UUID.randomUUID()
                        )
                    ).map { UserTodoWithType(todo = it, type = UserTodoBucketType.DueToday) },
                    listDetails = emptyList()
                )
            ),
            colors = defaultCustomColors,
            onListClick = {},
            onClearCompleted = {},
            navigator = EmptyDestinationsNavigator
        )
    }
}
