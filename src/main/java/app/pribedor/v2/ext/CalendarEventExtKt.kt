/*
 * Classifies calendar events by event type, owner and shared flag, for filtering and sorting.
 */
package app.pribedor.v2.ext

import app.pribedor.network.api.model.CalendarEventType
import app.pribedor.network.api.model.CalendarOwnerType
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.data.model.filters.FilterType

val UserCalendarEvent.isAnniversary: Boolean get() = eventType == CalendarEventType.ANNIVERSARY
val UserCalendarEvent.isPartnersBirthday get() = eventType == CalendarEventType.BIRTHDAY && ownerType == CalendarOwnerType.PARTNER_PRIBEDOR
val UserCalendarEvent.isMyBirthday get() = eventType == CalendarEventType.BIRTHDAY && ownerType == CalendarOwnerType.USER_PRIBEDOR
/**
 * The user's owner types rank 0 and the partner's owner types rank 1, whether or not they are the
 * PRIBEDOR variants.
 */
fun CalendarOwnerType.sortOrder() = when (this) {
    CalendarOwnerType.USER_PRIBEDOR -> 0
    CalendarOwnerType.USER -> 0
    CalendarOwnerType.PARTNER_PRIBEDOR -> 1
    CalendarOwnerType.PARTNER -> 1
}
/**
 * A shared event never counts as the user's own event, whoever owns it.
 */
val UserCalendarEvent.isMyEvent get() = (ownerType == CalendarOwnerType.USER || ownerType == CalendarOwnerType.USER_PRIBEDOR) && !shared
val UserCalendarEvent.isPartnersEvent get() = (ownerType == CalendarOwnerType.PARTNER || ownerType == CalendarOwnerType.PARTNER_PRIBEDOR) && !shared
/**
 * Shared events skip both owner checks and fall through to Shared, so a shared event owned by the
 * user still maps to Shared.
 */
val UserCalendarEvent.filterType: FilterType get() {
    return when {
        isMyEvent -> FilterType.Me
        isPartnersEvent -> FilterType.Partner
        else -> FilterType.Shared
    }
}
