/*
 * Turns welcome-flow navigation requests into emissions on navigateFlow for a collector to act on,
 * and resets the view state to an empty Data value when a ClearError event arrives.
 */
package app.pribedor.v2.presentation.welcome.navgraph

import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class WelcomeScreenNavGraphViewModel @Inject constructor(): MviViewModel<WelcomeScreenNavGraphViewState, BaseViewState<WelcomeScreenNavGraphViewState>, WelcomeScreenNavGraphEvent>(
    BaseViewState.Data(
        WelcomeScreenNavGraphViewState()
    )
) {

    /**
     * Replay is zero, so a route emitted while nothing collects is lost; the one extra buffer slot
     * lets emit return without waiting on a slow collector.
     */
    private val _navigateFlow = MutableSharedFlow<WelcomeScreenRoutes>(extraBufferCapacity = 1)
    val navigateFlow: SharedFlow<WelcomeScreenRoutes> = _navigateFlow.asSharedFlow()

    fun navigateTo(route: WelcomeScreenRoutes) {
        safeLaunch {
            _navigateFlow.emit(route)
        }
    }

    override fun onTriggerEvent(eventType: WelcomeScreenNavGraphEvent) {
        when (eventType) {
            WelcomeScreenNavGraphEvent.ClearError -> onClearError()
        }
    }

    private fun onClearError() {
        safeLaunch {
            setState(BaseViewState.Data(WelcomeScreenNavGraphViewState()))
        }
    }
}
