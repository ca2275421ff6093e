/*
 * Exposes feature toggles as view state. Triggering the SubscribeFeatureToggleChanges event
 * launches a subscription through safeLaunch. Each toggle map it delivers replaces the toggles in
 * the current data state, which moves the view model out of its initial Loading state.
 */
package app.pribedor.v2.presentation.components.feature

import app.pribedor.v2.domain.usecase.feature.SubscribeFeatureToggleChanges
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel
import javax.inject.Inject

class WithFeatureToggleViewModel @Inject constructor(
    private val subscribeFeatureToggleChanges: SubscribeFeatureToggleChanges
) : MviViewModel<WithFeatureToggleViewState, BaseViewState<WithFeatureToggleViewState>, WithFeatureToggleEvent>(BaseViewState.Loading) {

    override fun onTriggerEvent(eventType: WithFeatureToggleEvent) {
        when (eventType) {
            WithFeatureToggleEvent.SubscribeFeatureToggleChanges -> subscribeToFeatureToggleChanges()
        }
    }

    private fun subscribeToFeatureToggleChanges() {
        safeLaunch {
            subscribeFeatureToggleChanges(Unit).call { toggles ->
                val state = dataStateOr(WithFeatureToggleViewState())
                setState(
                    newState = BaseViewState.Data(
                        state.copy(
                            toggles = toggles
                        )
                    )
                )
            }
        }
    }
}
