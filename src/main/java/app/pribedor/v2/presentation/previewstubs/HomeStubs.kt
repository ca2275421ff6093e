/*
 * Builds sample home-screen values from fixed data: a date-event tile entry that wraps
 * CalendarEventStubs.soulBar, a text entry, and a generic list section that holds only the date
 * entry.
 */
package app.pribedor.v2.presentation.previewstubs

import app.pribedor.network.api.model.HomeScreenSection
import app.pribedor.network.api.model.HomeScreenSectionEntry
import app.pribedor.network.api.model.HomeScreenSectionEntryType
import app.pribedor.network.api.model.HomeScreenSectionType
import app.pribedor.network.api.model.NavigationButton
import app.pribedor.network.api.model.NavigationButtonType

object HomeStubs {

    /**
     * This is the same instance as CalendarEventStubs.soulBar, not a copy, so dateEventEntry shows
     * that event.
     */
    val calendarEvent = CalendarEventStubs.soulBar

    val dateEventEntry = HomeScreenSectionEntry(
        entryType = HomeScreenSectionEntryType.DATE_EVENT_TILE,
        calendarEvent = calendarEvent,
    )

    /**
     * This entry is not added to upcomingDatesSection, so it is only used where it is referenced
     * directly.
     */
    val textEntry = HomeScreenSectionEntry(
        entryType = HomeScreenSectionEntryType.TEXT,
        text = "Announcement text or something else can be here. " +
                "Needs to be long enough to test the wrapping.",
    )

    /**
     * viewMoreButton sets only its type and text.
     */
    val upcomingDatesSection = HomeScreenSection(
        sectionType = HomeScreenSectionType.GENERIC_LIST,
        propertyEntries = listOf(dateEventEntry),
        title = "Upcoming dates",
        viewMoreButton = NavigationButton(
            type = NavigationButtonType.NAVIGATE_TO_SCREEN,
            text = "Full Schedule",
        ),
    )

}
