/*
 * Sets up process-wide services when the Android application starts and ties their background work
 * to whether the app is in the foreground. onCreate plants logging, starts the auth-and-logs
 * coroutines, registers the sync account, notification channels and help-desk beacon, then
 * observes ProcessLifecycleOwner so onStart and onStop run on each foreground and background
 * switch. Two job fields hold the running coroutines: authAndLogsJob for the long-lived auth, log
 * and color flows, and job for the short foreground-state and analytics updates. Each launch
 * cancels the previous job in its field first, so at most one of each is active. The class also
 * supplies Coil's image loader and WorkManager's configuration.
 */
package app.pribedor.core

import android.accounts.Account
import android.accounts.AccountManager
import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import app.core.BeaconSdk
import app.pribedor.R
import app.pribedor.manager.CUPNotificationManager
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.v2.data.remote.analytics.AnalyticsService
import app.pribedor.v2.data.remote.support.IntercomService
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.app.DeregisterFirebaseAuthListener
import app.pribedor.v2.domain.usecase.app.RegisterFirebaseAuthListener
import app.pribedor.v2.domain.usecase.app.UpdateAppForegroundedState
import app.pribedor.v2.domain.usecase.app.WatchAndPublishLogs
import app.pribedor.v2.domain.usecase.customcolors.LoadCustomColors
import app.pribedor.v2.domain.usecase.customcolors.SyncCustomColorsWithUser
import app.pribedor.v2.domain.usecase.user.FetchUserOnAuthChange
import app.pribedor.worker.TokenRefreshWorker
import coil.ImageLoader
import coil.ImageLoaderFactory
import com.melvinia.beacon.internal.domain.model.BeaconConfig
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import timber.log.Timber

@HiltAndroidApp
class CUPApplication :
    Hilt_CUPApplication(),
    DefaultLifecycleObserver,
    ImageLoaderFactory,
    Configuration.Provider {
    @Inject lateinit var deregisterFirebaseAuthListener: DeregisterFirebaseAuthListener

    @Inject lateinit var fetchUserOnAuthChange: FetchUserOnAuthChange

    @Inject lateinit var imageLoader: ImageLoader

    @Inject lateinit var intercomService: IntercomService

    @Inject lateinit var loadCustomColors: LoadCustomColors

    @Inject lateinit var notificationManager: CUPNotificationManager

    @Inject lateinit var registerFirebaseAuthListener: RegisterFirebaseAuthListener

    @Inject lateinit var syncCustomColorsWithUser: SyncCustomColorsWithUser

    @Inject lateinit var timberLogger: CUPTimberLogger

    @Inject lateinit var updateAppForegroundedState: UpdateAppForegroundedState

    @Inject lateinit var watchAndPublishLogs: WatchAndPublishLogs

    @Inject lateinit var workerFactory: HiltWorkerFactory

    @Inject lateinit var analyticsService: AnalyticsService

    @Inject lateinit var trackEvent: TrackEvent

    private var job: Job? = null

    private var authAndLogsJob: Job? = null

    override fun onCreate() {
        // The generated Hilt base must run first, because it fills the @Inject fields that every
        // later step reads.
        super<Hilt_CUPApplication>.onCreate()

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        // Planted before any coroutine starts, so errors logged through Timber in the flows below
        // reach the injected logger.
        Timber.plant(timberLogger)

        launchAuthAndLogsJob()
        createSyncAccount()
        notificationManager.initialiseChannels()

        // The help-desk beacon that More's help item opens; its id is a placeholder, as the other
        // SDK keys are.
        BeaconSdk.ensureCoordinator(this)
        BeaconSdk.start("YOUR_BEACON_ID")
        // A default BeaconConfig is set only when the SDK has none, so an existing config is kept.
        if (BeaconSdk.getConfig() == null) BeaconSdk.setConfig(BeaconConfig())

        // When the process comes to the foreground, onStart calls launchAuthAndLogsJob again,
        // which cancels the job started in onCreate and starts a fresh one.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // The scheduled work is run by WorkManager, which builds the worker with the workerFactory
        // given in workManagerConfiguration.
        TokenRefreshWorker.schedule(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        Timber.d("Pribedor Foregrounded 👋")

        launchAuthAndLogsJob()

        // Cancels any updates still running from the last onStop before the foreground updates
        // start.
        job?.cancel()
        // Each flow gets its own child launch, so a failing or long-running flow does not hold
        // back the other; catch logs the error and collect() only drives the flow, discarding its
        // values.
        job = CoroutineScope(Dispatchers.IO).launch {
            launch {
                updateAppForegroundedState(UpdateAppForegroundedState.Params(true))
                    .catch { Timber.e(it, "failed to update app foreground state") }
                    .collect()
            }
            launch {
                trackEvent(TrackEvent.Params(AnalyticEvent.PRIBEDOR_FOREGROUND))
                    .catch { Timber.e(it, "failed to track event") }
                    .collect()
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        Timber.d("Pribedor Backgrounded 💤")

        // The auth, log and color flows stop while the app is in the background and are restarted
        // by the next onStart.
        authAndLogsJob?.cancel()
        job?.cancel()
        job = CoroutineScope(Dispatchers.IO).launch {
            launch {
                deregisterFirebaseAuthListener(Unit)
                    .catch { Timber.e(it, "failed to deregister auth listener") }
                    .collect()
            }

            launch {
                updateAppForegroundedState(UpdateAppForegroundedState.Params(false))
                    .catch { Timber.e(it, "failed to update app foreground state") }
                    .collect()
            }
        }
    }

    private fun launchAuthAndLogsJob() {
        authAndLogsJob?.cancel()
        authAndLogsJob = CoroutineScope(Dispatchers.IO).launch {
            launch {
                watchAndPublishLogs(Unit)
                    .catch { Timber.e(it, "failed to watch and publish logs") }
                    .collect()
            }
            launch {
                registerFirebaseAuthListener(Unit)
                    .catch { Timber.e(it, "failed to register auth listener") }
                    .collect()
            }
            launch {
                fetchUserOnAuthChange(Unit)
                    .catch { Timber.e(it, "failed to fetch user on auth change") }
                    .collect()
            }
            // Loading and syncing share one coroutine, so the sync starts only after the load flow
            // has completed or its error has been caught, because collect suspends until then.
            launch {
                loadCustomColors(Unit)
                    .catch { Timber.e(it, "failed to load custom colors") }
                    .collect()
                syncCustomColorsWithUser(Unit)
                    .catch { Timber.e(it, "failed to sync custom colors with user") }
                    .collect()
            }
        }
    }

    // Registers the calendar provider account; an already existing one is kept
    private fun createSyncAccount(): Account {
        val accountManager = getSystemService(ACCOUNT_SERVICE) as AccountManager
        val newAccount = Account(
            getString(R.string.calendar_account_name),
            getString(R.string.package_name),
        )
        return try {
            // addAccountExplicitly returns false when the account already exists; in that case, on
            // success and on an exception, the same newAccount is returned.
            if (accountManager.addAccountExplicitly(newAccount, null, null)) {
                Timber.d("Provider Account Created")
            } else {
                Timber.d("Provider Account Exists")
            }
            newAccount
        } catch (e: Exception) {
            Timber.e(e, "Failed to create sync account")
            newAccount
        }
    }

    /**
     * Coil calls this to build its default loader; the method returns the injected instance
     * instead of constructing a new one.
     */
    override fun newImageLoader(): ImageLoader = this.imageLoader

    /**
     * Job ids that WorkManager hands to JobScheduler stay within 0 to 1000, and the Hilt factory
     * creates workers so their dependencies can be injected.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setJobSchedulerJobIdRange(0, 1000)
            .setWorkerFactory(workerFactory)
            .build()
}
