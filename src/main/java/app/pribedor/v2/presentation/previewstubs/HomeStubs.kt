package app.pribedor.v2.presentation.previewstubs

import app.pribedor.network.api.model.HomeScreenSection
import app.pribedor.network.api.model.HomeScreenSectionEntry
import app.pribedor.network.api.model.HomeScreenSectionEntryType
import app.pribedor.network.api.model.HomeScreenSectionType
import app.pribedor.network.api.model.NavigationButton
import app.pribedor.network.api.model.NavigationButtonType

object HomeStubs {

    /**
     * Same instance as CalendarEventStubs.soulBar, so the tile and that stub always hold identical
     * data.
     */
    val calendarEvent = CalendarEventStubs.soulBar

    /**
     * The unnamed nulls bind by position, so they follow the constructor's parameter order;
     * reordering its parameters would shift them silently.
     */
    val dateEventEntry = HomeScreenSectionEntry(
        type = HomeScreenSectionEntryType.DATE_EVENT_TILE,
        userEvent = calendarEvent,
        null,
        null,
        null,
    )

    val textEntry = HomeScreenSectionEntry(
        type = HomeScreenSectionEntryType.TEXT,
        userEvent = null,
        null,
        null,
        text = "Announcement text or something else can be here. " +
                "Needs to be long enough to test the wrapping.",
    )

    val upcomingDatesSection = HomeScreenSection(
        itemType = HomeScreenSectionType.GENERIC_LIST,
        entries = listOf(dateEventEntry),
        name = "Upcoming dates",
        navigationButton = NavigationButton(
            type = NavigationButtonType.NAVIGATE_TO_SCREEN,
            text = "Full Schedule",
        ),
    )

}
