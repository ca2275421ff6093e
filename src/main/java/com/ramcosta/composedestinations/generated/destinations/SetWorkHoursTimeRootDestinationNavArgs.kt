/*
 * Holds the arguments of the work-hours time destination. The property order sets the
 * destructuring order used in Content.
 */
package com.ramcosta.composedestinations.generated.destinations

import app.pribedor.network.api.model.UserWorkShift
import java.time.LocalTime

public data class SetWorkHoursTimeRootDestinationNavArgs(
    public val startTime: LocalTime,
    public val endTime: LocalTime,
    public val dayOfWeek: UserWorkShift.DayOfWeek?,
)
