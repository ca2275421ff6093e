/*
 * Holds a stored composable lambda that renders TimezoneSearchScreen with fixed arguments. The
 * search text is empty and the callbacks do nothing. The same Auckland entry serves as the system
 * zone, the selected zone and all three result rows.
 */
package app.pribedor.v2.presentation.components.timezone

import androidx.compose.runtime.Composable

import app.pribedor.v2.data.model.timezone.TimezoneLocationData

object ComposableSingletons {
    /**
     * This is a val on an object, so every read returns the same lambda instance and it is not
     * rebuilt.
     */
    val lambda_202871253: @Composable () -> Unit = @Composable {
        TimezoneSearchScreen(
            searchText = "",
            onSearch = {},
            systemTimezone = TimezoneLocationData(
                country = "New Zealand",
                city = "Auckland",
                timeZoneName = "Pacific/Auckland",
            ),
            selectedTimezone = TimezoneLocationData(
                country = "New Zealand",
                city = "Auckland",
                timeZoneName = "Pacific/Auckland",
            ),
            onTimezoneSelect = {},
            timezoneResults = listOf(
                TimezoneLocationData(
                    country = "New Zealand",
                    city = "Auckland",
                    timeZoneName = "Pacific/Auckland",
                ),
                TimezoneLocationData(
                    country = "New Zealand",
                    city = "Auckland",
                    timeZoneName = "Pacific/Auckland",
                ),
                TimezoneLocationData(
                    country = "New Zealand",
                    city = "Auckland",
                    timeZoneName = "Pacific/Auckland",
                ),
            ),
        )
    }
}
