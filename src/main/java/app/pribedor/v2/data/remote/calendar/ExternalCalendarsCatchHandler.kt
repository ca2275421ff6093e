/*
 * Reacts to a failure in the external calendars flow by reading the response code, URL and
 * token-failure flag through Ref holders that it shares with the flow body. If there is a request
 * id and either no response code or a 502, it emits the stored offline response and stops.
 * Otherwise it reports an API error, skipping 404s on a few known paths, and then rethrows.
 */
package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.ExternalCalendar
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import com.google.gson.reflect.TypeToken
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull

/**
 * Handles exceptions in the external calendars flow
 */
class ExternalCalendarsCatchHandler(
    private val requestId: String?,
    private val respCode: Ref.ObjectRef<Int?>,
    private val service: Service,
    private val url: Ref.ObjectRef<String?>,
    private val traceId: String,
    private val requiresAuth: Boolean,
    private val ensuredTokenFailed: Ref.BooleanRef
) {

    suspend operator fun invoke(
        collector: FlowCollector<List<ExternalCalendar>>,
        cause: Throwable
    ) {
        // Without a response or on a bad gateway, fall back to the stored offline response
        if (requestId != null && (respCode.element == null || respCode.element == 502)) {
            // firstOrNull takes only the first stored entry. An empty flow yields null, and then
            // nothing is emitted.
            val offlineResponse = service.helper.get()
                .getOfflineResponseByRequest(GetOfflineResponseByRequest.Params(requestId))
                .firstOrNull()
            if (offlineResponse?.response != null) {
                // The stored text is parsed as a JSON list of ExternalCalendar. The anonymous
                // TypeToken keeps the generic element type, which a plain class literal would
                // lose.
                val offlineData: List<ExternalCalendar> = service.gson.fromJson(
                    offlineResponse.response,
                    object : TypeToken<List<ExternalCalendar>?>() {}.type
                )
                collector.emit(offlineData)
            }
            // Returning here ends the catch without rethrowing, so collectors see either the
            // offline list or a normal completion with no items.
            return
        }

        // A 404 on these paths is expected and not reported
        val isKnown404 = respCode.element == 404 &&
                url.element != null &&
                listOf("/profile_image", "/image", "/date_planner").any {
                    // Matching is a case-insensitive substring test. For example, a 404 on a URL
                    // containing "/Image/42" counts as known and is not tracked.
                    url.element!!.contains(it, ignoreCase = true)
                }

        if (!isKnown404) {
            // collect() runs the tracking flow to completion before the exception is thrown below.
            service.helper.get().trackEvent(
                TrackEvent.Params(
                    AnalyticEvent.API_ERROR,
                    mapOf(
                        "trace" to traceId,
                        "code" to respCode.element,
                        "url" to url.element
                    )
                )
            ).collect()
        }

        // When auth was required and token setup failed, the cause is folded into the message of a
        // sign-in exception instead of being rethrown as is.
        if (requiresAuth && ensuredTokenFailed.element) {
            throw CUPNotSignedInException("failed to get token [$traceId] [${url.element}] [${respCode.element}] [$cause]")
        } else {
            throw cause
        }
    }
}
