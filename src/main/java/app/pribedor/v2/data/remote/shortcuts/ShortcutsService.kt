/*
 * Saves the user's home shortcuts on the server and returns the resulting home screen sections as
 * a flow. saveShortcuts wraps each shortcut in an entry with no second value and runs the
 * authenticated request through makeRequestInternal inside a cold flow. That flow stores the URL,
 * status code and token outcome in local variables that the catch block reads later. With no
 * status or a 502, the catch block emits a stored offline response; on other errors it reports
 * analytics and rethrows.
 */
package app.pribedor.v2.data.remote.shortcuts

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.HomeScreenSectionEntry
import app.pribedor.network.api.model.SaveHomeShortcutEntry
import app.pribedor.network.api.model.SaveHomeShortcutsRequest
import app.pribedor.network.api.model.Shortcut
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.data.remote.ServiceHelper
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import com.google.gson.reflect.TypeToken
import dagger.Lazy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import java.util.UUID
import javax.inject.Inject

class ShortcutsService @Inject constructor(
    helper: Lazy<ServiceHelper>
) : Service(helper) {

    suspend fun saveShortcuts(
        shortcuts: List<Shortcut>
    ): Flow<List<HomeScreenSectionEntry>> {
        val request = SaveHomeShortcutsRequest(
            shortcuts.map {
                SaveHomeShortcutEntry(it, null)
            }
        )
        // This id names the request and is also the key for the offline lookup in the catch block.
        val requestId = "SAVE_SHORTCUTS"
        val requiresAuth = true
        // withContext only builds the flow on IO; the body runs later, when it is collected.
        return withContext(Dispatchers.IO) {
            // These stay null if makeRequestInternal throws before returning, which sends the
            // catch block down the offline path.
            var url: String? = null
            var respCode: Int? = null
            val traceId = UUID.randomUUID().toString()
            var ensuredTokenFailed = false
            flow<List<HomeScreenSectionEntry>> {
                val result = makeRequestInternal(
                    requestId,
                    requiresAuth,
                    true,
                    false,
                    true,
                    null,
                    { homeSaveShortcutEntriesPost(request) },
                    0
                )
                url = result.url
                respCode = result.statusCode
                ensuredTokenFailed = result.ensureTokenFailed
                result.exception?.let { throw it }
                // The trace id in the message matches the trace field of the analytics event.
                val res = result.res ?: throw RuntimeException("body was null $traceId")
                emit(res)
            }.catch { e ->
                // No response or a bad gateway: fall back to the stored offline response
                if (respCode == null || respCode == 502) {
                    val offline = helper.get().getOfflineResponseByRequest
                        .invoke(GetOfflineResponseByRequest.Params(requestId))
                        .firstOrNull()
                    val json = offline?.response
                    // With nothing stored, the flow completes without emitting and without an
                    // error.
                    if (json != null) {
                        val entries: List<HomeScreenSectionEntry> = gson.fromJson(
                            json,
                            object : TypeToken<List<HomeScreenSectionEntry>>() {}.type
                        )
                        emit(entries)
                    }
                    return@catch
                }
                // Missing images and date planner entries are not reported as API errors
                val ignoredNotFound = respCode == 404 && url != null &&
                    listOf("/profile_image", "/image", "/date_planner").any {
                        url?.contains(it, ignoreCase = true) == true
                    }
                if (!ignoredNotFound) {
                    helper.get().trackEvent.invoke(
                        TrackEvent.Params(
                            AnalyticEvent.API_ERROR,
                            mapOf("trace" to traceId, "code" to respCode, "url" to url)
                        )
                    ).collect()
                }
                // requiresAuth is true, so the original error is rethrown only when the token was
                // ensured.
                if (!requiresAuth || !ensuredTokenFailed) {
                    throw e
                }
                throw CUPNotSignedInException("failed to get token [$traceId] [$url] [$respCode] [$e]")
            }
        }
    }

}
