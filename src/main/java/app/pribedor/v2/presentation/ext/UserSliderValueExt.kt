package app.pribedor.v2.presentation.ext

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import app.pribedor.R
import app.pribedor.network.api.model.CalendarOwnerType
import app.pribedor.network.api.model.UserTodoAssignee
import app.pribedor.v2.presentation.components.userslider.UserSliderValue

fun UserSliderValue.toTodoAssignee(): UserTodoAssignee = when (this) {
    UserSliderValue.Me -> UserTodoAssignee.USER
    UserSliderValue.Partner -> UserTodoAssignee.PARTNER
    UserSliderValue.Us -> UserTodoAssignee.BOTH
}

/**
 * Us maps to USER_PRIBEDOR like Me, so an owner type cannot be mapped back to a slider value.
 */
fun UserSliderValue.toOwnerType(): CalendarOwnerType = when (this) {
    UserSliderValue.Me -> CalendarOwnerType.USER_PRIBEDOR
    UserSliderValue.Partner -> CalendarOwnerType.PARTNER_PRIBEDOR
    UserSliderValue.Us -> CalendarOwnerType.USER_PRIBEDOR
}

@Composable
fun UserSliderValue.text(partnerName: String?): String = when (this) {
    UserSliderValue.Me -> stringResource(R.string.me)
    // A null partner name falls back to the generic partner label.
    UserSliderValue.Partner -> partnerName ?: stringResource(R.string.partner)
    UserSliderValue.Us -> stringResource(R.string.us)
}
