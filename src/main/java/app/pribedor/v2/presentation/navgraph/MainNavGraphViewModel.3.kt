package app.pribedor.v2.presentation.navgraph

import app.pribedor.v2.domain.usecase.calevent.FetchKeyDates
import app.pribedor.v2.domain.usecase.couple.FetchCouple
import app.pribedor.v2.domain.usecase.customcolors.LoadCustomColors
import app.pribedor.v2.domain.usecase.widget.RefreshDayWidgetData
import app.pribedor.v2.domain.usecase.widget.RefreshGroceriesWidgetData
import app.pribedor.v2.domain.usecase.widget.RefreshScheduleWidgetData
import app.pribedor.v2.domain.usecase.widget.RefreshTodoListWidgetData
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel

/**
 * Each handler passes Unit to its use case and gives call an empty block, so this view model keeps
 * no result and never changes its state here.
 */
class MainNavGraphViewModel(
    private val loadCustomColors: LoadCustomColors,
    private val fetchCouple: FetchCouple,
    private val fetchKeyDates: FetchKeyDates,
    private val refreshScheduleWidgetData: RefreshScheduleWidgetData,
    private val refreshTodoListWidgetData: RefreshTodoListWidgetData,
    private val refreshGroceriesWidgetData: RefreshGroceriesWidgetData,
    private val refreshDayWidgetData: RefreshDayWidgetData,
) : MviViewModel<MainNavGraphViewState, BaseViewState<MainNavGraphViewState>,
    MainNavGraphEvent>() {

    // Refreshes the widgets one after another: schedule, to-do list, groceries, day.
    private fun onRefreshWidgetData() {
        safeLaunch {
            // All four refreshes share one safeLaunch block, and this listing is the order they
            // are started in.
            call(refreshScheduleWidgetData(Unit)) {}
            call(refreshTodoListWidgetData(Unit)) {}
            call(refreshGroceriesWidgetData(Unit)) {}
            call(refreshDayWidgetData(Unit)) {}
        }
    }

    /**
     * Key dates, couple and custom colors each get their own safeLaunch block, so none of these
     * handlers depends on another's result.
     */
    private fun onFetchKeyDates() {
        safeLaunch {
            call(fetchKeyDates(Unit)) {}
        }
    }

    private fun onFetchCouple() {
        safeLaunch {
            call(fetchCouple(Unit)) {}
        }
    }

    private fun onLoadCustomColors() {
        safeLaunch {
            call(loadCustomColors(Unit)) {}
        }
    }
}
