/*
 * Groups a home-screen section's entries under its type, with an optional title and view-more
 * button; the JSON key entries fills propertyEntries.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class HomeScreenSection(
    @Json(name = "sectionType")
    val sectionType: HomeScreenSectionType,
    @Json(name = "entries")
    val propertyEntries: List<HomeScreenSectionEntry>,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "viewMoreButton")
    val viewMoreButton: NavigationButton? = null,
)
