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

class PerformRequestErrorHandler(
    private val requestId: String?,
    private val respCode: Ref.ObjectRef<Int?>,
    private val service: Service,
    private val url: Ref.ObjectRef<String?>,
    private val traceId: String,
    private val requiresAuth: Boolean,
    private val ensuredTokenFailed: Ref.BooleanRef,
) {
    suspend fun handle(flow: FlowCollector<List<UserTodo>>, e: Throwable) {
        // A null code means the request never recorded one, for example when makeRequestInternal
        // threw before the holders were set. In that case the offline cache stands in.
        if (requestId != null && (respCode.element == null || respCode.element == 502)) {
            service.helper.get().getOfflineResponseByRequest
                .invoke(GetOfflineResponseByRequest.Params(requestId))
                .firstOrNull()
                .let {
                    it?.response?.let {
                        flow.emit(
                            service.gson.fromJson(it, UserTodoListToken().type)
                        )
                    }
                }
        } else {
            // Tracking is skipped only for a 404 whose URL contains one of the listed paths,
            // ignoring case. A 404 with a null URL is still tracked.
            if (
                respCode.element != 404 ||
                url.element.let {
                    it == null || listOf(
                        "/profile_image",
                        "/image",
                        "/date_planner",
                    ).all { s -> !it.contains(s, ignoreCase = true) }
                }
            ) {
                // 404s on image and date planner endpoints are not tracked
                service.helper.get().trackEvent
                    .invoke(
                        TrackEvent.Params(
                            AnalyticEvent.API_ERROR,
                            mapOf(
                                "trace" to traceId,
                                "code" to respCode.element,
                                "url" to url.element
                            )
                        )
                    )
                    .collect()
            }

            // if we sent a token to this we need to sign in again
            if (requiresAuth && ensuredTokenFailed.element) {
                throw CUPNotSignedInException(
                    "failed to get token [$traceId] [${url.element}] [${respCode.element}] [${e}]"
                )
            } else {
                throw e
            }
        }

    }
}
