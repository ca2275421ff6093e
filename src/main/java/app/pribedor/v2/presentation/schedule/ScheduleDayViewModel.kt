/*
 * Turns the two events into subscriptions that write into one ScheduleDayViewState and publish it
 * as BaseViewState.Data, starting from BaseViewState.Loading. Color emissions replace only
 * customColors and day emissions replace only scheduleItems. Each update copies the state that
 * dataStateOr returns, so neither stream overwrites the field set by the other, whichever emits
 * first.
 */
package app.pribedor.v2.presentation.schedule

import app.pribedor.v2.domain.usecase.customcolors.SubscribeCustomColorChanges
import app.pribedor.v2.domain.usecase.schedule.SubscribeScheduleDayChanges
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ScheduleDayViewModel @Inject constructor(
    private val subscribeScheduleDayChanges: SubscribeScheduleDayChanges,
    private val subscribeCustomColorChanges: SubscribeCustomColorChanges
): MviViewModel<ScheduleDayViewState, BaseViewState<ScheduleDayViewState>, ScheduleDayEvent>(BaseViewState.Loading) {

    /**
     * The when is exhaustive over the sealed ScheduleDayEvent, so a new event subclass will not
     * compile until it is handled here.
     */
    override fun onTriggerEvent(event: ScheduleDayEvent) {
        when (event) {
            is ScheduleDayEvent.SubscribeToCustomColorChanges -> subscribeToCustomColorChanges(
                coroutineScope = event.scope
            )

            is ScheduleDayEvent.SubscribeToScheduleDayChanges -> onSubscribeToScheduleDayChanges(
                date = event.date
            )
        }
    }

    private fun subscribeToCustomColorChanges(
        coroutineScope: CoroutineScope
    ) {
        // This launch is given the scope carried by the event, unlike the day subscription, which
        // calls safeLaunch without one.
        safeLaunch(coroutineScope) {
            call(
                subscribeCustomColorChanges(
                    Unit
                )
            ) { customColors ->
                val dataState = dataStateOr(
                    ScheduleDayViewState()
                )
                // scheduleItems is kept from dataStateOr's result; dataStateOr is passed a fresh
                // state with empty items and default colors.
                setState(
                    BaseViewState.Data(
                        dataState.copy(
                            customColors = customColors
                        )
                    )
                )
            }
        }
    }

    private fun onSubscribeToScheduleDayChanges(
        date: LocalDate
    ) {
        safeLaunch {
            // collectLatest cancels handling of an older day emission when a newer one arrives;
            // hideTooManyPastEvents keeps only a few of the day's ended events.
            subscribeScheduleDayChanges(
                SubscribeScheduleDayChanges.Params(
                    date = date,
                    hideTooManyPastEvents = true
                )
            ).collectLatest { scheduleDay ->
                val dataState = dataStateOr(
                    ScheduleDayViewState()
                )
                setState(
                    BaseViewState.Data(
                        value = dataState.copy(
                            scheduleItems = scheduleDay.items
                        )
                    )
                )
            }
        }
    }
}
