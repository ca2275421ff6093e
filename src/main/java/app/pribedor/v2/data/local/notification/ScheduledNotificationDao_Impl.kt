/*
 * Implements the scheduled notification queries directly against a RoomDatabase. Each method
 * prepares a SQLite statement inside performBlocking, binds the type enum as its constant name in
 * text and the entity UUID as a byte blob, and closes the statement in a finally block even when
 * reading fails. Reads run read-only without a transaction, while upsert and deleteByIds run as
 * writes in a transaction. The two private enum helpers must stay in step, since stored text is
 * turned back into the enum whenever a row is read.
 */
package app.pribedor.v2.data.local.notification

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.convertByteToUUID
import androidx.room.util.convertUUIDToByte
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import app.pribedor.v2.data.model.notification.ScheduledNotification
import app.pribedor.v2.data.model.notification.ScheduledNotificationType
import java.util.UUID
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class ScheduledNotificationDao_Impl(
  __db: RoomDatabase,
) : ScheduledNotificationDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfScheduledNotification: EntityInsertAdapter<ScheduledNotification>
  init {
    this.__db = __db
    this.__insertAdapterOfScheduledNotification = object : EntityInsertAdapter<ScheduledNotification>() {
      // Binding id 0 makes nullif yield NULL, so SQLite assigns a fresh rowid; any other id
      // overwrites the row with that id. For example, id 0 inserts a new row, while id 7 replaces
      // row 7.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `scheduled_notification` (`type`,`entityId`,`id`) VALUES (?,?,nullif(?, 0))"

      protected override fun bind(statement: SQLiteStatement, entity: ScheduledNotification) {
        val _tmp: String = __ScheduledNotificationType_enumToString(entity.type)
        statement.bindText(1, _tmp)
        // getByEntityId encodes its argument with the same converter, so lookups compare against
        // these stored bytes.
        val _tmp_1: ByteArray = convertUUIDToByte(entity.entityId)
        statement.bindBlob(2, _tmp_1)
        statement.bindLong(3, entity.id.toLong())
      }
    }
  }

  /**
   * Returns the row id written, which for an entity with id 0 is the newly assigned id.
   */
  public override fun upsert(scheduledNotification: ScheduledNotification): Long = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfScheduledNotification.insertAndReturnId(_connection, scheduledNotification)
  }

  public override fun getIdsByType(typ: ScheduledNotificationType): List<Int> {
    val _sql: String = "SELECT id FROM scheduled_notification WHERE type = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String = __ScheduledNotificationType_enumToString(typ)
        _stmt.bindText(_argIndex, _tmp)
        val _result: MutableList<Int> = mutableListOf()
        while (_stmt.step()) {
          val _item: Int
          // Column 0 is the id, the only selected column.
          _item = _stmt.getLong(0).toInt()
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getByEntityId(typ: ScheduledNotificationType, entityId: UUID): ScheduledNotification? {
    val _sql: String = "SELECT * FROM scheduled_notification WHERE type = ? AND entityId = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String = __ScheduledNotificationType_enumToString(typ)
        _stmt.bindText(_argIndex, _tmp)
        _argIndex = 2
        val _tmp_1: ByteArray = convertUUIDToByte(entityId)
        _stmt.bindBlob(_argIndex, _tmp_1)
        // Columns are found by name once the arguments are bound; a missing column throws.
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfEntityId: Int = getColumnIndexOrThrow(_stmt, "entityId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: ScheduledNotification?
        if (_stmt.step()) {
          val _tmpType: ScheduledNotificationType
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfType)
          _tmpType = __ScheduledNotificationType_stringToEnum(_tmp_2)
          val _tmpEntityId: UUID
          val _tmp_3: ByteArray
          _tmp_3 = _stmt.getBlob(_columnIndexOfEntityId)
          _tmpEntityId = convertByteToUUID(_tmp_3)
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          _result = ScheduledNotification(_tmpType, _tmpEntityId, _tmpId)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun deleteByIds(ids: List<Int>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM scheduled_notification WHERE id IN (")
    val _inputSize: Int = ids.size
    // Adds one placeholder per id, so ids [3, 5] give "IN (?,?)", and the loop below binds them in
    // list order from index 1.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Int in ids) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        // A single step executes the delete, which returns no rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  private fun __ScheduledNotificationType_enumToString(_value: ScheduledNotificationType): String = when (_value) {
    ScheduledNotificationType.Todo -> "Todo"
    ScheduledNotificationType.PribedorCalendarEvent -> "PribedorCalendarEvent"
  }

  /**
   * Any text other than the two constant names throws IllegalArgumentException, which propagates
   * out of getByEntityId.
   */
  private fun __ScheduledNotificationType_stringToEnum(_value: String): ScheduledNotificationType = when (_value) {
    "Todo" -> ScheduledNotificationType.Todo
    "PribedorCalendarEvent" -> ScheduledNotificationType.PribedorCalendarEvent
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  public companion object {
    /**
     * Empty because the enum and UUID conversions are done inline in this class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
