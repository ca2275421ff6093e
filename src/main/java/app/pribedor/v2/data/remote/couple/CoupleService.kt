/*
 * Exposes couple operations (fetch, update special dates, create, disconnect) as suspend
 * functions. Each switches to Dispatchers.IO, hands a request lambda to performRequestAsFlow from
 * Service, and returns the resulting Flow.
 */
package app.pribedor.v2.data.remote.couple

import app.pribedor.network.api.model.Couple
import app.pribedor.network.api.model.CoupleSpecialDate
import app.pribedor.network.api.model.CoupleTimeSettings
import app.pribedor.network.api.model.CreateCoupleRequest
import app.pribedor.network.api.model.Success
import app.pribedor.v2.data.remote.Service
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import app.pribedor.v2.data.remote.ServiceHelper

class CoupleService @Inject constructor(helper: Lazy<ServiceHelper>) : Service(helper) {

    suspend fun getCouple(): Flow<Couple> = withContext(Dispatchers.IO) {
        performRequestAsFlow(requestFn = {
            fetchCouple()
        })
    }

    /**
     * coupleTimeSettings defaults to null, so callers can pass only the special dates. Both values
     * go unchanged to updateSpecialDatesRequest.
     */
    suspend fun updateSpecialDates(
        coupleTimeSettings: CoupleTimeSettings? = null,
        specialDates: List<CoupleSpecialDate>
    ): Flow<Couple> = withContext(Dispatchers.IO) {
        performRequestAsFlow(requestFn = {
            updateSpecialDatesRequest(
                coupleTimeSettings,
                specialDates
            )
        })
    }

    suspend fun createCouple(
        inviteToken: String,
    ): Flow<Couple> = withContext(Dispatchers.IO) {
        // The invite token is wrapped in a CreateCoupleRequest and sent through couplesMinePost.
        performRequestAsFlow(
            requestFn = { couplesMinePost(CreateCoupleRequest(inviteToken)) },
        )
    }

    suspend fun disconnectCouple(): Flow<Success> = withContext(Dispatchers.IO) {
        // Unlike the other lambdas, this one passes its receiver, this, to
        // disconnectCoupleRequest, and the flow yields Success rather than Couple.
        performRequestAsFlow(requestFn = { disconnectCoupleRequest(this) })
    }
}
