/*
 * Looks up which destination owns a given navigation-arguments class, then has that destination
 * rebuild its arguments from a NavBackStackEntry or a SavedStateHandle. The two reified extension
 * functions only capture the Class of T and pass it to the Class-taking overloads. Both overloads
 * go through destinationWithArgsType, call argsFrom on the destination it returns, and cast the
 * result back to T. The lookup is a single when over exact Class equality, so any class not
 * listed, including a subclass of a listed one, ends in an IllegalStateException. No state is kept
 * between calls, and each call does the lookup again.
 */
package com.ramcosta.composedestinations.generated

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry
import com.ramcosta.composedestinations.generated.destinations.AllDatesRootDestination
import com.ramcosta.composedestinations.generated.destinations.AllDatesRootDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.CalendarEventDetailRootDestination
import com.ramcosta.composedestinations.generated.destinations.CalendarEventDetailRootDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.CalendarRootDestination
import com.ramcosta.composedestinations.generated.destinations.CalendarRootDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.ChatScreenRootDestination
import com.ramcosta.composedestinations.generated.destinations.ChatScreenRootDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.EmailForwardingRootDestination
import com.ramcosta.composedestinations.generated.destinations.EmailForwardingRootDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.EnterSignInCodeRootDestination
import com.ramcosta.composedestinations.generated.destinations.EnterSignInCodeRootDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.EventLocationSearchRootDestination
import com.ramcosta.composedestinations.generated.destinations.EventLocationSearchRootDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.ExpandedQuickAddTodoRootDestination
import com.ramcosta.composedestinations.generated.destinations.ExpandedQuickAddTodoRootDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.MutateCalendarEventRootDestination
import com.ramcosta.composedestinations.generated.destinations.MutateCalendarEventRootDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.MutateTodoEntryRootDestination
import com.ramcosta.composedestinations.generated.destinations.MutateTodoEntryRootDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.MutateTodoListRootDestination
import com.ramcosta.composedestinations.generated.destinations.MutateTodoListRootDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.MutateWishlistItemRootDestination
import com.ramcosta.composedestinations.generated.destinations.MutateWishlistItemRootDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.MutateWishlistRootDestination
import com.ramcosta.composedestinations.generated.destinations.MutateWishlistRootDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.PartnerProfileRootDestination
import com.ramcosta.composedestinations.generated.destinations.PartnerProfileRootDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.SetWorkHoursTimeRootDestination
import com.ramcosta.composedestinations.generated.destinations.SetWorkHoursTimeRootDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.TodoDetailRootDestination
import com.ramcosta.composedestinations.generated.destinations.TodoDetailRootDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.TodosRootBottomSheetDestination
import com.ramcosta.composedestinations.generated.destinations.TodosRootBottomSheetDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.TodosRootDestination
import com.ramcosta.composedestinations.generated.destinations.TodosRootDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.VerifyEmailRootDestination
import com.ramcosta.composedestinations.generated.destinations.VerifyEmailRootDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.WebViewRootDestination
import com.ramcosta.composedestinations.generated.destinations.WebViewRootDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.WishlistItemDetailsRootDestination
import com.ramcosta.composedestinations.generated.destinations.WishlistItemDetailsRootDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.WishlistItemsRootDestination
import com.ramcosta.composedestinations.generated.destinations.WishlistItemsRootDestinationNavArgs
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

inline fun <reified T : Any> SavedStateHandle.navArgs(): T {
    return navArgs(T::class.java, this)
}

/**
 * This is the back stack entry counterpart of the SavedStateHandle extension. It takes the same
 * lookup path but calls the NavBackStackEntry overload of argsFrom.
 */
inline fun <reified T : Any> NavBackStackEntry.navArgs(): T {
    return navArgs(T::class.java, this)
}

/**
 * The cast to T is unchecked because T is erased at runtime. A destination returning some other
 * type would not fail here; it would fail with a ClassCastException where the caller first uses
 * the value as T.
 */
fun <T: Any> navArgs(argsClass: Class<T>, argsContainer: NavBackStackEntry): T {
    @Suppress("UNCHECKED_CAST")
    return destinationWithArgsType(argsClass)
        .argsFrom(argsContainer) as T
}

/**
 * This overload matches the NavBackStackEntry one step for step. The only difference is the
 * container type handed to argsFrom, so a change to one overload usually needs the same change in
 * the other.
 */
fun <T: Any> navArgs(argsClass: Class<T>, argsContainer: SavedStateHandle): T {
    @Suppress("UNCHECKED_CAST")
    return destinationWithArgsType(argsClass)
        .argsFrom(argsContainer) as T
}

/**
 * The return type is TypedDestinationSpec with a star projection because each branch yields a
 * destination with a different argument type. The caller therefore gets back Any and has to cast.
 */
@Suppress("UNCHECKED_CAST")
private fun <T: Any> destinationWithArgsType(argsClass: Class<T>): TypedDestinationSpec<*> {
    // Branches compare Class objects for equality, so their order does not change the outcome. For
    // example, CalendarRootDestinationNavArgs::class.java matches only its own branch and returns
    // CalendarRootDestination. A new destination with arguments needs its own line here, or calls
    // for it reach the else branch and throw.
    return when (argsClass) {
        PartnerProfileRootDestinationNavArgs::class.java -> PartnerProfileRootDestination
        EmailForwardingRootDestinationNavArgs::class.java -> EmailForwardingRootDestination
        SetWorkHoursTimeRootDestinationNavArgs::class.java -> SetWorkHoursTimeRootDestination
        WishlistItemsRootDestinationNavArgs::class.java -> WishlistItemsRootDestination
        MutateWishlistRootDestinationNavArgs::class.java -> MutateWishlistRootDestination
        WishlistItemDetailsRootDestinationNavArgs::class.java -> WishlistItemDetailsRootDestination
        MutateWishlistItemRootDestinationNavArgs::class.java -> MutateWishlistItemRootDestination
        MutateCalendarEventRootDestinationNavArgs::class.java -> MutateCalendarEventRootDestination
        EventLocationSearchRootDestinationNavArgs::class.java -> EventLocationSearchRootDestination
        CalendarRootDestinationNavArgs::class.java -> CalendarRootDestination
        CalendarEventDetailRootDestinationNavArgs::class.java -> CalendarEventDetailRootDestination
        AllDatesRootDestinationNavArgs::class.java -> AllDatesRootDestination
        WebViewRootDestinationNavArgs::class.java -> WebViewRootDestination
        ExpandedQuickAddTodoRootDestinationNavArgs::class.java -> ExpandedQuickAddTodoRootDestination
        MutateTodoListRootDestinationNavArgs::class.java -> MutateTodoListRootDestination
        TodoDetailRootDestinationNavArgs::class.java -> TodoDetailRootDestination
        MutateTodoEntryRootDestinationNavArgs::class.java -> MutateTodoEntryRootDestination
        TodosRootDestinationNavArgs::class.java -> TodosRootDestination
        TodosRootBottomSheetDestinationNavArgs::class.java -> TodosRootBottomSheetDestination
        VerifyEmailRootDestinationNavArgs::class.java -> VerifyEmailRootDestination
        EnterSignInCodeRootDestinationNavArgs::class.java -> EnterSignInCodeRootDestination
        ChatScreenRootDestinationNavArgs::class.java -> ChatScreenRootDestination
        else -> throw IllegalStateException("Class $argsClass is not a destination arguments class known by this module!")
    }
}
