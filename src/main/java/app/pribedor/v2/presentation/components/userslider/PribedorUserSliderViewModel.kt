/*
 * Merges two subscriptions, user changes and custom colour changes, into one Data state. Each
 * callback reads the current data state, or defaults if there is none, and copies in only its own
 * field. Emissions from either stream therefore keep the other's latest value.
 */
package app.pribedor.v2.presentation.components.userslider

import app.pribedor.v2.domain.usecase.customcolors.SubscribeCustomColorChanges
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

class PribedorUserSliderViewModel @Inject constructor(
    private val subscribeUserChanges: SubscribeUserChanges,
    private val subscribeCustomColorChanges: SubscribeCustomColorChanges
) : MviViewModel<PribedorUserSliderViewState, BaseViewState<PribedorUserSliderViewState>, PribedorUserSliderEvent>(
    BaseViewState.Data(PribedorUserSliderViewState())
) {
    override fun onTriggerEvent(eventType: PribedorUserSliderEvent) {
        when (eventType) {
            is PribedorUserSliderEvent.SubscribeToCustomColorChanges -> subscribeToCustomColorChanges(
                eventType.scope
            )

            PribedorUserSliderEvent.SubscribeUserChanges -> subscribeToUserChanges()
            PribedorUserSliderEvent.ClearError -> onClearError()
        }
    }

    private fun subscribeToCustomColorChanges(coroutineScope: CoroutineScope) {
        // Launched in the scope passed with the event, not in the one safeLaunch uses when given
        // none.
        safeLaunch(coroutineScope) {
            subscribeCustomColorChanges(Unit).call { customColors ->
                val state = dataStateOr(PribedorUserSliderViewState())
                setState(BaseViewState.Data(state.copy(customColors = customColors)))
            }
        }
    }

    private fun onClearError() {
        this.safeLaunch {
            // Replaces the whole state, so user and customColors both go back to defaults until
            // the subscriptions emit again.
            setState(BaseViewState.Data(PribedorUserSliderViewState()))
        }
    }

    private fun subscribeToUserChanges() {
        this.safeLaunch {
            subscribeUserChanges(Unit).call { user ->
                val state = dataStateOr(PribedorUserSliderViewState())
                setState(BaseViewState.Data(state.copy(user = user)))
            }
        }
    }

}
