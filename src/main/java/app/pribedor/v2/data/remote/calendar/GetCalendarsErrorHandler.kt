/*
 * Handles a failed calendar-list request by either falling back to a stored offline response or
 * reporting the error and rethrowing it. With a request id and either no recorded status code or a
 * 502, it looks up the offline response for that id. If one is found, it parses the stored JSON
 * into List<UserCalendar> and emits it. Any other failure is tracked as an API error, unless it is
 * an exempt 404, and is then rethrown. The Ref holders are written by the request code before the
 * error arrives here, so they reflect that request's outcome.
 */
package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.UserCalendar
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.data.remote.ServiceHelper
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest

import com.google.gson.reflect.TypeToken

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull

class GetCalendarsErrorHandler(
    private val requestId: String?,
    private val respCode: Ref.ObjectRef<Int?>,
    private val service: Service,
    private val url: Ref.ObjectRef<String?>,
    private val traceId: String,
    private val requiresAuth: Boolean,
    private val ensuredTokenFailed: Ref.BooleanRef
) {
    suspend operator fun invoke(
        collector: FlowCollector<List<UserCalendar>>,
        error: Throwable
    ) {
        // A missing status code or a 502 takes the offline path. Any other code, or a null request
        // id, goes to tracking and rethrow.
        if(requestId != null && (respCode.element == null || respCode.element == 502)){
            // check if we have a response
            val useCase = (service.helper.get() as ServiceHelper).getOfflineResponseByRequest
            val offRes = useCase(
                GetOfflineResponseByRequest.Params(
                    requestId
                )
            ).firstOrNull()
            // If no offline response is stored, the original error is dropped and the flow
            // completes without emitting.
            if(offRes?.response != null){
                // The anonymous subclass keeps the generic element type at runtime, so Gson builds
                // UserCalendar objects.
                val token = object : TypeToken<List<UserCalendar>>() {}.type
                val response: List<UserCalendar> = service.gson.fromJson(offRes.response, token)
                collector.emit(response)
            }
        } else {
            // 404s on these paths are not reported as API errors
            var skipTrackingTmp = false;
            // Example: a 404 on a url containing "/Profile_Image" matches case-insensitively and
            // skips tracking. Any url containing "/image" also matches.
            if(respCode.element == 404 && url.element != null){
                val checkFor = listOf("/profile_image", "/image", "/date_planner")
                for (check in checkFor) {
                    if (url.element!!.contains(check, ignoreCase = true)) {
                        skipTrackingTmp = true
                        break
                    }
                }
            }
            if (!skipTrackingTmp) {
                val analyticsService = (service.helper.get() as ServiceHelper).trackEvent
                // collect() runs the tracking flow to completion before the throw below.
                analyticsService(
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

            // A failed token step on an auth-required call is reported as not signed in. It
            // carries the trace id, url, code and original error.
            if(requiresAuth && ensuredTokenFailed.element) {
                throw CUPNotSignedInException("failed to get token [$traceId] [${url.element}] [${respCode.element}] [${error}]")
            } else {
                throw error
            }
        }
    }
}
