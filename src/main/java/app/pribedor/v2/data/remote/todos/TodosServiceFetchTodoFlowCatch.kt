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

internal suspend fun FlowCollector<UserTodo>.todosServiceFetchTodoFlowCatch(
    e: Throwable,
    service: Service,
    requestId: String?,
    respCode: Ref.ObjectRef<Int?>,
    url: Ref.ObjectRef<String?>,
    traceId: String,
    requiresAuth: Boolean,
    ensuredTokenFailed: Ref.BooleanRef,
) {
    // no response code or 502: fall back to the stored offline response
    if (requestId != null && (respCode.element == null || respCode.element == 502)) {
        // Takes the first stored response for this requestId. A missing entry or a null response
        // body emits nothing.
        val offlineData = service.helper
            .get()
            .getOfflineResponseByRequest(
                GetOfflineResponseByRequest.Params(requestId),
            ).firstOrNull()
        if (offlineData?.response != null) {
            emit(
                service.gson.fromJson(
                    offlineData.response,
                    TodosServiceFetchTodoFlowTypeToken().type,
                ),
            )
        }
        // Returning here swallows the error even when nothing was emitted, so the collector sees
        // an empty, completed flow.
        return
    }
    // excluding 404s for profile_image, image & date_planner
    if (!(
            respCode.element == 404 &&
                listOf(
                    "/profile_image",
                    "/image",
                    "/date_planner",
                ).any { str -> url.element?.contains(str, ignoreCase = true) == true }
        )
    ) {
        // Example: code 500 on any URL is tracked, but code 404 on a URL containing "/Image" is
        // not, because the match ignores case. collect() waits for tracking to finish before the
        // throws below.
        service.helper
            .get()
            .trackEvent(
                TrackEvent.Params(
                    AnalyticEvent.API_ERROR,
                    mapOf(
                        "trace" to traceId,
                        "code" to respCode.element,
                        "url" to url.element,
                    ),
                ),
            ).collect()
    }

    if (requiresAuth && ensuredTokenFailed.element) {
        // The original exception is kept only as text in this message, not as a cause.
        throw CUPNotSignedInException("failed to get token [$traceId] [${url.element}] [${respCode.element}] [$e]")
    }

    throw e
}
