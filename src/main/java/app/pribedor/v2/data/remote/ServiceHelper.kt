/*
 * Groups the analytics, Firebase, HTTP client, offline cache, locale and token dependencies that
 * Service reaches through dagger.Lazy into one injectable object.
 */
package app.pribedor.v2.data.remote

import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.app.GetLocales
import app.pribedor.v2.domain.usecase.auth.GetAccessToken
import app.pribedor.v2.domain.usecase.auth.SaveAccessToken
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import app.pribedor.v2.domain.usecase.offline.UpsertOfflineRequest
import app.pribedor.v2.domain.usecase.track.GetTrackEventState

import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

import okhttp3.OkHttpClient

/**
 * Service wraps this class in dagger.Lazy, so it and its dependencies are only created on the
 * first get(), which happens inside a request rather than when Service is constructed.
 */
class ServiceHelper @Inject constructor(
    val trackEvent: TrackEvent,
    val firebaseAnalytics: FirebaseAnalytics,
    val okHttpClient: OkHttpClient,
    val getOfflineResponseByRequest: GetOfflineResponseByRequest,
    val upsertOfflineRequest: UpsertOfflineRequest,
    val trackEventState: GetTrackEventState,
    val getLocales: GetLocales,
    val getAccessToken: GetAccessToken,
    val saveAccessToken: SaveAccessToken,
) {
}
