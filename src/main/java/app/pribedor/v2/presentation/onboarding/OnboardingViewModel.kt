/*
 * Turns onboarding events into calls on the user use cases and publishes the current user as view
 * state. The state starts as Loading and changes only when the SubscribeUserChanges event starts
 * collecting the user stream; each emitted user then replaces it with Data. Saving the name or
 * partner name runs in its own launched block and then re-dispatches a TrackEvent. Saving the
 * calendar state sends no analytic.
 */
package app.pribedor.v2.presentation.onboarding

import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.UserCalendarConfigurationState
import app.pribedor.v2.domain.usecase.user.SetPartnerNickname
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges
import app.pribedor.v2.domain.usecase.user.UpdateName
import app.pribedor.v2.domain.usecase.user.UpdateUserCalendarConfigurationState
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel
import kotlinx.coroutines.flow.collectLatest
import javax.inject.Inject

class OnboardingViewModel @Inject constructor(
    private val subscribeUserChanges: SubscribeUserChanges,
    private val updateName: UpdateName,
    private val setPartnerNickname: SetPartnerNickname,
    private val updateUserCalendarConfigurationState: UpdateUserCalendarConfigurationState,
) : MviViewModel<OnboardingViewState, BaseViewState<OnboardingViewState>, OnboardingEvent>(
    BaseViewState.Loading
) {
    override fun onTriggerEvent(eventType: OnboardingEvent) {
        // The two save branches re-enter this method with a TrackEvent, so analytics go through
        // the same dispatch as UI events.
        when (eventType) {
            is OnboardingEvent.SetName -> onSaveName(eventType.name)
            is OnboardingEvent.SetPartnersName -> onSaveNickname(eventType.name)
            is OnboardingEvent.SubscribeUserChanges -> onSubscribeToUserChanges()
            is OnboardingEvent.SetCalendarConfigurationState -> {
                onSaveCalendarConfigurationState(eventType.calendarConfigurationState)
            }
            is OnboardingEvent.TrackEvent -> onTrackEvent(eventType.event)
        }
    }

    private fun onSaveCalendarConfigurationState(state: UserCalendarConfigurationState) {
        safeLaunch {
            // The completion handler is empty, so nothing in this class reacts to the result.
            call(
                updateUserCalendarConfigurationState.invoke(UpdateUserCalendarConfigurationState.Params(state)),
                completionHandler = {}
            )
        }
    }

    private fun onSaveNickname(nickname: String?) {
        safeLaunch {
            // A null nickname is passed into Params unchanged.
            call(setPartnerNickname.invoke(SetPartnerNickname.Params(nickname)), completionHandler = {})
            // Runs only after call returns in the same coroutine; if call throws, this analytic is
            // not sent.
            onTriggerEvent(OnboardingEvent.TrackEvent(AnalyticEvent.ONBOARDING_ENTER_PARTNER_NAME_COMPLETED))
        }
    }

    private fun onSaveName(name: String) {
        safeLaunch {
            call(updateName.invoke(UpdateName.Params(name)), completionHandler = {})
            onTriggerEvent(OnboardingEvent.TrackEvent(AnalyticEvent.ONBOARDING_ENTER_NAME_COMPLETED))
        }
    }

    private fun onSubscribeToUserChanges() {
        safeLaunch {
            // Each repeated SubscribeUserChanges event starts another collector. collectLatest
            // cancels an unfinished block when a newer user arrives.
            subscribeUserChanges.invoke(Unit).collectLatest { user ->
                setState(BaseViewState.Data(OnboardingViewState(user)))
            }
        }
    }
}
