/*
 * Room DAO for pribedor_filter: upsert replaces a conflicting row, and getAll returns all stored
 * rows in no specified order.
 */
package app.pribedor.v2.data.local.filters

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import app.pribedor.v2.data.model.filters.PribedorFilter

@Dao
interface PribedorFilterDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun upsert(filter: PribedorFilter)

    @Query("SELECT * FROM pribedor_filter")
    fun getAll(): List<PribedorFilter>
}
