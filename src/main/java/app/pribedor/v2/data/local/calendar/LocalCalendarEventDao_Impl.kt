/*
 * Carries out LocalCalendarEventDao's reads and writes on local_calendar_event by running SQL
 * through Room's performBlocking on the given database. The four write adapters are built once in
 * init and reused, each binding an entity's fields to its placeholders in column order. Each write
 * runs as a non-read-only call in a transaction, while getAll runs read-only outside one. Every
 * statement prepared by hand is closed in a finally block.
 */
package app.pribedor.v2.data.local.calendar

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import app.pribedor.v2.data.model.calendar.LocalCalendarEvent
import kotlin.reflect.KClass

/**
 * Room-backed implementation of LocalCalendarEventDao over table local_calendar_event, whose
 * columns are externalCalendarId, externalId, shasum and id (the primary key).
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class LocalCalendarEventDao_Impl(
  __db: RoomDatabase,
) : LocalCalendarEventDao {
  private val __db: RoomDatabase

  /**
   * On a key clash, such as an id already stored, the new row is dropped and the stored one kept,
   * so insert never overwrites.
   */
  private val __insertAdapterOfLocalCalendarEvent: EntityInsertAdapter<LocalCalendarEvent>

  /**
   * On a clash the stored row is deleted and the new one written; this is how upsertAll both adds
   * and overwrites rows.
   */
  private val __insertAdapterOfLocalCalendarEvent_1: EntityInsertAdapter<LocalCalendarEvent>

  /**
   * Matches on id alone; the entity's other fields play no part in the delete.
   */
  private val __deleteAdapterOfLocalCalendarEvent: EntityDeleteOrUpdateAdapter<LocalCalendarEvent>

  /**
   * Rewrites all four columns of the row with the same id. If no row matches, nothing changes, and
   * a constraint clash aborts the statement.
   */
  private val __updateAdapterOfLocalCalendarEvent: EntityDeleteOrUpdateAdapter<LocalCalendarEvent>
  init {
    this.__db = __db
    this.__insertAdapterOfLocalCalendarEvent = object : EntityInsertAdapter<LocalCalendarEvent>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `local_calendar_event` (`externalCalendarId`,`externalId`,`shasum`,`id`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LocalCalendarEvent) {
        statement.bindText(1, entity.externalCalendarId)
        statement.bindText(2, entity.externalId)
        statement.bindText(3, entity.shasum)
        statement.bindText(4, entity.id)
      }
    }
    this.__insertAdapterOfLocalCalendarEvent_1 = object : EntityInsertAdapter<LocalCalendarEvent>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `local_calendar_event` (`externalCalendarId`,`externalId`,`shasum`,`id`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LocalCalendarEvent) {
        statement.bindText(1, entity.externalCalendarId)
        statement.bindText(2, entity.externalId)
        statement.bindText(3, entity.shasum)
        statement.bindText(4, entity.id)
      }
    }
    this.__deleteAdapterOfLocalCalendarEvent = object : EntityDeleteOrUpdateAdapter<LocalCalendarEvent>() {
      protected override fun createQuery(): String =
          "DELETE FROM `local_calendar_event` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: LocalCalendarEvent) {
        statement.bindText(1, entity.id)
      }
    }
    this.__updateAdapterOfLocalCalendarEvent = object : EntityDeleteOrUpdateAdapter<LocalCalendarEvent>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `local_calendar_event` SET `externalCalendarId` = ?,`externalId` = ?,`shasum` = ?,`id` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: LocalCalendarEvent) {
        statement.bindText(1, entity.externalCalendarId)
        statement.bindText(2, entity.externalId)
        statement.bindText(3, entity.shasum)
        statement.bindText(4, entity.id)
        // The fifth placeholder is the WHERE id, so the old and new id are always equal and an
        // update never moves a row to another key.
        statement.bindText(5, entity.id)
      }
    }
  }

  /**
   * The arguments false, true make this a write that runs inside a transaction.
   */
  public override fun insert(evt: LocalCalendarEvent): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfLocalCalendarEvent.insert(_connection, evt)
  }

  /**
   * The whole list is written within that single transaction, and an empty list writes nothing.
   */
  public override fun upsertAll(events: List<LocalCalendarEvent>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfLocalCalendarEvent_1.insert(_connection, events)
  }

  public override fun delete(evt: LocalCalendarEvent): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfLocalCalendarEvent.handle(_connection, evt)
  }

  public override fun update(evt: LocalCalendarEvent): Unit = performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfLocalCalendarEvent.handle(_connection, evt)
  }

  /**
   * Returns every row in whatever order SQLite yields them, since the query has no ORDER BY; an
   * empty table gives an empty list.
   */
  public override fun getAll(): List<LocalCalendarEvent> {
    val _sql: String = "SELECT * FROM local_calendar_event"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once, before the loop, and a missing column
        // throws rather than reading the wrong field.
        val _columnIndexOfExternalCalendarId: Int = getColumnIndexOrThrow(_stmt, "externalCalendarId")
        val _columnIndexOfExternalId: Int = getColumnIndexOrThrow(_stmt, "externalId")
        val _columnIndexOfShasum: Int = getColumnIndexOrThrow(_stmt, "shasum")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: MutableList<LocalCalendarEvent> = mutableListOf()
        while (_stmt.step()) {
          val _item: LocalCalendarEvent
          val _tmpExternalCalendarId: String
          _tmpExternalCalendarId = _stmt.getText(_columnIndexOfExternalCalendarId)
          val _tmpExternalId: String
          _tmpExternalId = _stmt.getText(_columnIndexOfExternalId)
          val _tmpShasum: String
          _tmpShasum = _stmt.getText(_columnIndexOfShasum)
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          _item = LocalCalendarEvent(_tmpExternalCalendarId, _tmpExternalId, _tmpShasum, _tmpId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the rows of one external calendar whose id is not in ids, keeping the listed ones.
   * With extCalId "A" and ids ["1","2"], the SQL ends in NOT IN (?,?), so any row of calendar A
   * with another id is removed and other calendars are untouched. An empty ids gives NOT IN (),
   * which SQLite treats as true, so every row of that calendar is deleted.
   */
  public override fun deleteByIds(extCalId: String, ids: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM local_calendar_event WHERE externalCalendarId = ? AND id NOT IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, extCalId)
        // The ids fill placeholders from 2 onward, in list order, after extCalId at 1.
        _argIndex = 2
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Clears the table for all calendars at once, unlike deleteByIds, which touches only one
   * calendar.
   */
  public override fun deleteAll() {
    val _sql: String = "DELETE FROM local_calendar_event"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because every column maps straight to a String, so no type converter is needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
