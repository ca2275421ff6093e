package app.pribedor.v2.data.model.widget

import app.pribedor.v2.data.model.todos.UserTodoBucket
import app.pribedor.v2.data.model.todos.UserTodoBucketItems
import app.pribedor.v2.data.model.todos.UserTodoBucketType
import app.pribedor.v2.data.model.todos.UserTodoListDetail
import java.util.UUID

data class TodoListWidgetData(
    val listId: UUID? = null,
    val buckets: Map<String, UserTodoBucketItems>?,
    val lists: Map<UUID, UserTodoListDetail>?
) {
    companion object {
        // Bucket keys are stored as "<type>|<name>", with "null" for a missing name
        fun fromBucketMap(listId: UUID? = null, bucketMap: Map<UserTodoBucket, UserTodoBucketItems>?, lists: List<UserTodoListDetail>?): TodoListWidgetData = TodoListWidgetData(
            listId,
            bucketMap?.mapKeys { it.key.type.name + "|" + (it.key.name ?: "null") },
            lists?.associate { it.todoListId to it }
        )
    }

    /**
     * Splits each key on "|". The first part must name a UserTodoBucketType, or valueOf throws. A
     * missing or "null" second part becomes a null name.
     */
    fun toBucketMap(): Map<UserTodoBucket, UserTodoBucketItems>? = buckets?.mapKeys { entry -> entry.key.split("|").let {
        UserTodoBucket(
            type = UserTodoBucketType.valueOf(it[0]),
            name = if (it.size > 1 && it[1] != "null") it[1] else null
        ) }
    }
}
