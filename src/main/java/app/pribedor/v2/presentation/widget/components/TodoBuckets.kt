package app.pribedor.v2.presentation.widget.components

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import app.pribedor.network.api.model.UserTodoListType
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.data.model.todos.UserTodoBucket
import app.pribedor.v2.data.model.todos.UserTodoBucketItems
import app.pribedor.v2.data.model.todos.UserTodoBucketType
import app.pribedor.v2.data.model.todos.UserTodoListDetail
import app.pribedor.v2.presentation.components.PribedorSizes
import java.util.UUID

/**
 * A null map, or one with no known bucket types, renders only the top spacer. Bucket types absent
 * from the map get no item at all.
 */
@Composable
fun TodoBuckets(
    bucketedTodos: Map<UserTodoBucket, UserTodoBucketItems>?,
    lists: Map<UUID, UserTodoListDetail> = emptyMap(),
    customColors: CustomColors,
    hasListInContext: Boolean = false,
    listType: UserTodoListType = UserTodoListType.GENERIC,
) {
    LazyColumn(
        modifier = GlanceModifier.fillMaxSize(),
    ) {
        item {
            Spacer(modifier = GlanceModifier.height(PribedorSizes.smallPadding))
        }
        // Grocery buckets are only listed when a list is in context
        if (hasListInContext) {
            // Every grocery bucket in the map is shown, in the map's own iteration order.
            bucketedTodos?.entries?.filter {
                it.key.type == UserTodoBucketType.Grocery
            }?.forEach {
                item {
                    TodoBucket(
                        bucket = it.key,
                        items = it.value,
                        lists = lists,
                        listType = listType,
                        customColors = customColors,
                        hasListInContext = true,
                        false,
                    )
                    Spacer(modifier = GlanceModifier.height(PribedorSizes.smallPadding))
                }
            }
        }
        // This list fixes the display order: due today, due tomorrow, due this week, due someday,
        // then completed. For each type only the first matching map entry is shown, and later
        // entries with the same type are ignored.
        listOf(
            UserTodoBucketType.DueToday,
            UserTodoBucketType.DueTomorrow,
            UserTodoBucketType.DueThisWeek,
            UserTodoBucketType.DueSomeday,
            UserTodoBucketType.Completed,
        ).forEach { type ->
            val entry = bucketedTodos?.entries?.firstOrNull { it.key.type == type }
            // A type missing from the map is skipped rather than drawn as an empty bucket.
            if (entry == null) return@forEach

            item {
                TodoBucket(
                    bucket = entry?.key ?: UserTodoBucket(type),
                    items = entry?.value ?: UserTodoBucketItems(emptyList(), emptyList()),
                    lists = lists,
                    listType = listType,
                    customColors = customColors,
                    hasListInContext = hasListInContext,
                    false,
                )
                Spacer(modifier = GlanceModifier.height(PribedorSizes.smallPadding))
            }
        }
    }
}

/**
 * Previews a map holding one empty DueToday bucket, so only that bucket and the top spacer render.
 */
@Composable
fun PreviewTodoBucketsLightMode() {
    GlanceTheme {
        TodoBuckets(
            bucketedTodos = mapOf(
                UserTodoBucket(UserTodoBucketType.DueToday) to UserTodoBucketItems(emptyList(), emptyList()),
            ),
            customColors = defaultCustomColors,
        )
    }
}
