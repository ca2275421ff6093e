/*
 * Defines the closed set of events that callers send to whatever handles MainNavGraphEvent.
 * Singleton objects stand for actions that need no input. Data classes carry the arguments an
 * action needs, such as a coroutine scope, a presenter, a date range, an activity, an intent or an
 * image URL. Because the class is sealed, a `when` over it can cover every case without an else
 * branch.
 */
package app.pribedor.v2.presentation.navgraph

import android.app.Activity
import android.content.Intent
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope

sealed class MainNavGraphEvent {
    object RegisterNetworkCallback: MainNavGraphEvent()
    data class SubscribeNetworkAvailabilityChanges(
        val scope: CoroutineScope
    ): MainNavGraphEvent()
    data class SubscribeSnackNotifications(
        val pribedorSnackPresenter: PribedorSnackPresenter,
        val scope: CoroutineScope
    ): MainNavGraphEvent()
    object ClearError: MainNavGraphEvent()
    object ReloadAllData: MainNavGraphEvent()
    /**
     * Carries a single flag with each sync request, so callers can ask for either a full or a
     * partial resync.
     */
    data class SyncDeviceEvents(val fullResync: Boolean): MainNavGraphEvent()
    object FetchFeatureToggles: MainNavGraphEvent()
    object LoadTimezoneLocationData: MainNavGraphEvent()
    /**
     * The callback defaults to an empty lambda, so callers can send FetchUser with no argument.
     */
    data class FetchUser(
        val onHasUser: () -> Unit = {}
    ): MainNavGraphEvent()
    object FetchCouple: MainNavGraphEvent()
    object FetchHomeSections: MainNavGraphEvent()
    object FetchDatePlannerState: MainNavGraphEvent()
    object InitAnalytics: MainNavGraphEvent()
    object RegisterJobs: MainNavGraphEvent()
    object RefreshWidgetData: MainNavGraphEvent()
    data class SetMainActivity(val activity: Activity): MainNavGraphEvent()
    /**
     * The intent is nullable, so this event can be sent even when no intent is available.
     */
    data class StoreDeepLink(val intent: Intent?): MainNavGraphEvent()
    object TryProcessInviteLink: MainNavGraphEvent()
    object TryProcessAddWishlistLink: MainNavGraphEvent()
    data class RefreshImage(val imageUrl: String): MainNavGraphEvent()
    object LoadCustomColors: MainNavGraphEvent()
    object FetchItemCategories: MainNavGraphEvent()
    object SaveDevice: MainNavGraphEvent()
    object SaveUserTimezone: MainNavGraphEvent()
    object FetchUpdateEntries: MainNavGraphEvent()
    object FetchSubscriptionProducts: MainNavGraphEvent()
    data class FetchTodos(
        val from: LocalDate,
        val to: LocalDate
    ): MainNavGraphEvent()
    data class FetchCalendarEvents(
        val from: LocalDate,
        val to: LocalDate
    ): MainNavGraphEvent()
    object RefetchTodos: MainNavGraphEvent()
    object RefetchEvents: MainNavGraphEvent()
    object FetchItems: MainNavGraphEvent()
    object FetchKeyDates: MainNavGraphEvent()
    object FetchCategories: MainNavGraphEvent()
    object SubscribeStateChanges: MainNavGraphEvent()
    object FetchTodoLists: MainNavGraphEvent()
    object FetchFilters: MainNavGraphEvent()
    object SubscribeUserChanges: MainNavGraphEvent()
    /**
     * Unlike FetchUser, this event has no default callback, so every sender must supply onHasUser
     * along with a scope.
     */
    data class SubscribeInitialFirebaseUserLoad(
        val onHasUser: () -> Unit,
        val scope: CoroutineScope
    ): MainNavGraphEvent()
    object SubscribeNotificationCountChanges: MainNavGraphEvent()
    object PollStateChanges: MainNavGraphEvent()
    object ClearPendingWishlistNavigation: MainNavGraphEvent()
    object ClearStoredDeepLink: MainNavGraphEvent()
}
