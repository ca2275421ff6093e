package app.pribedor.v2.presentation.navgraph

import app.pribedor.v2.domain.usecase.app.GetFirebaseUser
import app.pribedor.v2.domain.usecase.app.SubscribeFirebaseUserChanges
import app.pribedor.v2.domain.usecase.todos.RefetchTodos
import app.pribedor.v2.domain.usecase.user.UpdateUserTimezone
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.ErrorHandler
import app.pribedor.v2.presentation.framework.MviViewModel
import java.time.LocalDate
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope

class MainNavGraphViewModel(
    private val subscribeFirebaseUserChanges: SubscribeFirebaseUserChanges,
    private val getFirebaseUser: GetFirebaseUser,
    private val updateUserTimezone: UpdateUserTimezone,
    private val refetchTodos: RefetchTodos,

    ) : MviViewModel<MainNavGraphViewState, BaseViewState<MainNavGraphViewState>, MainNavGraphEvent>() {

    private fun onRefetchTodos() {
        safeLaunch {
            // The result is discarded and errors are ignored, so state is never changed here.
            call(refetchTodos(Unit), ErrorHandler.Ignore) {}
        }
    }

    private fun onReloadAllData() {
        safeLaunch {
            // The flag is set before any event is dispatched. Once it is true, a later auth update
            // for the same user no longer triggers FetchUser.
            setState(BaseViewState.Data(dataStateOr(MainNavGraphViewState()).copy(triggeredInitialLoad = true)))

            onTriggerEvent(MainNavGraphEvent.SaveUserTimezone)
            onTriggerEvent(MainNavGraphEvent.LoadCustomColors)

            // Today's range is requested first, then a window from 12 months back to 24 months
            // ahead, 36 months in total.
            onTriggerEvent(MainNavGraphEvent.FetchCalendarEvents(LocalDate.now(), LocalDate.now()))
            onTriggerEvent(
                MainNavGraphEvent.FetchCalendarEvents(
                    LocalDate.now().minusMonths(12),
                    LocalDate.now().plusMonths(24)
                )
            )
            onTriggerEvent(MainNavGraphEvent.SaveDevice)
            onTriggerEvent(MainNavGraphEvent.TryProcessInviteLink)
            onTriggerEvent(MainNavGraphEvent.TryProcessAddWishlistLink)
            onTriggerEvent(MainNavGraphEvent.FetchFilters)
            onTriggerEvent(MainNavGraphEvent.FetchDatePlannerState)
            onTriggerEvent(MainNavGraphEvent.FetchTodos(LocalDate.now(), LocalDate.now()))
            onTriggerEvent(
                MainNavGraphEvent.FetchTodos(
                    LocalDate.now().minusMonths(1),
                    LocalDate.now().plusMonths(1)
                )
            )

            onTriggerEvent(MainNavGraphEvent.FetchTodoLists)
            onTriggerEvent(MainNavGraphEvent.FetchItems)
            onTriggerEvent(MainNavGraphEvent.FetchItemCategories)
            onTriggerEvent(MainNavGraphEvent.FetchUpdateEntries)
            onTriggerEvent(MainNavGraphEvent.SubscribeUserChanges)
            onTriggerEvent(MainNavGraphEvent.SubscribeNotificationCountChanges)
            onTriggerEvent(MainNavGraphEvent.PollStateChanges)
            onTriggerEvent(MainNavGraphEvent.SubscribeStateChanges)

            onTriggerEvent(MainNavGraphEvent.FetchHomeSections)
            onTriggerEvent(MainNavGraphEvent.RegisterJobs)
            onTriggerEvent(MainNavGraphEvent.SyncDeviceEvents(false))
            onTriggerEvent(MainNavGraphEvent.LoadTimezoneLocationData)
            onTriggerEvent(MainNavGraphEvent.FetchCategories)
            onTriggerEvent(MainNavGraphEvent.FetchSubscriptionProducts)
            onTriggerEvent(MainNavGraphEvent.FetchCouple)
            onTriggerEvent(MainNavGraphEvent.FetchKeyDates)

            // These two run directly rather than through onTriggerEvent.
            onFetchWishlists()
            onFetchWishlistItems()

        }
    }

    private fun onSaveUserTimezone() {
        safeLaunch {
            // The device's default time zone id is sent. On failure the error is ignored and the
            // state keeps its previous user.
            call(updateUserTimezone(UpdateUserTimezone.Params(TimeZone.getDefault().id)), ErrorHandler.Ignore) { user ->
                setState(BaseViewState.Data(dataStateOr(MainNavGraphViewState()).copy(user = user)))
            }
        }
    }

    private fun onSubscribeInitialFirebaseUserLoad(onHasUser: () -> Unit, coroutineScope: CoroutineScope) {
        safeLaunch(coroutineScope) {
            call(subscribeFirebaseUserChanges(Unit)) { firebaseState ->
                val state = dataStateOr(MainNavGraphViewState())
                // Nothing is fetched until auth has initialized and there is either a valid access
                // token or a signed-in user. With a token but no user object, the uid comparison
                // is skipped.
                if (firebaseState.authInitialized
                    && (firebaseState.hasValidAccessToken || firebaseState.firebaseUser != null)
                ) {
                    // Fetch the user when none is loaded yet, the signed-in account changed, or the initial load hasn't run
                    if (state.user == null || (firebaseState.firebaseUser != null && firebaseState.firebaseUser.uid != state.user.externalId) || !state.triggeredInitialLoad) {
                        onTriggerEvent(MainNavGraphEvent.FetchUser(onHasUser))
                    }
                }
            }
        }
    }

}
