/*
 * Maps an IconType to the drawable and icon size for its shortcut tile. Only the eight listed
 * types get their own drawable, and any other type falls back to the generic grid icon.
 */
package app.pribedor.v2.presentation.ext

import app.pribedor.R
import app.pribedor.network.api.model.IconType
import app.pribedor.v2.presentation.components.PribedorSizes

fun IconType.toDrawableRes(): Int = when (this) {
    IconType.DATE_PLANNER -> R.drawable.ic_date_planner
    IconType.CALENDAR_DAY_VIEW -> R.drawable.ic_calendar_day_view
    IconType.CALENDAR_MONTH_VIEW -> R.drawable.ic_calendar_month_view
    IconType.CHECKLIST -> R.drawable.ic_checklist
    IconType.CALENDAR_SCHEDULE_VIEW -> R.drawable.ic_calendar_schedule_view
    IconType.GROCERY_LIST -> R.drawable.ic_grocery
    IconType.TODO_LISTS -> R.drawable.ic_todo_lists
    IconType.CHAT -> R.drawable.ic_chat
    else -> R.drawable.ic_home_grid_white_tag
}

fun IconType.toShortcutIconSize() = when (this) {
    // The checklist icon is drawn 1.4 times the standard tile icon size, so a base of 20 gives 28.
    IconType.CHECKLIST -> PribedorSizes.shortcutTileIconSize * 1.4f
    else -> PribedorSizes.shortcutTileIconSize
}
