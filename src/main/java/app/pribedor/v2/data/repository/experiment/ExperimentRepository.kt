/*
 * Reads experiment flag strings and a start date from Firebase Remote Config, and writes each flag
 * read to a local DAO with its read time in epoch milliseconds.
 */
package app.pribedor.v2.data.repository.experiment

import app.pribedor.v2.data.local.experiment.ExperimentFlagDao
import app.pribedor.v2.data.model.experiment.CachedExperimentFlag
import app.pribedor.v2.data.model.experiment.ExperimentFlagId

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.posthog.PostHogInterface

import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset

class ExperimentRepository(
    private val postHog: PostHogInterface,
    private val remoteConfig: FirebaseRemoteConfig,
    private val experimentFlagDao: ExperimentFlagDao,
) {

    fun getFlag(id: ExperimentFlagId, defaultValue: String? = null): String? {
        val currentTime = System.currentTimeMillis()
        // The cutoff is one cache duration before now; for example, a current time of 90,000,000
        // ms gives a cutoff of 3,600,000 ms.
        val cutoff = currentTime - CACHE_DURATION_MS

        val cached = experimentFlagDao.getByFlagId(id.flagName, cutoff)

        // An empty Remote Config string becomes null, so callers get null instead of an empty
        // value.
        val value = remoteConfig.getString(id.flagName).takeIf { it.isNotEmpty() }
        // This upsert runs on every call, even when value is null.
        experimentFlagDao.upsert(CachedExperimentFlag(id.flagName, value, currentTime))

        return value
    }

    fun getSeenStartDate(): OffsetDateTime {
        // The value is seconds since the epoch; zero maps to Instant.EPOCH, and toLong drops any
        // fraction.
        val timestamp = remoteConfig.getDouble("seen_start_date_timestamp")
        return OffsetDateTime.ofInstant(
            if (timestamp == 0.0) Instant.EPOCH else Instant.ofEpochSecond(timestamp.toLong()),
            ZoneOffset.UTC,
        )
    }

    companion object {
        /** 24 hours in milliseconds */
        private const val CACHE_DURATION_MS = 24 * 60 * 60 * 1000L
    }
}
