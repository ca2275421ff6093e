/*
 * Holds the home screen's immutable state: nullable sections, user and unread count, plus a
 * network flag that starts false. Its companion builds fixed placeholder sections from blank
 * titles, a dummy blog link and a dummy date slot, for display while content loads.
 */
package app.pribedor.v2.presentation.home

import app.pribedor.network.api.model.DateSlot
import app.pribedor.network.api.model.DateSlotType
import app.pribedor.network.api.model.HomeScreenSection
import app.pribedor.network.api.model.HomeScreenSectionEntry
import app.pribedor.network.api.model.HomeScreenSectionEntryType
import app.pribedor.network.api.model.HomeScreenSectionType
import app.pribedor.network.api.model.User
import app.pribedor.network.api.model.WebLink
import java.time.LocalDate
import java.time.OffsetDateTime
import java.util.UUID

/**
 * Each nullable field defaults to null, so a fresh state has no sections, user or count rather
 * than empty ones; since all fields are val, changes come from copy().
 */
data class HomescreenViewState(
    val sections: List<HomeScreenSection>? = null,
    val user: User? = null,
    val unreadMessageCount: Int? = null,
    val isNetworkAvailable: Boolean = false,
) {
    companion object {

        /**
         * Created once when the companion is first initialized, so its random id and timestamps
         * stay fixed; both BLOG_TILE placeholders share this instance, and its thirty-space title
         * has length but shows no text.
         */
        private val loadingWebLink = WebLink(
            url = "https://pribedor.app",
            "",
            title = " ".repeat(30),
            id = UUID.randomUUID(),
            createdAt = OffsetDateTime.now(),
            updatedAt = OffsetDateTime.now()
        )

        /**
         * Also built once, so startTime and startDate reflect when the companion was first loaded,
         * not when the placeholder is shown.
         */
        private val loadingDateSlot = DateSlot(
            startTime = OffsetDateTime.now(),
            type = DateSlotType.DATE_NIGHT,
            durationMins = 120,
            startDate = LocalDate.now(),
        )

        // Placeholder sections shown while the real content is loading
        val LoadingStateSections = listOf(
            HomeScreenSection(
                sectionType = HomeScreenSectionType.SCHEDULE_VIEW,
                propertyEntries = listOf(),
                title = " ".repeat(30),
                null
            ),
            HomeScreenSection(
                sectionType = HomeScreenSectionType.GENERIC_LIST,
                propertyEntries = listOf(
                    HomeScreenSectionEntry(
                        entryType = HomeScreenSectionEntryType.PLAN_DATE_TILE,
                        dateSlot = loadingDateSlot
                    )
                ),
                title = " ".repeat(30),
                null
            ),
            HomeScreenSection(
                sectionType = HomeScreenSectionType.GENERIC_LIST,
                propertyEntries = listOf(
                    HomeScreenSectionEntry(
                        entryType = HomeScreenSectionEntryType.BLOG_TILE,
                        webLink = loadingWebLink
                    ),
                    HomeScreenSectionEntry(
                        entryType = HomeScreenSectionEntryType.BLOG_TILE,
                        webLink = loadingWebLink
                    )
                ),
                title = " ".repeat(30),
                null
            )
        )
    }
}
