/*
 * Turns an optional timezone string into location data held in the event detail state. A null
 * timezone clears the field and skips the lookup.
 */
package app.pribedor.v2.presentation.calendar.detail

import app.pribedor.R
import app.pribedor.v2.domain.usecase.timezone.GetTimezoneLocation
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.ErrorHandler

internal suspend fun CalendarEventDetailViewModel.loadTimezone(timezone: String?) {
    if (timezone == null) {
        setState(
            BaseViewState.Data(
                dataStateOr(CalendarEventDetailViewState()).copy(
                    timezone = null
                )
            )
        )
        return
    }

    // A failure is passed on as an error notification with the timezone-loading message. On
    // success, only the timezone field of the latest data state is replaced.
    getTimezoneLocation(GetTimezoneLocation.Params(timezone)).call(
        ErrorHandler.ErrorNotification(
            R.string.failed_to_load_timezones
        )
    ) { timezoneLocationData ->
        setState(
            BaseViewState.Data(
                dataStateOr(CalendarEventDetailViewState()).copy(
                    timezone = timezoneLocationData
                )
            )
        )
    }
}
