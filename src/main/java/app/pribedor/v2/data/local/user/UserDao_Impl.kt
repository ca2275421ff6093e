/*
 * Implements UserDao against a RoomDatabase by running each statement on a connection from
 * performBlocking, binding arguments by position and closing every prepared statement in finally.
 * Writes go through one reusable insert adapter that issues INSERT OR REPLACE, so upsert
 * overwrites clashing rows. Reads turn the first result row into a LocalUser, converting the id
 * blob back to a UUID, and return null when nothing matches.
 */
package app.pribedor.v2.data.local.user

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.convertByteToUUID
import androidx.room.util.convertUUIDToByte
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import app.pribedor.v2.data.model.user.LocalUser

import java.util.UUID

import kotlin.reflect.KClass

@Suppress("CYCLOMATIC_COMPLEXITY_METRIC", "LongMethod", "ReplaceSizeZeroCheckWithIsEmpty")
public class UserDao_Impl(
  __db: RoomDatabase,
) : UserDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfLocalUser: EntityInsertAdapter<LocalUser>
  init {
    this.__db = __db
    // The adapter is built once here and reused by every upsert call.
    this.__insertAdapterOfLocalUser = object : EntityInsertAdapter<LocalUser>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `user` (`id`,`externalId`,`apiUserJson`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LocalUser) {
        // The UUID is stored as bytes; getById and delete bind with the same conversion, so their
        // keys compare equal to stored rows.
        statement.bindBlob(1, convertUUIDToByte(entity.id))
        statement.bindText(2, entity.externalId)
        statement.bindText(3, entity.apiUserJson)
      }
    }
  }

  /**
   * Runs writable and inside a transaction, as do delete and deleteAll.
   */
  public override fun upsert(user: LocalUser): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfLocalUser.insert(_connection, user)
  }

  public override fun getById(id: UUID): LocalUser? {
    val _sql: String = "SELECT * FROM user where id = ? limit 1"
    // Runs read-only and outside a transaction.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindBlob(_argIndex, convertUUIDToByte(id))
        // Columns are looked up by name and the lookup throws if one is absent, so a schema change
        // fails here rather than reading the wrong column.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfExternalId: Int = getColumnIndexOrThrow(_stmt, "externalId")
        val _columnIndexOfApiUserJson: Int = getColumnIndexOrThrow(_stmt, "apiUserJson")
        val _result: LocalUser?
        if (_stmt.step()) {
          val _tmpId: UUID
          _tmpId = convertByteToUUID(_stmt.getBlob(_columnIndexOfId))
          val _tmpExternalId: String
          _tmpExternalId = _stmt.getText(_columnIndexOfExternalId)
          val _tmpApiUserJson: String
          _tmpApiUserJson = _stmt.getText(_columnIndexOfApiUserJson)
          _result = LocalUser(_tmpId,_tmpExternalId,_tmpApiUserJson)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closing in finally releases the statement even when binding or reading throws.
        _stmt.close()
      }
    }
  }

  public override fun getByExternalId(extId: String): LocalUser? {
    val _sql: String = "SELECT * FROM user where externalId = ? limit 1"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The external ID is bound as text, matching how the insert adapter stores it.
        _stmt.bindText(_argIndex, extId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfExternalId: Int = getColumnIndexOrThrow(_stmt, "externalId")
        val _columnIndexOfApiUserJson: Int = getColumnIndexOrThrow(_stmt, "apiUserJson")
        val _result: LocalUser?
        if (_stmt.step()) {
          val _tmpId: UUID
          _tmpId = convertByteToUUID(_stmt.getBlob(_columnIndexOfId))
          val _tmpExternalId: String
          _tmpExternalId = _stmt.getText(_columnIndexOfExternalId)
          val _tmpApiUserJson: String
          _tmpApiUserJson = _stmt.getText(_columnIndexOfApiUserJson)
          _result = LocalUser(_tmpId,_tmpExternalId,_tmpApiUserJson)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun delete(id: UUID): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM user WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindBlob(_argIndex, convertUUIDToByte(id))
      // A single step runs the delete; matching no row is not an error.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override fun deleteAll(): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM user"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // With no WHERE clause every row in the table is removed.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * The list is empty because UUID conversion uses the androidx.room.util helpers.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
