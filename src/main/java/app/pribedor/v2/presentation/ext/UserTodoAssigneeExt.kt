package app.pribedor.v2.presentation.ext

import androidx.compose.ui.graphics.Color

import app.pribedor.network.api.model.UserTodoAssignee
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.presentation.components.userslider.UserSliderValue

/**
 * This is the inverse of toTodoAssignee, so a round trip returns the same value.
 */
fun UserTodoAssignee.toSliderValue(): UserSliderValue = when (this) {
    UserTodoAssignee.USER -> UserSliderValue.Me
    UserTodoAssignee.PARTNER -> UserSliderValue.Partner
    UserTodoAssignee.BOTH -> UserSliderValue.Us
}

fun UserTodoAssignee.color(customColors: CustomColors): Color = when (this) {
    UserTodoAssignee.USER -> customColors.me
    UserTodoAssignee.PARTNER -> customColors.partner
    UserTodoAssignee.BOTH -> customColors.shared
}
