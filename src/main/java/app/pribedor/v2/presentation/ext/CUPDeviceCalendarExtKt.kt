package app.pribedor.v2.presentation.ext

import app.pribedor.model.CUPDeviceCalendar
import app.pribedor.network.api.model.Calendar

/**
 * Color is left null and isDefault false; only shareEventDetails comes from the caller.
 */
fun CUPDeviceCalendar.toCalendar(shareEventDetails: Boolean) =
    Calendar(
        name = name,
        source = source,
        access = access,
        timezone = timezone,
        includeEventDetails = shareEventDetails,
        externalId = externalId,
        description = description,
        color = null,
        isDefault = false,
        sourceName = sourceName
    )
