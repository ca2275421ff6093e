// Stand-in for the app's backend: todos and todo lists, grocery items and aisles, user categories and comments.
package backend

import app.pribedor.network.api.model.AttachUploadRequest
import app.pribedor.network.api.model.ClearCompletedTodosRequest
import app.pribedor.network.api.model.Item
import app.pribedor.network.api.model.SaveUserCategoryRequest
import app.pribedor.network.api.model.SaveUserComment
import app.pribedor.network.api.model.SaveUserItemResponse
import app.pribedor.network.api.model.Todo
import app.pribedor.network.api.model.TodoList
import app.pribedor.network.api.model.UserCategory
import app.pribedor.network.api.model.UserComment
import app.pribedor.network.api.model.UserItem
import app.pribedor.network.api.model.UserItemCategory
import app.pribedor.network.api.model.UserTodo
import app.pribedor.network.api.model.UserTodoList
import java.time.Instant
import java.time.OffsetDateTime

internal fun Routes.todoRoutes() {
    post("v2/todos/save") {
        val body = body(Todo::class.java)
        val id = body["todoId"] as String
        val existing = store.todos[id]?.also { if (store.todoView(it, me) == null) throw HttpError(403, "not your todo") }
        body["todoListId"]?.let { listId -> store.todoLists[listId]?.takeIf { store.visible(it["_owner"], me, it["privateList"] == true) } ?: throw HttpError(400, "no such todo list") }
        val owner = existing?.get("_owner") as String? ?: me
        // The assignee is sent from the sender's side; it is kept from the creator's side.
        if (owner != me) body["assignee"] = flip(body["assignee"])
        val saved = store.put(store.todos, id, body, existing, me)
        saved["_lastUpdatedBy"] = me
        if (existing == null && saved["assignee"] != "USER" && saved["privateTodo"] != true) {
            store.notifyPartner(me, "added a todo for you: \"${saved["name"]}\"", "todoId" to id)
        }
        store.changed(me, "TODO")
        one(UserTodo::class.java, store.todoView(saved, me))
    }
    get("todos/mine") {
        val from = query("from")?.let { OffsetDateTime.parse(it).toInstant() }
        val to = query("to")?.let { OffsetDateTime.parse(it).toInstant() }
        val todos = store.todos.values.mapNotNull { store.todoView(it, me) }
            .filter { it["cleared"] != true }
            .filter { query("todo_list_id") == null || it["todoListId"] == uuid(query("todo_list_id")) }
            .filter { query("include_partners") != "false" || it["assignee"] != "PARTNER" }
            .filter { query("include_completed") != "false" || it["completed"] != true }
            .filter { todo ->
                val due = time(todo, "dueAt")?.toInstant()
                (from == null && to == null) || (due != null && (from == null || !due.isBefore(from)) && (to == null || !due.isAfter(to)))
            }
            .sortedBy { it["createdAt"] as String }
        val offset = query("offset")?.toInt() ?: 0
        val limit = query("limit")?.toInt() ?: Int.MAX_VALUE
        many(UserTodo::class.java, todos.drop(offset).take(limit))
    }
    get("todos/mine/{todoId}") { one(UserTodo::class.java, store.todoFor(me, id("todoId"))) }
    delete("todos/mine/{todoId}") {
        store.todoFor(me, id("todoId"))
        store.todos.remove(id("todoId"))
        store.changed(me, "TODO")
        success("deleted")
    }
    post("todos/mine/{todoId}/mark_seen") {
        store.todoFor(me, id("todoId"))
        store.markSeen(store.todos.getValue(id("todoId")), me)
        one(UserTodo::class.java, store.todoFor(me, id("todoId")))
    }
    post("todos/mine/{todoId}/attach") {
        store.todoFor(me, id("todoId"))
        val uploadId = body(AttachUploadRequest::class.java)["uploadId"] as String
        store.uploads[uploadId]?.takeIf { it["_owner"] == me } ?: throw HttpError(404, "no such upload")
        val todo = store.todos.getValue(id("todoId"))
        todo["attachmentUploadIds"] = (todo["attachmentUploadIds"] as List<*>) - uploadId + uploadId
        store.changed(me, "TODO")
        one(UserTodo::class.java, store.todoFor(me, id("todoId")))
    }
    delete("todos/mine/{todoId}/{uploadId}/detach") {
        store.todoFor(me, id("todoId"))
        val todo = store.todos.getValue(id("todoId"))
        todo["attachmentUploadIds"] = (todo["attachmentUploadIds"] as List<*>) - id("uploadId")
        store.changed(me, "TODO")
        one(UserTodo::class.java, store.todoFor(me, id("todoId")))
    }
    post("v2/todos/clear_completed") {
        val request = body(ClearCompletedTodosRequest::class.java)
        val assignees = request["assignees"] as List<*>
        store.todos.values.forEach { todo ->
            val view = store.todoView(todo, me) ?: return@forEach
            if (view["completed"] == true && view["assignee"] in assignees &&
                (request["todoListId"] == null || view["todoListId"] == request["todoListId"])
            ) {
                todo["cleared"] = true
                todo["updatedAt"] = store.now()
            }
        }
        store.changed(me, "TODO")
        success("cleared")
    }

    get("todo_lists/mine") {
        many(UserTodoList::class.java, store.todoLists.values.mapNotNull { store.todoListView(it, me) }.sortedBy { it["createdAt"] as String })
    }
    post("v2/todo_lists/save") {
        val body = body(TodoList::class.java)
        val id = body["todoListId"] as String
        val existing = store.todoLists[id]?.also { if (store.todoListView(it, me) == null) throw HttpError(403, "not your list") }
        val saved = store.put(store.todoLists, id, body, existing, me)
        store.changed(me, "TODO")
        one(UserTodoList::class.java, store.todoListView(saved, me))
    }
    delete("todo_lists/mine/{todoListId}") {
        val list = store.todoLists[id("todoListId")]?.takeIf { store.todoListView(it, me) != null } ?: throw HttpError(404, "no such list")
        store.todoLists.remove(list["todoListId"])
        store.todos.values.removeIf { it["todoListId"] == list["todoListId"] }
        store.changed(me, "TODO")
        success("deleted")
    }

    // Grocery and shopping items are shared by the couple; aisles are the server's plus the user's.
    get("items") { many(UserItem::class.java, store.items.values.filter { store.visible(it["_owner"], me) }) }
    post("items/save") {
        val body = body(Item::class.java)
        val id = body["itemId"] as String
        val existing = store.items[id]?.also { if (!store.visible(it["_owner"], me)) throw HttpError(403, "not your item") }
        val category = body["itemCategoryId"]?.let { store.itemCategories[it] ?: throw HttpError(400, "no such item category") }
        val saved = store.put(store.items, id, body, existing, me)
        store.changed(me, "TODO")
        one(SaveUserItemResponse::class.java, mapOf("item" to saved, "category" to category))
    }
    get("item_categories") {
        many(UserItemCategory::class.java, store.itemCategories.values.filter { it["global"] == true || store.visible(it["userId"], me) })
    }

    get("user_categories") { many(UserCategory::class.java, store.userCategories.values.mapNotNull { store.categoryView(it, me) }) }
    post("user_categories/save") {
        val body = body(SaveUserCategoryRequest::class.java)
        // A category is named once per user; saving the name again changes its colour.
        val existing = store.userCategories.values.firstOrNull { it["_owner"] == me && (it["name"] as String).equals(body["name"] as String, ignoreCase = true) }
        val id = existing?.get("categoryId") as String? ?: store.newId()
        val saved = store.put(store.userCategories, id, body.apply { put("categoryId", id); put("userId", me) }, existing, me)
        store.changed(me, "USER")
        one(UserCategory::class.java, store.categoryView(saved, me))
    }

    // Comments on events and todos, by either partner.
    for (kind in listOf("event", "todo")) {
        post("comments/$kind/save") {
            val body = body(SaveUserComment::class.java)
            val title = store.commentTarget(kind, body["entityId"] as String, me)
            val id = body["commentId"] as String
            val existing = store.comments[id]?.also { if (it["_owner"] != me) throw HttpError(403, "not your comment") }
            body["userId"] = me
            body["_kind"] = kind
            val saved = store.put(store.comments, id, body, existing, me)
            if (existing == null) store.notifyPartner(me, "commented on \"$title\": ${body["content"]}", "commentId" to id, (if (kind == "event") "calendarEventId" else "todoId") to body["entityId"])
            store.changed(me, "COMMENT")
            one(UserComment::class.java, store.withSeen(saved.toMutableMap(), me))
        }
        get("comments/$kind/{entityId}") {
            store.commentTarget(kind, id("entityId"), me)
            val series = uuid(query(if (kind == "event") "recurringCalendarEventId" else "recurringTodoId"))
            many(UserComment::class.java, store.commentsOn(id("entityId"), series, me))
        }
        post("comments/$kind/{entityId}/mark_seen") {
            store.commentTarget(kind, id("entityId"), me)
            store.comments.values.filter { it["entityId"] == id("entityId") }.forEach { store.markSeen(it, me) }
            many(UserComment::class.java, store.commentsOn(id("entityId"), null, me))
        }
    }
    delete("comments/{commentId}") {
        store.comments[id("commentId")]?.takeIf { it["_owner"] == me } ?: throw HttpError(404, "no such comment")
        store.comments.remove(id("commentId"))
        store.changed(me, "COMMENT")
        success("deleted")
    }
}

internal fun flip(assignee: Any?): Any? = when (assignee) {
    "USER" -> "PARTNER"
    "PARTNER" -> "USER"
    else -> assignee
}

/**
 * Saves [body] as the whole entity [id]: a new one belongs to [userId]; an existing one keeps its
 * owner, creation time and the stand-in's bookkeeping.
 */
internal fun Store.put(map: MutableMap<String, Json>, id: String, body: Json, existing: Json?, userId: String): Json {
    existing?.forEach { (key, value) -> if (key.startsWith("_") || key == "createdAt") body[key] = value }
    body.putIfAbsent("_owner", userId)
    body.putIfAbsent("createdAt", now())
    body["updatedAt"] = now()
    map[id] = body
    return body
}

/** A todo as [viewer] sees it (assignee from their side), or null when hidden from them. */
internal fun Store.todoView(todo: Json, viewer: String): Json? {
    val list = todoLists[todo["todoListId"]]
    val listPrivate = list?.get("privateList") == true
    if (!visible(todo["_owner"], viewer, todo["privateTodo"] == true || listPrivate)) return null
    val view = todo.toMutableMap()
    if (todo["_owner"] != viewer) view["assignee"] = flip(todo["assignee"])
    view["createdByUserId"] = todo["_owner"]
    view["lastUpdatedByUserId"] = todo["_lastUpdatedBy"]
    view["todoListPrivate"] = listPrivate
    view["todoListName"] = list?.get("name")
    view["generated"] = false
    view["attachments"] = attachments(todo["attachmentUploadIds"])
    return withSeen(view, viewer)
}

internal fun Store.todoFor(viewer: String, id: String): Json =
    todos[id]?.let { todoView(it, viewer) } ?: throw HttpError(404, "no such todo")

internal fun Store.todoListView(list: Json, viewer: String): Json? {
    if (!visible(list["_owner"], viewer, list["privateList"] == true)) return null
    val todos = todos.values.filter { it["todoListId"] == list["todoListId"] && it["cleared"] != true }.mapNotNull { todoView(it, viewer) }
    val open = todos.filter { it["completed"] != true }
    return list.toMutableMap().apply {
        put("totalCount", todos.size)
        put("incompleteCount", open.size)
        put("overdueCount", open.count { time(it, "dueAt")?.toInstant()?.isBefore(Instant.now()) == true })
        put("assignees", todos.map { it["assignee"] }.distinct())
    }
}

internal fun Store.categoryView(category: Json, viewer: String): Json? =
    if (!visible(category["_owner"], viewer)) null else category.toMutableMap().apply { put("isPartners", category["_owner"] != viewer) }

/** Checks [viewer] may see the commented event or todo and returns its name. */
internal fun Store.commentTarget(kind: String, entityId: String, viewer: String): String =
    if (kind == "event") eventFor(viewer, entityId)["name"] as String else todoFor(viewer, entityId)["name"] as String

internal fun Store.commentsOn(entityId: String, seriesId: String?, viewer: String): List<Json> =
    comments.values.filter { (it["entityId"] == entityId || (seriesId != null && it["recurringEntityId"] == seriesId)) && visible(it["_owner"], viewer) }
        .sortedBy { it["createdAt"] as String }
        .map { withSeen(it.toMutableMap(), viewer) }
