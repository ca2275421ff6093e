/*
 * Room DAO for cached experiment flags, with a key-replacing write and a read that ignores stale
 * entries.
 */
package app.pribedor.v2.data.local.experiment

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import app.pribedor.v2.data.model.experiment.CachedExperimentFlag

@Dao
interface ExperimentFlagDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun upsert(flag: CachedExperimentFlag)

    /**
     * Returns null when no row has this flagId or its cachedAt is below minCacheTime; equal times
     * count as fresh.
     */
    @Query("SELECT * FROM cached_experiment_flag WHERE flagId = :flagId AND cachedAt >= :minCacheTime LIMIT 1")
    fun getByFlagId(
        flagId: String,
        minCacheTime: Long,
    ): CachedExperimentFlag?
}
