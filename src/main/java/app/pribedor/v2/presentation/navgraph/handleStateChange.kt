/*
 * Turns one server-reported state change type into the refetch events that the navigation graph's
 * view model must run. Each branch only calls onTriggerEvent, in the listed order, so the loading
 * itself happens wherever those events are handled.
 */
package app.pribedor.v2.presentation.navgraph

import app.pribedor.network.api.model.StateChangeType

internal fun MainNavGraphViewModel.handleStateChange(type: StateChangeType) {
    when (type) {
        // Calendar changes touch events, home sections, the date planner and key dates, so all
        // four are refetched.
        StateChangeType.CALENDAR -> {
            onTriggerEvent(MainNavGraphEvent.RefetchEvents)
            onTriggerEvent(MainNavGraphEvent.FetchHomeSections)
            onTriggerEvent(MainNavGraphEvent.FetchDatePlannerState)
            onTriggerEvent(MainNavGraphEvent.FetchKeyDates)
        }

        StateChangeType.COUPLE -> {
            onTriggerEvent(MainNavGraphEvent.FetchUser())
            onTriggerEvent(MainNavGraphEvent.RefetchEvents)
            onTriggerEvent(MainNavGraphEvent.RefetchTodos)
            onTriggerEvent(MainNavGraphEvent.FetchDatePlannerState)
            onTriggerEvent(MainNavGraphEvent.FetchKeyDates)
            onTriggerEvent(MainNavGraphEvent.FetchCouple)
            onTriggerEvent(MainNavGraphEvent.FetchHomeSections)
        }

        StateChangeType.USER -> {
            onTriggerEvent(MainNavGraphEvent.FetchUser())
            onTriggerEvent(MainNavGraphEvent.FetchHomeSections)
            onTriggerEvent(MainNavGraphEvent.FetchDatePlannerState)
        }

        StateChangeType.TODO -> {
            onTriggerEvent(MainNavGraphEvent.FetchTodoLists)
            onTriggerEvent(MainNavGraphEvent.RefetchTodos)
        }

        StateChangeType.NOTIFICATION -> {
            onTriggerEvent(MainNavGraphEvent.FetchUpdateEntries)
        }

        // Only this type requests device-event syncing, and always as a full resync.
        StateChangeType.CALENDAR_RESYNC -> {
            onTriggerEvent(MainNavGraphEvent.SyncDeviceEvents(fullResync = true))
        }

        StateChangeType.HOME -> {
            onTriggerEvent(MainNavGraphEvent.FetchHomeSections)
        }

        // The state is read before FetchUser is triggered, so the refresh uses the URL held
        // beforehand. A null user, null URL or blank URL such as " " skips the refresh, because
        // takeIf returns null and let never runs.
        StateChangeType.PROFILE_IMAGE -> {
            val current = dataStateOr(MainNavGraphViewState())
            onTriggerEvent(MainNavGraphEvent.FetchUser())
            current.user
                ?.profileImageUrl
                ?.takeIf { it.isNotBlank() }
                ?.let { onTriggerEvent(MainNavGraphEvent.RefreshImage(imageUrl = it)) }
        }

        // Same pattern as PROFILE_IMAGE, using the partner's image URL from the user record.
        StateChangeType.PARTNERS_PROFILE_IMAGE -> {
            val current = dataStateOr(MainNavGraphViewState())
            onTriggerEvent(MainNavGraphEvent.FetchUser())
            current.user
                ?.partnerProfileImageUrl
                ?.takeIf { it.isNotBlank() }
                ?.let { onTriggerEvent(MainNavGraphEvent.RefreshImage(imageUrl = it)) }
        }

        // Same pattern again, for the home image URL.
        StateChangeType.HOME_IMAGE -> {
            val current = dataStateOr(MainNavGraphViewState())
            onTriggerEvent(MainNavGraphEvent.FetchUser())
            current.user
                ?.homeImageUrl
                ?.takeIf { it.isNotBlank() }
                ?.let { onTriggerEvent(MainNavGraphEvent.RefreshImage(imageUrl = it)) }
        }

        // No URL is read from state here, so the refresh always targets the fixed date planner
        // image endpoint.
        StateChangeType.DATE_PLANNER_IMAGE -> {
            onTriggerEvent(
                MainNavGraphEvent.RefreshImage(
                    imageUrl = "https://api.app.example/api/v2/date_planner/image",
                ),
            )
        }

        // These types are listed but trigger nothing in this handler.
        StateChangeType.WISHLIST,
        StateChangeType.COMMENT,
        StateChangeType.DATE_IDEA,
        StateChangeType.CONVERSATION,
        -> Unit
    }
}
