/*
 * Maps each DateSlotType to the colour and drawable that show it: date nights use the fixed pink
 * theme colour, while birthdays and anniversaries take the me, partner or shared colour from the
 * given CustomColors, and both birthday types share the cake icon.
 */
package app.pribedor.v2.presentation.ext

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.pribedor.R
import app.pribedor.network.api.model.DateSlotType
import app.pribedor.v2.app.theme.pink
import app.pribedor.v2.data.model.customcolors.CustomColors

@Composable
fun DateSlotType.color(
    customColors: CustomColors,
): Color = when (this) {
    DateSlotType.DATE_NIGHT -> pink
    DateSlotType.MY_BIRTHDAY -> customColors.me
    DateSlotType.PARTNERS_BIRTHDAY -> customColors.partner
    DateSlotType.ANNIVERSARY -> customColors.shared
}


@Composable
fun DateSlotType.iconId() =
    when (this) {
        DateSlotType.DATE_NIGHT -> R.drawable.ic_action_date_pink
        DateSlotType.MY_BIRTHDAY -> R.drawable.ic_birthday_cake
        DateSlotType.PARTNERS_BIRTHDAY -> R.drawable.ic_birthday_cake
        DateSlotType.ANNIVERSARY -> R.drawable.ic_star
    }
