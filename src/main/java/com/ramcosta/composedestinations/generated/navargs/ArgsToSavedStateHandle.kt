/*
 * Builds a SavedStateHandle from each destination's navigation-argument object, one extension
 * function per argument type, so the arguments can be read back later from a handle. Every
 * function takes an optional handle that defaults to a new, empty one. It writes each argument
 * under a fixed string key through the NavType that matches the argument's type, then returns that
 * same handle. The functions share no state, so they can be called in any order. Any code that
 * later looks these keys up must use exactly the same spellings written here.
 */
package com.ramcosta.composedestinations.generated.navargs

import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.generated.destinations.AllDatesRootDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.CalendarEventDetailRootDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.CalendarRootDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.ChatScreenRootDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.EmailForwardingRootDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.EnterSignInCodeRootDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.EventLocationSearchRootDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.ExpandedQuickAddTodoRootDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.MutateCalendarEventRootDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.MutateTodoEntryRootDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.MutateTodoListRootDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.MutateWishlistItemRootDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.MutateWishlistRootDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.PartnerProfileRootDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.SetWorkHoursTimeRootDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.TodoDetailRootDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.TodosRootBottomSheetDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.TodosRootDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.VerifyEmailRootDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.WebViewRootDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.WishlistItemDetailsRootDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.WishlistItemsRootDestinationNavArgs
import com.ramcosta.composedestinations.generated.navtype.allDatesTabEnumNavType
import com.ramcosta.composedestinations.generated.navtype.calendarEventNavType
import com.ramcosta.composedestinations.generated.navtype.calendarViewEnumNavType
import com.ramcosta.composedestinations.generated.navtype.localDateNavType
import com.ramcosta.composedestinations.generated.navtype.localTimeNavType
import com.ramcosta.composedestinations.generated.navtype.todoNavType
import com.ramcosta.composedestinations.generated.navtype.uUIDNavType
import com.ramcosta.composedestinations.generated.navtype.userTodoListTypeEnumNavType
import com.ramcosta.composedestinations.generated.navtype.userWorkShiftDayOfWeekEnumNavType
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.navargs.primitives.stringNavType

/**
 * Calling with no argument gives a fresh empty handle each time. Passing an existing handle makes
 * the function write into that instance, next to whatever it already holds.
 */
fun PartnerProfileRootDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle = SavedStateHandle()): SavedStateHandle {
    // Inside apply, this is the handle, which is what each put call receives. A bare name such as
    // fromChat still resolves to the receiver's property, because SavedStateHandle has no member
    // of that name.
    handle.apply {
        booleanNavType.put(this, "fromChat", fromChat)
    }
    // The returned object is the handle that was passed in, not a copy, so the caller and the
    // result see the same entries.
    return handle
}

fun EmailForwardingRootDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle = SavedStateHandle()): SavedStateHandle {
    handle.apply {
        stringNavType.put(this, "code", code)
    }
    return handle
}

fun SetWorkHoursTimeRootDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle = SavedStateHandle()): SavedStateHandle {
    handle.apply {
        // The NavType chosen for each key decides how its value is stored, so a LocalTime and an
        // enum value are each written by their own type. Reading a key back through a different
        // NavType would not match how it was written.
        localTimeNavType.put(this, "startTime", startTime)
        localTimeNavType.put(this, "endTime", endTime)
        // The three keys are distinct, so their order has no effect on the result.
        userWorkShiftDayOfWeekEnumNavType.put(this, "dayOfWeek", dayOfWeek)
    }
    return handle
}

fun WishlistItemsRootDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle = SavedStateHandle()): SavedStateHandle {
    handle.apply {
        // This is the same "wishlistId" key that MutateWishlist and MutateWishlistItem write. The
        // key only clashes if one handle is passed to more than one of these functions.
        uUIDNavType.put(this, "wishlistId", wishlistId)
    }
    return handle
}

fun MutateWishlistRootDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle = SavedStateHandle()): SavedStateHandle {
    handle.apply {
        uUIDNavType.put(this, "wishlistId", wishlistId)
    }
    return handle
}

fun WishlistItemDetailsRootDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle = SavedStateHandle()): SavedStateHandle {
    handle.apply {
        uUIDNavType.put(this, "wishlistItemId", wishlistItemId)
    }
    return handle
}

fun MutateWishlistItemRootDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle = SavedStateHandle()): SavedStateHandle {
    handle.apply {
        // Two UUIDs go under separate keys, so a handle from this function holds four entries: two
        // UUIDs, a string and a boolean.
        uUIDNavType.put(this, "wishlistId", wishlistId)
        uUIDNavType.put(this, "wishlistItemId", wishlistItemId)
        stringNavType.put(this, "urlString", urlString)
        booleanNavType.put(this, "navigateBackToWishlistOnDelete", navigateBackToWishlistOnDelete)
    }
    return handle
}

fun MutateCalendarEventRootDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle = SavedStateHandle()): SavedStateHandle {
    handle.apply {
        // Both existingEventId and newEvent are written unconditionally. This function does not
        // choose between editing an existing event and creating a new one; it stores whatever both
        // properties hold.
        uUIDNavType.put(this, "existingEventId", existingEventId)
        calendarEventNavType.put(this, "newEvent", newEvent)
        booleanNavType.put(this, "dateMemory", dateMemory)
        booleanNavType.put(this, "isFromKeyDates", isFromKeyDates)
    }
    return handle
}

fun EventLocationSearchRootDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle = SavedStateHandle()): SavedStateHandle {
    handle.apply {
        stringNavType.put(this, "location", location)
    }
    return handle
}

fun CalendarRootDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle = SavedStateHandle()): SavedStateHandle {
    handle.apply {
        // A date, an enum view and a time go under three separate keys, each through its own
        // NavType.
        localDateNavType.put(this, "selectedDate", selectedDate)
        calendarViewEnumNavType.put(this, "view", view)
        localTimeNavType.put(this, "selectedTime", selectedTime)
    }
    return handle
}

fun CalendarEventDetailRootDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle = SavedStateHandle()): SavedStateHandle {
    handle.apply {
        // For example, eventId u, confirm true and decline false give a handle with keys
        // "eventId", "confirm" and "decline". Nothing here stops both flags from being true at
        // once.
        uUIDNavType.put(this, "eventId", eventId)
        booleanNavType.put(this, "confirm", confirm)
        booleanNavType.put(this, "decline", decline)
    }
    return handle
}

fun AllDatesRootDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle = SavedStateHandle()): SavedStateHandle {
    handle.apply {
        allDatesTabEnumNavType.put(this, "selectedTab", selectedTab)
    }
    return handle
}

fun WebViewRootDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle = SavedStateHandle()): SavedStateHandle {
    handle.apply {
        // The url is written as a plain string through stringNavType. It is not parsed or checked
        // here.
        stringNavType.put(this, "url", url)
    }
    return handle
}

fun ExpandedQuickAddTodoRootDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle = SavedStateHandle()): SavedStateHandle {
    handle.apply {
        uUIDNavType.put(this, "listId", listId)
    }
    return handle
}

fun MutateTodoListRootDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle = SavedStateHandle()): SavedStateHandle {
    handle.apply {
        // The "listId" and "listType" keys appear in several of these functions. Two functions
        // writing into one shared handle would replace each other's values under those keys.
        uUIDNavType.put(this, "listId", listId)
        userTodoListTypeEnumNavType.put(this, "listType", listType)
    }
    return handle
}

fun TodoDetailRootDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle = SavedStateHandle()): SavedStateHandle {
    handle.apply {
        uUIDNavType.put(this, "todoId", todoId)
        userTodoListTypeEnumNavType.put(this, "listType", listType)
        stringNavType.put(this, "categoryName", categoryName)
    }
    return handle
}

fun MutateTodoEntryRootDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle = SavedStateHandle()): SavedStateHandle {
    handle.apply {
        // As with the calendar-event arguments, existingTodoId and newTodo are both stored without
        // either one excluding the other.
        booleanNavType.put(this, "navigatedFromQuickAdd", navigatedFromQuickAdd)
        uUIDNavType.put(this, "existingTodoId", existingTodoId)
        todoNavType.put(this, "newTodo", newTodo)
    }
    return handle
}

fun TodosRootDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle = SavedStateHandle()): SavedStateHandle {
    handle.apply {
        // The bottom-sheet variant below writes exactly these three keys from the same-named
        // properties. A handle from either function therefore has the same key set.
        uUIDNavType.put(this, "listId", listId)
        booleanNavType.put(this, "isNetworkAvailable", isNetworkAvailable)
        booleanNavType.put(this, "navigatedFromLists", navigatedFromLists)
    }
    return handle
}

fun TodosRootBottomSheetDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle = SavedStateHandle()): SavedStateHandle {
    handle.apply {
        uUIDNavType.put(this, "listId", listId)
        booleanNavType.put(this, "isNetworkAvailable", isNetworkAvailable)
        booleanNavType.put(this, "navigatedFromLists", navigatedFromLists)
    }
    return handle
}

fun VerifyEmailRootDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle = SavedStateHandle()): SavedStateHandle {
    handle.apply {
        // VerifyEmail and EnterSignInCode both store only "emailAddress" as a string, so their
        // handles have identical keys.
        stringNavType.put(this, "emailAddress", emailAddress)
    }
    return handle
}

fun EnterSignInCodeRootDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle = SavedStateHandle()): SavedStateHandle {
    handle.apply {
        stringNavType.put(this, "emailAddress", emailAddress)
    }
    return handle
}

fun ChatScreenRootDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle = SavedStateHandle()): SavedStateHandle {
    handle.apply {
        uUIDNavType.put(this, "todoId", todoId)
        uUIDNavType.put(this, "todoListId", todoListId)
        uUIDNavType.put(this, "eventId", eventId)
        userTodoListTypeEnumNavType.put(this, "listType", listType)
    }
    return handle
}
