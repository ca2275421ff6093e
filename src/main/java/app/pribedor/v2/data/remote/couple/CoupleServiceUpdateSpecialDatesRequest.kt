/*
 * Wraps the time settings and special dates into an update request, sends it with couplesMinePut,
 * and returns the raw Retrofit response.
 */
package app.pribedor.v2.data.remote.couple

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.Couple
import app.pribedor.network.api.model.CoupleSpecialDate
import app.pribedor.network.api.model.CoupleTimeSettings
import app.pribedor.network.api.model.UpdateCoupleRequest
import retrofit2.Response

internal suspend fun DefaultApi.updateSpecialDatesRequest(
    coupleTimeSettings: CoupleTimeSettings?,
    specialDates: List<CoupleSpecialDate>,
): Response<Couple> {
    return couplesMinePut(
        UpdateCoupleRequest(
            coupleTimeSettings,
            specialDates,
        ),
    )
}
