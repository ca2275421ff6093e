/*
 * Holds the screen's user, which stays null until the subscription emits.
 */
package app.pribedor.v2.presentation.more.workhours

import app.pribedor.network.api.model.User

data class WorkHoursViewState(val user: User? = null)
