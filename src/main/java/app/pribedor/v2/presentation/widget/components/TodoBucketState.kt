/*
 * Derives a bucket's visibility flags, string resource ids and ordered list details from its
 * items, list type and context flags. Every value is computed once, when the instance is built,
 * from the private constructor parameters. The sorted list details keep their original order
 * within each type but drop any detail whose list type is not one of the four filtered types.
 */
package app.pribedor.v2.presentation.widget.components

import androidx.annotation.StringRes
import app.pribedor.network.api.model.User
import app.pribedor.network.api.model.UserTodoListType
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.data.model.todos.UserTodoBucket
import app.pribedor.v2.data.model.todos.UserTodoBucketItems
import app.pribedor.v2.data.model.todos.UserTodoListDetail
import app.pribedor.v2.presentation.todos.entries.bucketNameResId
import app.pribedor.v2.presentation.todos.lists.hasAssignee
import app.pribedor.v2.presentation.todos.lists.noItemsDescriptionResId
import app.pribedor.v2.presentation.todos.lists.noItemsTitleResId

data class TodoBucketState(
    private val bucket: UserTodoBucket,
    private val items: UserTodoBucketItems,
    private val listType: UserTodoListType,
    private val hasListInContext: Boolean = false,
    private val showEmptyBuckets: Boolean = true,
    private val customColors: CustomColors = defaultCustomColors,
    private val user: User? = null,
) {
    val shouldShowBucket = items.todos.isNotEmpty() || showEmptyBuckets
    val shouldShowEmptyView = hasListInContext && items.todos.isEmpty() && items.listDetails.isEmpty()
    /**
     * The inverse of the empty-view context, so inside a list the details are hidden.
     */
    val shouldShowListDetails = !hasListInContext

    /**
     * The name depends on both the bucket and the list type.
     */
    @StringRes
    val bucketNameResId = bucket.bucketNameResId(listType)

    @StringRes
    val emptyViewTitleResId = listType.noItemsTitleResId()

    @StringRes
    val emptyViewDescriptionResId = listType.noItemsDescriptionResId()

    val hasAssigneeStrip = listType.hasAssignee()

    // List details grouped by list type, in display order
    val sortedListDetails: List<UserTodoListDetail> = (
        items.listDetails.filter { it.list.listType == UserTodoListType.GROCERY } +
            items.listDetails.filter { it.list.listType == UserTodoListType.GENERIC } +
            items.listDetails.filter { it.list.listType == UserTodoListType.CHECKLIST } +
            items.listDetails.filter { it.list.listType == UserTodoListType.SIMPLE }
    )
}
