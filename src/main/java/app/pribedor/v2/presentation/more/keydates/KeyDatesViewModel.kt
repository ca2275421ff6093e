/*
 * Holds the key dates and the network availability as MVI state, starting from
 * BaseViewState.Loading. onTriggerEvent routes each event either to a subscription or to a one-off
 * fetch. Each subscription handler copies the state from dataStateOr with only its own field
 * changed, then sets it as BaseViewState.Data. Key dates before today are moved forward by whole
 * years before they are stored.
 */
package app.pribedor.v2.presentation.more.keydates

import app.pribedor.v2.domain.usecase.app.SubscribeNetworkAvailabilityChanges
import app.pribedor.v2.domain.usecase.calevent.FetchKeyDates
import app.pribedor.v2.domain.usecase.calevent.SubscribeKeyDates
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel
import java.time.LocalDate
import javax.inject.Inject

class KeyDatesViewModel @Inject constructor(
    private val subscribeKeyDates: SubscribeKeyDates,
    private val fetchKeyDates: FetchKeyDates,
    private val subscribeNetworkAvailabilityChanges: SubscribeNetworkAvailabilityChanges,
) : MviViewModel<KeyDatesViewState, BaseViewState<KeyDatesViewState>, KeyDatesEvent>(
    BaseViewState.Loading,
) {

    override fun onTriggerEvent(eventType: KeyDatesEvent) {
        when (eventType) {
            is KeyDatesEvent.SubscribeKeyDates -> onSubscribeKeyDates()
            is KeyDatesEvent.FetchKeyDates -> onFetchKeyDates()
            is KeyDatesEvent.SubscribeNetworkAvailabilityChanges -> onSubscribeNetworkAvailabilityChanges()
        }
    }

    private fun onSubscribeNetworkAvailabilityChanges() {
        safeLaunch {
            call(subscribeNetworkAvailabilityChanges(Unit)) { isAvailable ->
                val state = dataStateOr(KeyDatesViewState())
                setState(BaseViewState.Data(state.copy(isNetworkAvailable = isAvailable)))
            }
        }
    }

    private fun onSubscribeKeyDates() {
        safeIOLaunch {
            call(subscribeKeyDates(Unit)) { dates ->
                val state = dataStateOr(KeyDatesViewState())
                // Past key dates are shown at their next yearly occurrence
                val keyDates = dates.map { event ->
                    if (event.startTime.toLocalDate().isBefore(LocalDate.now())) {
                        // As many whole years as it takes to reach today or later. The check
                        // compares dates only, so an event earlier today is kept unchanged.
                        var years = 1L
                        // Example: with a start of 2020-03-10 and today 2024-06-01, the loop stops
                        // at years = 5, giving 2025-03-10. The end time shifts by the same amount,
                        // so the event keeps its length. A start on 29 February moves to 28
                        // February in non-leap years.
                        while (event.startTime.plusYears(years).toLocalDate().isBefore(LocalDate.now())) years++
                        event.copy(
                            startTime = event.startTime.plusYears(years),
                            endTime = event.endTime.plusYears(years),
                            recurringStartTime = event.recurringStartTime?.plusYears(years),
                        )
                    } else {
                        event
                    }
                }

                // Only keyDates changes here, so isNetworkAvailable keeps whatever the network
                // handler last set.
                setState(BaseViewState.Data(state.copy(keyDates = keyDates)))
            }
        }
    }


    private fun onFetchKeyDates() {
        safeIOLaunch {
            // The result is ignored, because this class changes state only in the two subscription
            // handlers.
            call(fetchKeyDates(Unit)) {}
        }
    }
}
