package app.pribedor.v2.presentation.navgraph

import androidx.compose.material3.SnackbarDuration
import app.pribedor.R
import app.pribedor.v2.domain.usecase.app.EvictCachedImage
import app.pribedor.v2.domain.usecase.app.SubscribeNetworkAvailabilityChanges
import app.pribedor.v2.domain.usecase.dateplanner.FetchDatePlannerState
import app.pribedor.v2.domain.usecase.snack.SubscribeSnackNotifications
import app.pribedor.v2.domain.usecase.timezone.LoadTimezoneLocationData
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.ErrorHandler
import app.pribedor.v2.presentation.framework.MviViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

@HiltViewModel
class MainNavGraphViewModel @Inject constructor(
    private val subscribeSnackNotifications: SubscribeSnackNotifications,
    private val fetchDatePlannerState: FetchDatePlannerState,
    private val loadTimezoneLocationData: LoadTimezoneLocationData,
    private val evictCachedImage: EvictCachedImage,
    private val subscribeNetworkAvailabilityChanges: SubscribeNetworkAvailabilityChanges,
) : MviViewModel<MainNavGraphViewState, BaseViewState<out MainNavGraphViewState>, MainNavGraphEvent>() {

    /**
     * Each emission also stores isConnected in a copy of the current data state, or of a default
     * state if none exists yet, so other fields are kept.
     */
    private fun onSubscribeNetworkAvailabilityChanges() {
        safeLaunch {
            val params = Unit
            call(
                subscribeNetworkAvailabilityChanges(params),
                onNext = { isConnected ->
                    when {
                        // Clearing by the same message resource as the offline snack dismisses the
                        // indefinite snack once the connection returns.
                        isConnected -> clearNotification(messageRes = R.string.no_internet_connection_message)
                        else -> showNotification(
                            messageRes = R.string.no_internet_connection_message,
                            duration = SnackbarDuration.Indefinite,
                        )
                    }
                    setState(BaseViewState.Data(dataStateOr(default = MainNavGraphViewState()).copy(
                        isConnected = isConnected
                    )))
                },
            )
        }
    }

    /**
     * Eviction is best effort, so failures are ignored.
     */
    private fun onRefreshImage(imageUrl: String) {
        safeLaunch {
            val params = EvictCachedImage.Params(imageUrl)
            call(
                evictCachedImage(params),
                errorHandler = ErrorHandler.Ignore
            )
        }
    }

    /**
     * A failure shows the failed_to_load_timezones notification.
     */
    private fun onLoadTimezoneLocationData() {
        safeLaunch {
            val params = Unit
            call(
                loadTimezoneLocationData(params),
                errorHandler = ErrorHandler.ErrorNotification(R.string.failed_to_load_timezones)
            )
        }
    }

    /**
     * Fetch failures are ignored and show no notification.
     */
    private fun onFetchDatePlannerState() {
        safeLaunch {
            val params = Unit
            call(
                fetchDatePlannerState(params),
                errorHandler = ErrorHandler.Ignore,
            )
        }
    }

    private fun onSubscribeSnackNotifications(
        presenter: PribedorSnackPresenter,
        scope: CoroutineScope,
    ) {
        // Runs in the caller's scope, so collection stops when that scope is cancelled. Upstream
        // errors are swallowed and end the collection without notice.
        safeLaunch(scope) {
            val params = Unit
            subscribeSnackNotifications(params)
                .catch { }
                .collect { notification -> presenter.show(notification) }
        }
    }

}
