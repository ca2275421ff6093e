/*
 * Fetches the signed-in user's categories and saves a new category through the inherited request
 * helper, returning each result as a cold Flow. Both methods follow the same path. The flow body
 * runs the request, copies its URL, status code and token-failure flag into local variables, then
 * emits the body or throws. The catch block reads those variables to choose between an offline
 * fallback, an analytics report and rethrowing.
 */
package app.pribedor.v2.data.remote.category

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.SaveUserCategoryRequest
import app.pribedor.network.api.model.UserCategory
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.data.remote.ServiceHelper
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import com.google.gson.reflect.TypeToken
import dagger.Lazy
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

/**
 * The Lazy helper is resolved with get() only inside the catch blocks.
 */
class CategoryService @Inject constructor(
    helper: Lazy<ServiceHelper>,
) : Service(helper) {

    suspend fun getCategories(): Flow<List<UserCategory>> = withContext(Dispatchers.IO) {
        val requestId: String? = "GET_USER_CATEGORIES"
        val requiresToken = true
        var url: String? = null
        var respCode: Int? = null
        // The same trace id appears in the null-body exception, the analytics event and the
        // sign-in exception, so one failure can be matched across all three.
        val traceId = UUID.randomUUID().toString()
        var ensureTokenFailed = false
        flow {
            // The request is made only when the returned flow is collected, and again on each new
            // collection.
            val res = makeRequestInternal(
                requestId,
                requiresToken,
                true,
                false,
                true,
                null,
                { userCategoriesGet() },
                0,
            ).apply {
                // These values are copied before the exception is rethrown, so the catch block
                // below can still see them.
                url = this.url
                respCode = this.statusCode
                ensureTokenFailed = this.ensureTokenFailed
                exception?.let { throw it }
            }.res

            if (res != null) {
                emit(res)
            } else {
                // A reply with no body becomes an exception here, so the catch block handles it;
                // respCode still holds whatever status came back.
                throw RuntimeException("body was null $traceId")
            }
        }.catch { e ->
            val skip = respCode == 404 && url != null &&
                listOf("/profile_image", "/image", "/date_planner").any {
                    // This sets skip only for a 404 whose URL contains one of these paths. For
                    // example, a 404 on "/api/Image/5" sets skip, so no API_ERROR event is sent,
                    // but the error is still rethrown below.
                    url?.contains(it, ignoreCase = true) == true
                }

            // This case covers no status at all (the request never got a reply) or a 502.
            if (requestId != null && (respCode == null || respCode == 502)) {
                // Without a usable server reply, fall back to the stored offline response
                helper.get().getOfflineResponseByRequest(
                    GetOfflineResponseByRequest.Params(requestId),
                ).firstOrNull()
                    ?.response
                    ?.let {
                        // The stored JSON is parsed as a list and emitted. If nothing is stored,
                        // nothing is emitted and the flow completes empty instead of failing.
                        emit(
                            gson.fromJson<List<UserCategory>>(
                                it,
                                object : TypeToken<List<UserCategory?>?>() {}.type,
                            ),
                        )
                    }
                // Returning here ends the catch block without rethrowing, so the collector sees a
                // normal completion.
                return@catch
            } else if (!skip) {
                // Collecting waits for the tracking flow to finish before the error is rethrown.
                helper.get().trackEvent.invoke(
                    TrackEvent.Params(
                        AnalyticEvent.API_ERROR,
                        mapOf(
                            "trace" to traceId,
                            "code" to respCode,
                            "url" to url,
                        ),
                    ),
                ).collect()
            }
            if (requiresToken && ensureTokenFailed) {
                // A failed token check is reported as a sign-in error carrying the trace id, URL,
                // status and original exception, whatever the original error was.
                throw CUPNotSignedInException("failed to get token [$traceId] [$url] [$respCode] [$e]")
            } else {
                throw e
            }
        }
    }

    /**
     * This follows the same request and error path as getCategories, with a category body built
     * from color and name.
     */
    suspend fun saveCategory(
        color: String,
        name: String,
    ): Flow<UserCategory> = withContext(Dispatchers.IO) {
        val requestId: String? = null
        val requiresToken = true
        var url: String? = null
        var respCode: Int? = null
        val traceId = UUID.randomUUID().toString()
        var ensureTokenFailed = false
        flow {
            val res = makeRequestInternal(
                requestId,
                requiresToken,
                true,
                false,
                true,
                null,
                {
                    userCategoriesSavePost(
                        SaveUserCategoryRequest(color, name),
                    )
                },
                0,
            ).apply {
                url = this.url
                respCode = this.statusCode
                ensureTokenFailed = this.ensureTokenFailed
                exception?.let { throw it }
            }.res

            if (res != null) {
                emit(res)
            } else {
                throw RuntimeException("body was null $traceId")
            }
        }.catch { e ->
            val skip = respCode == 404 && url != null &&
                listOf("/profile_image", "/image", "/date_planner").any {
                    url?.contains(it, ignoreCase = true) == true
                }

            if (requestId != null && (respCode == null || respCode == 502)) {
                // Without a usable server reply, fall back to the stored offline response
                helper.get().getOfflineResponseByRequest(
                    GetOfflineResponseByRequest.Params(requestId),
                ).firstOrNull()
                    ?.response
                    ?.let {
                        // A stored reply would be parsed as a single category.
                        emit(gson.fromJson(it, object : TypeToken<UserCategory?>() {}.type))
                    }
                return@catch
            } else if (!skip) {
                helper.get().trackEvent.invoke(
                    TrackEvent.Params(
                        AnalyticEvent.API_ERROR,
                        mapOf(
                            "trace" to traceId,
                            "code" to respCode,
                            "url" to url,
                        ),
                    ),
                ).collect()
            }
            // Other errors are rethrown unchanged, including 404s that were left out of analytics.
            if (requiresToken && ensureTokenFailed) {
                throw CUPNotSignedInException("failed to get token [$traceId] [$url] [$respCode] [$e]")
            } else {
                throw e
            }
        }
    }
}
