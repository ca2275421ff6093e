/*
 * Implements ExperimentFlagDao on Room's SQLite driver API. Upsert binds a CachedExperimentFlag
 * into an INSERT OR REPLACE statement, while getByFlagId binds its two arguments, steps once and
 * maps the row back. Both calls go through performBlocking on one RoomDatabase, so the caller's
 * thread waits for the connection work.
 */
package app.pribedor.v2.data.local.experiment

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import app.pribedor.v2.data.model.experiment.CachedExperimentFlag

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class ExperimentFlagDao_Impl(
  __db: RoomDatabase,
) : ExperimentFlagDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfCachedExperimentFlag: EntityInsertAdapter<CachedExperimentFlag>
  init {
    this.__db = __db
    // Built once in init and reused for every upsert; REPLACE deletes any row that conflicts on a
    // unique key before inserting the new one.
    this.__insertAdapterOfCachedExperimentFlag = object : EntityInsertAdapter<CachedExperimentFlag>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `cached_experiment_flag` (`flagId`,`value`,`cachedAt`) VALUES (?,?,?)"

      // Placeholders are 1-based and follow the column list in createQuery: flagId, value,
      // cachedAt; a null value is stored as SQL NULL.
      protected override fun bind(statement: SQLiteStatement, entity: CachedExperimentFlag) {
        statement.bindText(1, entity.flagId)
        val _tmpValue: String? = entity.value
        if (_tmpValue == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpValue)
        }
        statement.bindLong(3, entity.cachedAt)
      }
    }
  }

  /**
   * Runs as a write inside a transaction, so the delete and insert of a replace commit together.
   */
  public override fun upsert(flag: CachedExperimentFlag): Unit = performBlocking(__db, false, true)
      @JvmSerializableLambda { _connection ->
    __insertAdapterOfCachedExperimentFlag.insert(_connection, flag)
  }

  public override fun getByFlagId(
    flagId: String,
    minCacheTime: Long,
  ): CachedExperimentFlag? {
    val _sql: String =
        "SELECT * FROM cached_experiment_flag WHERE flagId = ? AND cachedAt >= ? LIMIT 1"
    return performBlocking(__db, true, false)
        @JvmSerializableLambda { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, flagId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, minCacheTime)
        // Columns are resolved by name, so SELECT * column order does not matter; a missing column
        // throws instead of reading the wrong one.
        val _columnIndexOfFlagId: Int = getColumnIndexOrThrow(_stmt, "flagId")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfCachedAt: Int = getColumnIndexOrThrow(_stmt, "cachedAt")
        val _result: CachedExperimentFlag?
        if (_stmt.step()) {
          val _tmpFlagId: String
          _tmpFlagId = _stmt.getText(_columnIndexOfFlagId)
          val _tmpValue: String?
          if (_stmt.isNull(_columnIndexOfValue)) {
            _tmpValue = null
          } else {
            _tmpValue = _stmt.getText(_columnIndexOfValue)
          }
          val _tmpCachedAt: Long
          _tmpCachedAt = _stmt.getLong(_columnIndexOfCachedAt)
          _result = CachedExperimentFlag(_tmpFlagId, _tmpValue, _tmpCachedAt)
        } else {
          _result = null
        }
        return@performBlocking _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
