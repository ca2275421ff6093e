package app.pribedor.v2.presentation.ext

import app.pribedor.model.CUPDeviceCalendar
import app.pribedor.network.api.model.Calendar

/**
 * Only shareEventDetails comes from the caller.
 */
fun CUPDeviceCalendar.toCalendar(shareEventDetails: Boolean) =
    Calendar(
        name = name,
        source = source,
        access = access,
        timezone = timezone,
        shareEventDetails = shareEventDetails,
        externalId = externalId,
        description = description,
        sourceName = sourceName
    )
