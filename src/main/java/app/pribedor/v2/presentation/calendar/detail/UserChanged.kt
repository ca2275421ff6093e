package app.pribedor.v2.presentation.calendar.detail

import app.pribedor.network.api.model.User
import app.pribedor.v2.presentation.framework.BaseViewState

/**
 * Only the user is replaced. The rest of the detail state stays as it was.
 */
internal fun CalendarEventDetailViewModel.userChanged(user: User) {
    val currentState = dataStateOr(CalendarEventDetailViewState())
    setState(
        BaseViewState.Data(
            currentState.copy(
                user = user
            )
        )
    )
}
