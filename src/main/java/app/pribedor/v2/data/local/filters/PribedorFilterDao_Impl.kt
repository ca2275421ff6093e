/*
 * Implements PribedorFilterDao on Room's SQLite driver API. Upsert turns a PribedorFilter into an
 * INSERT OR REPLACE row, and getAll maps each row of pribedor_filter back into an object.
 * FilterType is stored as name text through a private converter pair, and the boolean as an
 * integer, so the write and read paths must stay symmetrical.
 */
package app.pribedor.v2.data.local.filters

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import app.pribedor.v2.data.model.filters.PribedorFilter
import app.pribedor.v2.data.model.filters.FilterType

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class PribedorFilterDao_Impl(
  __db: RoomDatabase,
) : PribedorFilterDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfPribedorFilter: EntityInsertAdapter<PribedorFilter>
  init {
    this.__db = __db
    this.__insertAdapterOfPribedorFilter = object : EntityInsertAdapter<PribedorFilter>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `pribedor_filter` (`type`,`enabled`,`id`) VALUES (?,?,?)"

      // Binds type, enabled, id in the column order of createQuery; for example, Shared with
      // enabled true is written as "Shared" and 1.
      protected override fun bind(statement: SQLiteStatement, entity: PribedorFilter) {
        val _tmp: String = __FilterType_enumToString(entity.type)
        statement.bindText(1, _tmp)
        val _tmp_1: Int = if (entity.enabled) 1 else 0
        statement.bindLong(2, _tmp_1.toLong())
        statement.bindText(3, entity.id)
      }
    }
  }

  /**
   * Runs as a write inside a transaction on the shared RoomDatabase.
   */
  public override fun upsert(filter: PribedorFilter): Unit = performBlocking(__db, false, true)
      @JvmSerializableLambda { _connection ->
    __insertAdapterOfPribedorFilter.insert(_connection, filter)
  }

  public override fun getAll(): List<PribedorFilter> {
    val _sql: String = "SELECT * FROM pribedor_filter"
    return performBlocking(__db, true, false)
        @JvmSerializableLambda { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: MutableList<PribedorFilter> = mutableListOf()
        // Steps once per row; an empty table yields an empty list, not null.
        while (_stmt.step()) {
          val _item: PribedorFilter
          val _tmpType: FilterType
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfType)
          _tmpType = __FilterType_stringToEnum(_tmp)
          val _tmpEnabled: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEnabled).toInt()
          // Any nonzero stored value reads as enabled, so both 1 and 5 give true and only 0 gives
          // false.
          _tmpEnabled = _tmp_1 != 0
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          _item = PribedorFilter(_tmpType, _tmpEnabled, _tmpId)
          _result.add(_item)
        }
        return@performBlocking _result
      } finally {
        _stmt.close()
      }
    }
  }
  /**
   * The exhaustive when stops compiling for a new FilterType until it gets a name here, but the
   * reverse converter needs the same text added by hand or reading that row throws.
   */
  private fun __FilterType_enumToString(_value: FilterType): String {
    val _name: String = when (_value) {
      FilterType.Partner -> "Partner"
      FilterType.Shared -> "Shared"
      FilterType.Me -> "Me"
    }
    return _name
  }

  /**
   * Unknown text throws, which aborts the whole getAll call rather than skipping that row.
   */
  private fun __FilterType_stringToEnum(_value: String): FilterType {
    when (_value) {
      "Partner" -> return FilterType.Partner
      "Shared" -> return FilterType.Shared
      "Me" -> return FilterType.Me
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " +
          _value)
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
