/*
 * Keeps the access token fresh in the background. schedule registers one unique periodic job that
 * needs a network connection, and each run calls the GetAccessToken use case through a Hilt entry
 * point. A null token or any thrown error asks WorkManager to retry, and a non-null token ends the
 * run as success.
 */
package app.pribedor.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.pribedor.v2.domain.usecase.auth.GetAccessToken
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import timber.log.Timber

class TokenRefreshWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        val getAccessToken: GetAccessToken
    }

    override suspend fun doWork(): Result {
        return try {
            val useCase = EntryPoints.get(applicationContext, Dependencies::class.java)
                .getAccessToken
            val token = useCase(GetAccessToken.Params(true, true))
            if (token != null) {
                Timber.tag(TAG).i("Access token refreshed successfully")
                Result.success()
            } else {
                Timber.tag(TAG).w("Failed to fetch access token")
                Result.retry()
            }
        } catch (throwable: Throwable) {
            Timber.tag(TAG).e(throwable, "Token refresh work failed")
            Result.retry()
        }
    }

    companion object {
        private const val TAG = "TokenRefreshWorker"
        private const val UNIQUE_WORK_NAME = "token_refresh"

        fun schedule(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // The interval is drawn once per call, from 25 to 49 minutes because nextInt excludes
            // its upper bound; for example, a draw of 37 gives a 37-minute period.
            val request = PeriodicWorkRequestBuilder<TokenRefreshWorker>(
                repeatInterval = Random.nextInt(25, 50).toLong(),
                repeatIntervalTimeUnit = TimeUnit.MINUTES
            )
                .addTag(TAG)
                .setConstraints(constraints)
                .build()

            // With KEEP, a job already enqueued under this name stays as it is, so later calls
            // neither reset it nor apply a newly drawn interval.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                UNIQUE_WORK_NAME,
                ExistingPeriodicWorkPolicy.KEEP,
                request
            )
            Timber.tag(TAG).i("Token refresh work scheduled")
        }
    }
}
