/*
 * Asks the view model to reload its data by sending the RefreshData event.
 */
package app.pribedor.v2.presentation.dateplanner

internal suspend fun refreshDatesOnStart(viewModel: DatePlannerViewModel) {
    viewModel.onTriggerEvent(DatePlannerEvent.RefreshData)
}
