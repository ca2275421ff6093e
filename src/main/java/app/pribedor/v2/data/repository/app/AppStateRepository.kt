/*
 * Holds app-wide state: server reachability, image cache invalidation, the Firebase user and ID
 * token, deep links and a few persisted flags. Persisted values go through AppStateDao. Live
 * values sit in MutableStateFlows, and callers observe them through the methods ending in Changes.
 * Network availability is fed by on-demand checks and by a system connectivity callback; apart
 * from the no-network cases in checkNetworkAvailability, each update is settled by a throttled
 * HEAD request to a health-check endpoint. Token refresh and user reload each have their own
 * timestamp throttle, and a reload that passes its throttle ends with a token refresh.
 */
package app.pribedor.v2.data.repository.app

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri

import app.pribedor.v2.data.local.app.AppStateDao
import app.pribedor.v2.data.model.app.AppFirebaseUser
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.data.repository.auth.AuthRepository
import app.pribedor.v2.data.repository.user.UserRepository

import coil.Coil
import coil.memory.MemoryCache

import com.google.firebase.Firebase
import com.google.firebase.auth.auth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.perf.network.FirebasePerfUrlConnection

import dagger.hilt.android.qualifiers.ApplicationContext

import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.atomic.AtomicLong

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.tasks.await

import timber.log.Timber

class AppStateRepository @Inject constructor(
    private val appStateDao: AppStateDao,
    private val userRepository: UserRepository,
    private val authRepository: AuthRepository,
    @ApplicationContext private val context: Context,
) {

    companion object {
        private const val HealthCheckUrl = "https://app.example/api/health_check"
        private const val ReachabilityTimeoutMillis = 1500
        private const val MinReachabilityCheckMillis = 5_000
        private const val MinRefreshMillis = 5_000
        private const val MinReloadMillis = 5_000
    }

    /**
     * The starting value carries no user and a current timestamp, so firebaseUser() keeps polling
     * until updateFirebaseUser publishes a value with authInitialized set.
     */
    private val appFirebaseUserFlow: MutableStateFlow<AppFirebaseUser> = MutableStateFlow(
        AppFirebaseUser(
            null,
            false,
            false,
            System.currentTimeMillis()
        )
    )
    /**
     * Seeded from the DAO at construction, so a token stored in an earlier session is available
     * before any refresh runs.
     */
    private val firebaseToken: MutableStateFlow<String?> = MutableStateFlow(
        appStateDao.firebaseToken()
    )
    private val deepLinkFlow: MutableStateFlow<String?> = MutableStateFlow(null)
    private val imageChangesFlow: MutableStateFlow<Map<String, Long>> = MutableStateFlow(emptyMap())
    /**
     * Starts as true, so the app is treated as online until the first check reports otherwise.
     */
    private val networkAvailabilityFlow: MutableStateFlow<Boolean> = MutableStateFlow(true)
    /**
     * Runs the connectivity callback work off the callback thread on IO, where the blocking HTTP
     * check belongs. With a SupervisorJob, one failed launch does not cancel the others.
     */
    private val networkScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val reachabilityMutex = Mutex()
    /**
     * Read without holding the mutex when tryLock fails, so writes must be visible across threads.
     */
    @Volatile
    private var lastReachabilityResult: Boolean = true
    private val lastReachabilityCheckAt = AtomicLong(0L)
    /**
     * Used as a once-only flag: 0 means not yet registered and 1 means registration was attempted.
     */
    private val networkCallbackRegistered = AtomicLong(0L)
    private val lastRefreshFirebaseTokenAt = AtomicLong(0L)
    private val lastReloadedFirebaseTokenAt = AtomicLong(0L)

    fun hasSeenAppReviewPrompt(): Boolean {
        return appStateDao.hasSeenAppReviewPrompt()
    }

    fun setHasSeenAppReviewPrompt() {
        appStateDao.setHasSeenAppReviewPrompt()
    }

    suspend fun checkNetworkAvailability() {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        // With no active network or no capabilities, false is published directly without
        // contacting the server.
        if (network == null) {
            networkAvailabilityFlow.emit(false)
            return
        }
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        if (capabilities == null) {
            networkAvailabilityFlow.emit(false)
            return
        }
        val hasNetwork = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Any other result is decided by the reachability check inside updateNetworkAvailability.
        updateNetworkAvailability(hasNetwork)
    }

    suspend fun networkAvailabilityChanges(): Flow<Boolean> {
        return networkAvailabilityFlow.asStateFlow()
    }

    fun hasNetwork(): Boolean {
        return networkAvailabilityFlow.value
    }

    fun registerNetworkCallback() {
        // The flag is set before registering, so later calls return early even if the registration
        // below throws.
        if (!networkCallbackRegistered.compareAndSet(0L, 1L)) {
            return
        }
        val connectivityManager = context.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        try {
            connectivityManager.registerNetworkCallback(
                NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .build(),
                object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        // Each callback launches a coroutine because updateNetworkAvailability
                        // suspends and the callback methods cannot.
                        networkScope.launch { updateNetworkAvailability(true) }
                    }

                    override fun onCapabilitiesChanged(
                        network: Network,
                        networkCapabilities: NetworkCapabilities
                    ) {
                        val hasInternet = networkCapabilities.hasCapability(
                            NetworkCapabilities.NET_CAPABILITY_INTERNET
                        )
                        networkScope.launch { updateNetworkAvailability(hasInternet) }
                    }

                    override fun onLost(network: Network) {
                        networkScope.launch { updateNetworkAvailability(false) }
                    }
                }
            )
        } catch (throwable: Throwable) {
            Timber.tag("AppStateRepository").e(throwable, "Failed to register network callback")
        }
    }

    // The published availability is the result of the server reachability check alone.
    internal suspend fun updateNetworkAvailability(hasInternetCapability: Boolean) {
        val reachable = isServerReachable()
        networkAvailabilityFlow.emit(reachable)
    }

    // Returns the previous result while another check is running or the last one is recent.
    private suspend fun isServerReachable(): Boolean {
        // tryLock does not suspend, so concurrent callers get the cached result at once instead of
        // queueing behind a slow request.
        if (!reachabilityMutex.tryLock()) {
            return lastReachabilityResult
        }
        try {
            val now = System.currentTimeMillis()
            // Example: a check that ran at 10_000 ms makes a call at 13_000 ms return the cached
            // result (3_000 < 5_000). A call at 15_000 ms runs a new check.
            if (now - lastReachabilityCheckAt.get() < MinReachabilityCheckMillis) {
                return lastReachabilityResult
            }
            // The timestamp is stored before the request, so a failed or slow check also holds off
            // new checks for the full interval.
            lastReachabilityCheckAt.set(now)
            val result = try {
                val connection = FirebasePerfUrlConnection.instrument(
                    // The backend's base URL setting, where one is given, points the check there too.
                    URL(System.getProperty(Service.baseUrlProperty)?.let { "$it/health_check" } ?: HealthCheckUrl).openConnection()
                ) as HttpURLConnection
                connection.requestMethod = "HEAD"
                connection.connectTimeout = ReachabilityTimeoutMillis
                connection.readTimeout = ReachabilityTimeoutMillis
                connection.instanceFollowRedirects = true
                try {
                    // Any HTTP status of 200 or above counts as reachable. Only an exception, such
                    // as a timeout after 1500 ms or a connection failure, yields false.
                    connection.responseCode >= 200
                } finally {
                    connection.disconnect()
                }
            } catch (throwable: Throwable) {
                Timber.tag("AppStateRepository").e(throwable, "Reachability check failed")
                false
            }
            lastReachabilityResult = result
            return result
        } finally {
            reachabilityMutex.unlock()
        }
    }

    suspend fun evictImage(url: String) {
        // The cache key is the URL's etag query parameter when it has one, otherwise the whole
        // URL. It must match the key used when the image was loaded, or nothing is evicted.
        val imageKey = Uri.parse(url).getQueryParameter("etag") ?: url
        Coil.imageLoader(context).diskCache?.remove(imageKey)
        Coil.imageLoader(context).memoryCache?.remove(MemoryCache.Key(imageKey))
        // The change map is keyed by the full URL, not the cache key. Evicting the same URL again
        // replaces its timestamp, which lets observers tell a newer eviction from an older one.
        imageChangesFlow.emit(imageChangesFlow.value + mapOf(url to System.currentTimeMillis()))
    }

    suspend fun imageChanges(): Flow<Map<String, Long>> {
        return imageChangesFlow.asStateFlow()
    }

    suspend fun updateFirebaseUser(user: FirebaseUser?) {
        // The user counts as authenticated if either the live or the stored access token from
        // AuthRepository is present, whatever the Firebase user is.
        val isAuthenticated = authRepository.accessToken() != null ||
            authRepository.storedAccessToken() != null
        val now = System.currentTimeMillis()
        val appFirebaseUser = AppFirebaseUser(user, true, isAuthenticated, now)
        appFirebaseUserFlow.emit(appFirebaseUser)
    }

    suspend fun updateFirebaseToken(token: String?) {
        appStateDao.updateFirebaseToken(token)
        firebaseToken.emit(token)
    }

    fun firebaseToken(): String? {
        return firebaseToken.value
    }

    suspend fun refreshFirebaseToken(): String? {
        val now = System.currentTimeMillis()
        // Example: a refresh at 10_000 ms blocks calls up to and including 15_000 ms (5_000 <=
        // 5_000). Those calls return null without contacting Firebase.
        if (now - lastRefreshFirebaseTokenAt.get() <= MinRefreshMillis) return null
        lastRefreshFirebaseTokenAt.set(now)
        // Passing true forces a new ID token rather than a cached one. With no signed-in user the
        // result is null.
        val result = currentFirebaseUser()?.getIdToken(true)?.await()
        Timber.tag("AppStateRepository").i("refresh token expiry ${result?.expirationTimestamp}")
        val jwt = result?.token
        // Keep the stored token when the refresh produced none.
        if (jwt == null && firebaseToken() != null) return jwt
        // Reached with a new token, or with null when nothing was stored. The user is then
        // republished so observers see the current authentication state.
        updateFirebaseToken(jwt)
        updateFirebaseUser(currentFirebaseUser())
        return jwt
    }

    suspend fun firebaseUser(noWait: Boolean): AppFirebaseUser {
        val start = System.currentTimeMillis()
        // Polls every 100 ms for at most MinReloadMillis (5 s). After that it returns the current
        // value even if auth has not initialized.
        while (!noWait && !appFirebaseUserFlow.value.authInitialized &&
            (System.currentTimeMillis() - start) < MinReloadMillis
        ) {
            delay(100)
        }
        return appFirebaseUserFlow.value
    }

    suspend fun reloadFirebaseUser() {
        val now = System.currentTimeMillis()
        // The reload timestamp is separate from the refresh timestamp. The refreshFirebaseToken
        // call below can still return null if a refresh ran in the last 5 s.
        if (now - lastReloadedFirebaseTokenAt.get() <= MinReloadMillis) return
        lastReloadedFirebaseTokenAt.set(now)
        // Reload fetches the user's latest profile before the token is forced to refresh.
        Firebase.auth.currentUser?.reload()?.await()
        refreshFirebaseToken()
    }

    fun currentFirebaseUser(): FirebaseUser? {
        return Firebase.auth.currentUser
    }

    suspend fun firebaseUserChanges(): Flow<AppFirebaseUser> {
        // Emissions arriving within 300 ms of each other collapse to the last one. As a StateFlow
        // it also skips values equal to the previous one.
        return appFirebaseUserFlow.asStateFlow().debounce(300)
    }

    suspend fun deepLinkChanges(): Flow<String?> {
        return deepLinkFlow.asStateFlow()
    }

    suspend fun updateLastDeepLink(link: String?) {
        appStateDao.updateLastDeepLink(link)
        deepLinkFlow.emit(link)
    }

    suspend fun lastDeepLink(): String? {
        val link = appStateDao.lastDeepLink()
        // Republishes the stored link, so collectors of deepLinkChanges, which start at null,
        // receive it.
        deepLinkFlow.emit(link)
        return link
    }

    suspend fun updateLastRequestedSignInEmailAddress(emailAddress: String) {
        appStateDao.setLastRequestedSignInEmailAddress(emailAddress)
    }

    suspend fun lastRequestedSignInEmailAddress(): String? {
        return appStateDao.lastRequestedSignInEmailAddress()
    }

    fun updateForegrounded(foregrounded: Boolean) {
        appStateDao.updateForegrounded(foregrounded)
    }

    fun foregrounded(): Boolean {
        return appStateDao.foregrounded()
    }

    fun backgrounded(): Boolean {
        return appStateDao.backgrounded()
    }

    suspend fun clearFirebaseToken() {
        // Clears both the stored token and the in-memory flow, so firebaseToken() returns null
        // straight away.
        appStateDao.clearFirebaseToken()
        firebaseToken.emit(null)
    }
}
