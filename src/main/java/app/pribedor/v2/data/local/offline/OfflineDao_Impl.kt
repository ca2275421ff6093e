/*
 * Implements offline response caching against a RoomDatabase, storing both request and response as
 * text. upsert writes through an insert adapter whose statement replaces conflicting rows.
 * getByRequest prepares a bound query inside performBlocking, maps at most one row into an
 * OfflineResponse and closes the statement in a finally block.
 */
package app.pribedor.v2.data.local.offline

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import app.pribedor.v2.data.model.offline.OfflineResponse
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class OfflineDao_Impl(
  __db: RoomDatabase,
) : OfflineDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfOfflineResponse: EntityInsertAdapter<OfflineResponse>
  init {
    this.__db = __db
    this.__insertAdapterOfOfflineResponse = object : EntityInsertAdapter<OfflineResponse>() {
      // On a constraint conflict SQLite deletes the existing row and inserts this one, so the
      // stored response is overwritten rather than the insert failing.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `offline_response` (`request`,`response`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: OfflineResponse) {
        statement.bindText(1, entity.request)
        statement.bindText(2, entity.response)
      }
    }
  }

  /**
   * Runs as a write inside a transaction, and the inserted row id is discarded.
   */
  public override fun upsert(response: OfflineResponse): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfOfflineResponse.insert(_connection, response)
  }

  public override fun getByRequest(request: String): OfflineResponse? {
    val _sql: String = "SELECT * FROM offline_response where request = ? limit 1"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, request)
        val _columnIndexOfRequest: Int = getColumnIndexOrThrow(_stmt, "request")
        val _columnIndexOfResponse: Int = getColumnIndexOrThrow(_stmt, "response")
        val _result: OfflineResponse?
        if (_stmt.step()) {
          val _tmpRequest: String
          _tmpRequest = _stmt.getText(_columnIndexOfRequest)
          val _tmpResponse: String
          _tmpResponse = _stmt.getText(_columnIndexOfResponse)
          _result = OfflineResponse(_tmpRequest, _tmpResponse)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
