/*
 * Declares Room access to the offline_response table: upsert replaces a conflicting row instead of
 * failing, and getByRequest returns the one row whose request text matches, or null.
 */
package app.pribedor.v2.data.local.offline

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.pribedor.v2.data.model.offline.OfflineResponse

@Dao
interface OfflineDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun upsert(response: OfflineResponse)

    @Query("SELECT * FROM offline_response where request = :request limit 1")
    fun getByRequest(request: String): OfflineResponse?
}
