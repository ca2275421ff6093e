/*
 * Implements () -> Unit, so it can be passed wherever a no-argument callback is expected. Invoking
 * it hands the captured event's location and geoLocation, together with the context, to
 * UniversalNavigator.navigateToMaps.
 */
package app.pribedor.v2.presentation.calendar.detail

import android.content.Context

import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.navigation.UniversalNavigator

class NavigateToMapsAction(
    private val context: Context,
    private val event: UserCalendarEvent
) : () -> Unit {

    override fun invoke() {
        UniversalNavigator.navigateToMaps(
            context = context,
            location = event.location,
            geoLocation = event.geoLocation
        )
    }
}
