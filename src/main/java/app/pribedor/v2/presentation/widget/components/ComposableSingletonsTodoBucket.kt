package app.pribedor.v2.presentation.widget.components

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding

import app.pribedor.network.api.model.UserTodoListType
import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.data.model.todos.UserTodoBucket
import app.pribedor.v2.data.model.todos.UserTodoBucketItems
import app.pribedor.v2.data.model.todos.UserTodoBucketType
import app.pribedor.v2.data.model.todos.UserTodoWithType
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.previewstubs.TodoStubs

import java.time.OffsetDateTime

// Sample content showing a "due today" bucket with two todos due tomorrow.
internal object ComposableSingletonsTodoBucket {
    internal val todoBucketColumnContent: @Composable ColumnScope.() -> Unit = {
        TodoBucket(
            bucket = UserTodoBucket(
                type = UserTodoBucketType.DueToday,
            ),
            items = UserTodoBucketItems(
                todos = listOf(
                    UserTodoWithType(
                        todo = TodoStubs.myTodo
                            .copy(
                                dueAt =
                                    OffsetDateTime
                                        .now()
                                        .plusDays(1)
                            ),
                        type = UserTodoBucketType.DueToday,
                    ),
                    UserTodoWithType(
                        todo = TodoStubs.partnersTodo
                            .copy(
                                dueAt =
                                    OffsetDateTime
                                        .now()
                                        .plusDays(1)
                            ),
                        type = UserTodoBucketType.DueToday,
                    ),
                ),
                listDetails = listOf(),
            ),
            listType = UserTodoListType.GENERIC,
            customColors = defaultCustomColors,
        )
    }

    /**
     * Full width with PribedorSizes.padding on every side, so the bucket's width is the column width
     * less twice that padding.
     */
    internal val todoBucketPreview: @Composable () -> Unit = {
        val modifier: GlanceModifier =
            GlanceModifier
                .fillMaxWidth()
                .padding(PribedorSizes.padding)
        Column(
            modifier = modifier,
            content = todoBucketColumnContent,
        )
    }
}
