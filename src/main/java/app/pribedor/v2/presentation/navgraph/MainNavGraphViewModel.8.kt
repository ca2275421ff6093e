package app.pribedor.v2.presentation.navgraph

import app.pribedor.R
import app.pribedor.v2.domain.usecase.app.CheckNetworkAvailability
import app.pribedor.v2.domain.usecase.app.GetFirebaseUser
import app.pribedor.v2.domain.usecase.device.UpdateDevice
import app.pribedor.v2.domain.usecase.filters.FetchAllFilters
import app.pribedor.v2.domain.usecase.notification.SubscribeNotificationCountChanges
import app.pribedor.v2.domain.usecase.statechange.FetchStateChanges
import app.pribedor.v2.domain.usecase.user.FetchUser
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.ErrorHandler
import app.pribedor.v2.presentation.framework.MviViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.isActive

class MainNavGraphViewModel(
    private val fetchAllFilters: FetchAllFilters,
    private val fetchUser: FetchUser,
    private val fetchStateChanges: FetchStateChanges,
    private val updateDevice: UpdateDevice,
    private val subscribeNotificationCountChanges: SubscribeNotificationCountChanges,
    private val getFirebaseUser: GetFirebaseUser,
    private val checkNetworkAvailability: CheckNetworkAvailability,
) : MviViewModel<MainNavGraphViewState, BaseViewState<MainNavGraphViewState>, MainNavGraphEvent>() {

    private fun onSubscribeNotificationCountChanges() {
        safeLaunch {
            // Debounce passes a count only after it has held for 1000 ms, so bursts of changes
            // reach the collector once; collectLatest drops unfinished handling of an older count.
            subscribeNotificationCountChanges(Unit)
                .debounce(timeoutMillis = 1000)
                .collectLatest(notificationCountCollector())
        }
    }

    private fun onSaveDevice() {
        safeLaunch {
            call(updateDevice(UpdateDevice.Params(null)))
        }
    }

    // Every 10 seconds: refresh state changes for a signed-in user, then check the network.
    private fun onPollStateChanges() {
        safeLaunch {
            while (isActive) {
                // Only the first emission is read; if none arrives or it fails, nothing is fetched
                // this round.
                getFirebaseUser(Unit)
                    .catch { }
                    .firstOrNull()
                    ?.let { firebaseUser ->
                        if (firebaseUser.hasValidAccessToken || firebaseUser.firebaseUser != null) {
                            // Errors are swallowed here so one failed fetch does not end the
                            // polling loop.
                            fetchStateChanges(Unit)
                                .catch { }
                                .collect()
                        }
                    }
                checkNetworkAvailability(Unit).collect()
                // The wait starts after both steps finish, so rounds are 10 s plus the work time
                // apart.
                delay(10000)
            }
        }
    }

    private fun onFetchUser(onHasUser: () -> Unit) {
        safeLaunch {
            // onHasUser runs only when the user loads; on failure a notification is shown instead.
            call(
                fetchUser(Unit),
                ErrorHandler.ErrorNotification(R.string.failed_to_load_user),
            ) { _ -> onHasUser() }
        }
    }

    private fun onFetchFilters() {
        safeLaunch {
            call(
                fetchAllFilters(Unit),
                ErrorHandler.Ignore,
            )
        }
    }
}
