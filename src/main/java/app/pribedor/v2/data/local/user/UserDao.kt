/*
 * Declares the Room operations on the user table, with rows found or deleted by UUID id and also
 * found by external ID.
 */
package app.pribedor.v2.data.local.user

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import app.pribedor.v2.data.model.user.LocalUser

import java.util.UUID

@Dao
interface UserDao {
    /**
     * REPLACE makes this an upsert: a row that clashes on a unique key is removed and the new one
     * inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun upsert(user: LocalUser)

    /**
     * Returns null when no row matches.
     */
    @Query("SELECT * FROM user where id = :id limit 1")
    fun getById(id: UUID): LocalUser?

    @Query("SELECT * FROM user where externalId = :extId limit 1")
    fun getByExternalId(extId: String): LocalUser?

    @Query("DELETE FROM user WHERE id = :id")
    fun delete(id: UUID)

    @Query("DELETE FROM user")
    fun deleteAll()
}
