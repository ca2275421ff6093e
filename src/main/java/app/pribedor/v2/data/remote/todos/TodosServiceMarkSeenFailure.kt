package app.pribedor.v2.data.remote.todos

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.UserTodo
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull

/**
 * Handles a failed mark-seen request: emits a stored offline response when there is one to
 * fall back to, otherwise reports the API error and rethrows.
 */
internal suspend fun FlowCollector<UserTodo>.handleMarkSeenFailure(
    e: Throwable,
    service: Service,
    requestId: String?,
    requiresAuth: Boolean,
    traceId: String,
    url: Ref.ObjectRef<String?>,
    respCode: Ref.ObjectRef<Int?>,
    ensuredTokenFailed: Ref.BooleanRef,
) {
    // The fallback needs a request id and a status code that is missing or 502: with an id set,
    // code 502 looks up the stored response, while code 500 goes on to reporting.
    if (requestId != null && (respCode.element == null || respCode.element == 502)) {
        val offlineResponse =
            service.helper.get().getOfflineResponseByRequest
                .invoke(GetOfflineResponseByRequest.Params(requestId))
                .firstOrNull()
        if (offlineResponse?.response != null) {
            val todo: UserTodo =
                service.gson.fromJson(
                    offlineResponse.response,
                    TodosServiceMarkSeenResponseType().type,
                )
            emit(todo)
        }
        // Returns whether or not anything was stored, so this path never rethrows and may finish
        // without emitting.
        return
    }

    // A 404 on these paths only skips the analytics event; the error is still thrown below.
    val skipApiErrorEvent =
        respCode.element == 404 &&
            url.element != null &&
            listOf("/profile_image", "/image", "/date_planner").any {
                url.element?.contains(it, ignoreCase = true) == true
            }

    if (!skipApiErrorEvent) {
        service.helper.get().trackEvent
            .invoke(
                TrackEvent.Params(
                    AnalyticEvent.API_ERROR,
                    mapOf("trace" to traceId, "code" to respCode.element, "url" to url.element),
                ),
            ).collect()
    }

    // A failed token step on an authenticated call is reported as not signed in, with the trace
    // id, url and code in the message.
    if (requiresAuth && ensuredTokenFailed.element) {
        throw CUPNotSignedInException(
            "failed to get token [$traceId] [${url.element}] [${respCode.element}] [$e]",
        )
    }
    throw e
}
