/*
 * Stores and reads cached calendar events in the user_calendar_event table of a Room database,
 * turning each row into a UserCalendarEventEntity and back. Every write goes through one insert
 * adapter built in the init block. That adapter stores the entity's UUIDs as blobs, its event
 * object as text through UserCalendarEventConverter, and its three times as text through
 * OffsetDateTimeConverter; every read undoes the same conversions column by column. Each public
 * method runs its statement through performBlocking on the shared database: reads are read-only
 * without a transaction, writes run inside a transaction, and every statement is closed in a
 * finally block. Range filters and orderings compare the stored time text, so they follow time
 * order only as far as the converter's text sorts that way.
 */
package app.pribedor.v2.data.local.calendar

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.convertByteToUUID
import androidx.room.util.convertUUIDToByte
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.data.local.converters.OffsetDateTimeConverter
import app.pribedor.v2.data.local.converters.UserCalendarEventConverter
import java.time.OffsetDateTime
import java.util.UUID
import kotlin.reflect.KClass

/**
 * Implements UserCalendarEventDao on the given RoomDatabase; all methods go through that database
 * and the converter instances below, which are created once per DAO object and shared by every
 * call.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class UserCalendarEventDao_Impl(
  __db: RoomDatabase,
) : UserCalendarEventDao {
  /**
   * Database every statement runs against; each method hands it to performBlocking, which lends
   * the connection the statement is prepared on.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by upsert and upsertAll; it holds both the INSERT OR REPLACE
   * text and the order in which entity fields are bound.
   */
  private val __insertAdapterOfUserCalendarEventEntity: EntityInsertAdapter<UserCalendarEventEntity>

  /**
   * Turns the event object into the text kept in the event column and back; on read, a null result
   * ends the read with an error, because the entity's event is not nullable.
   */
  private val __userCalendarEventConverter: UserCalendarEventConverter = UserCalendarEventConverter()

  /**
   * Turns OffsetDateTime values into the text kept in startTime, endTime and cachedAt and back;
   * the same instance converts query bounds, so bounds and stored values are written by one
   * converter.
   */
  private val __offsetDateTimeConverter: OffsetDateTimeConverter = OffsetDateTimeConverter()
  init {
    this.__db = __db
    // The placeholders are numbered 1 to 7 in the column order of the INSERT text, and bind must
    // use the same numbers; adding or moving a column means changing both together.
    this.__insertAdapterOfUserCalendarEventEntity = object : EntityInsertAdapter<UserCalendarEventEntity>() {
      // OR REPLACE makes an insert that clashes with an existing row on a primary or unique key
      // delete that row and write the new one, which is what gives upsert its meaning.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `user_calendar_event` (`calendarEventId`,`calendarId`,`externalId`,`event`,`startTime`,`endTime`,`cachedAt`) VALUES (?,?,?,?,?,?,?)"

      // Binds one entity to the prepared insert statement; each nullable converted value binds SQL
      // NULL when it is null and text otherwise.
      protected override fun bind(statement: SQLiteStatement, entity: UserCalendarEventEntity) {
        // Both ids are stored as byte blobs, so every lookup by id must also bind through
        // convertUUIDToByte; an id bound as text would never match.
        statement.bindBlob(1, convertUUIDToByte(entity.calendarEventId))
        statement.bindBlob(2, convertUUIDToByte(entity.calendarId))
        val _tmpExternalId: String? = entity.externalId
        if (_tmpExternalId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpExternalId)
        }
        // The whole event object goes into one text column; if the converter gives null, the
        // column is written as NULL and reading it back then depends on what fromJson makes of
        // null.
        val _tmp: String? = __userCalendarEventConverter.toJson(entity.event)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp)
        }
        // startTime is non-null on the entity, but the converted text is still checked, since the
        // null branch covers the converter returning null.
        val _tmp_1: String? = __offsetDateTimeConverter.dateTimeToTimestamp(entity.startTime)
        if (_tmp_1 == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmp_1)
        }
        // endTime is the only time that may be null on the entity; a null end is written as NULL.
        val _tmpEndTime: OffsetDateTime? = entity.endTime
        val _tmp_2: String? = __offsetDateTimeConverter.dateTimeToTimestamp(_tmpEndTime)
        if (_tmp_2 == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmp_2)
        }
        // cachedAt is written exactly as the caller set it; nothing in this class fills it in.
        val _tmp_3: String? = __offsetDateTimeConverter.dateTimeToTimestamp(entity.cachedAt)
        if (_tmp_3 == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmp_3)
        }
      }
    }
  }

  /**
   * Writes one entity with read-only false and transaction true; a row with the same key is
   * replaced rather than duplicated.
   */
  public override fun upsert(event: UserCalendarEventEntity): Unit = performBlocking(__db, false,
      true) { _connection ->
    __insertAdapterOfUserCalendarEventEntity.insert(_connection, event)
  }

  /**
   * Writes the whole list inside one transaction, so an exception part way rolls back the rows
   * already written; an empty list writes nothing.
   */
  public override fun upsertAll(events: List<UserCalendarEventEntity>): Unit = performBlocking(__db,
      false, true) { _connection ->
    __insertAdapterOfUserCalendarEventEntity.insert(_connection, events)
  }

  /**
   * Returns the row with this event id, or null when none matches; LIMIT 1 stops after the first
   * row found.
   */
  public override fun getById(eventId: UUID): UserCalendarEventEntity? {
    val _sql: String = "SELECT * FROM user_calendar_event WHERE calendarEventId = ? LIMIT 1"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id is bound in the same blob form the insert adapter writes, so SQL equality
        // compares the stored bytes.
        _stmt.bindBlob(_argIndex, convertUUIDToByte(eventId))
        // Columns are looked up by name because SELECT * fixes no order in this code; a missing
        // column throws here before any row is read.
        val _columnIndexOfCalendarEventId: Int = getColumnIndexOrThrow(_stmt, "calendarEventId")
        val _columnIndexOfCalendarId: Int = getColumnIndexOrThrow(_stmt, "calendarId")
        val _columnIndexOfExternalId: Int = getColumnIndexOrThrow(_stmt, "externalId")
        val _columnIndexOfEvent: Int = getColumnIndexOrThrow(_stmt, "event")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
        val _columnIndexOfCachedAt: Int = getColumnIndexOrThrow(_stmt, "cachedAt")
        val _result: UserCalendarEventEntity?
        if (_stmt.step()) {
          val _tmpCalendarEventId: UUID
          // The id columns are read without a null check because both ids are non-null on the
          // entity; convertByteToUUID reverses convertUUIDToByte.
          _tmpCalendarEventId = convertByteToUUID(_stmt.getBlob(_columnIndexOfCalendarEventId))
          val _tmpCalendarId: UUID
          _tmpCalendarId = convertByteToUUID(_stmt.getBlob(_columnIndexOfCalendarId))
          val _tmpExternalId: String?
          if (_stmt.isNull(_columnIndexOfExternalId)) {
            _tmpExternalId = null
          } else {
            _tmpExternalId = _stmt.getText(_columnIndexOfExternalId)
          }
          val _tmpEvent: UserCalendarEvent
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfEvent)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfEvent)
          }
          // A NULL column is still handed to fromJson; only a null result counts as broken and
          // ends the whole read with the IllegalStateException thrown by error.
          val _tmp_1: UserCalendarEvent? = __userCalendarEventConverter.fromJson(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'app.pribedor.network.api.model.UserCalendarEvent', but it was NULL.")
          } else {
            _tmpEvent = _tmp_1
          }
          val _tmpStartTime: OffsetDateTime
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfStartTime)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfStartTime)
          }
          // startTime must decode to a value; a null from fromTimestamp stops the read here.
          val _tmp_3: OffsetDateTime? = __offsetDateTimeConverter.fromTimestamp(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.")
          } else {
            _tmpStartTime = _tmp_3
          }
          val _tmpEndTime: OffsetDateTime?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfEndTime)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfEndTime)
          }
          // No null check here: endTime stays null when the column is NULL or when the converter
          // returns null.
          _tmpEndTime = __offsetDateTimeConverter.fromTimestamp(_tmp_4)
          val _tmpCachedAt: OffsetDateTime
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfCachedAt)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfCachedAt)
          }
          // cachedAt follows the same rule as startTime: a null decode ends the read.
          val _tmp_6: OffsetDateTime? = __offsetDateTimeConverter.fromTimestamp(_tmp_5)
          if (_tmp_6 == null) {
            error("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.")
          } else {
            _tmpCachedAt = _tmp_6
          }
          // The constructor takes the values in the table's column order; a change to the entity's
          // constructor must be matched here and in the other readers below.
          _result =
              UserCalendarEventEntity(_tmpCalendarEventId,_tmpCalendarId,_tmpExternalId,_tmpEvent,_tmpStartTime,_tmpEndTime,_tmpCachedAt)
        } else {
          _result = null
        }
        // The last expression of the block is what performBlocking returns to the caller.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every event of one calendar in whatever order SQLite yields them, since the query has
   * no ORDER BY; no match gives an empty list, never null.
   */
  public override fun getByCalendarId(calendarId: UUID): List<UserCalendarEventEntity> {
    val _sql: String = "SELECT * FROM user_calendar_event WHERE calendarId = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindBlob(_argIndex, convertUUIDToByte(calendarId))
        val _columnIndexOfCalendarEventId: Int = getColumnIndexOrThrow(_stmt, "calendarEventId")
        val _columnIndexOfCalendarId: Int = getColumnIndexOrThrow(_stmt, "calendarId")
        val _columnIndexOfExternalId: Int = getColumnIndexOrThrow(_stmt, "externalId")
        val _columnIndexOfEvent: Int = getColumnIndexOrThrow(_stmt, "event")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
        val _columnIndexOfCachedAt: Int = getColumnIndexOrThrow(_stmt, "cachedAt")
        val _result: MutableList<UserCalendarEventEntity> = mutableListOf()
        // Each step moves to the next row and decodes it as getById does; one bad row throws and
        // aborts the whole call, so no partial list is returned.
        while (_stmt.step()) {
          val _item: UserCalendarEventEntity
          val _tmpCalendarEventId: UUID
          _tmpCalendarEventId = convertByteToUUID(_stmt.getBlob(_columnIndexOfCalendarEventId))
          val _tmpCalendarId: UUID
          _tmpCalendarId = convertByteToUUID(_stmt.getBlob(_columnIndexOfCalendarId))
          val _tmpExternalId: String?
          if (_stmt.isNull(_columnIndexOfExternalId)) {
            _tmpExternalId = null
          } else {
            _tmpExternalId = _stmt.getText(_columnIndexOfExternalId)
          }
          val _tmpEvent: UserCalendarEvent
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfEvent)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfEvent)
          }
          val _tmp_1: UserCalendarEvent? = __userCalendarEventConverter.fromJson(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'app.pribedor.network.api.model.UserCalendarEvent', but it was NULL.")
          } else {
            _tmpEvent = _tmp_1
          }
          val _tmpStartTime: OffsetDateTime
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfStartTime)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfStartTime)
          }
          val _tmp_3: OffsetDateTime? = __offsetDateTimeConverter.fromTimestamp(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.")
          } else {
            _tmpStartTime = _tmp_3
          }
          val _tmpEndTime: OffsetDateTime?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfEndTime)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfEndTime)
          }
          _tmpEndTime = __offsetDateTimeConverter.fromTimestamp(_tmp_4)
          val _tmpCachedAt: OffsetDateTime
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfCachedAt)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfCachedAt)
          }
          val _tmp_6: OffsetDateTime? = __offsetDateTimeConverter.fromTimestamp(_tmp_5)
          if (_tmp_6 == null) {
            error("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.")
          } else {
            _tmpCachedAt = _tmp_6
          }
          _item =
              UserCalendarEventEntity(_tmpCalendarEventId,_tmpCalendarId,_tmpExternalId,_tmpEvent,_tmpStartTime,_tmpEndTime,_tmpCachedAt)
          // The list keeps the order of the rows and is returned once step reports no more rows.
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns events whose start lies in the half-open range from inclusive, to exclusive, sorted by
   * start. Example: from 09:00 and to 10:00 include a 09:00 start and exclude a 10:00 one, so
   * back-to-back ranges never return an event twice.
   */
  public override fun getByDateRange(from: OffsetDateTime, to: OffsetDateTime):
      List<UserCalendarEventEntity> {
    // If from is not before to, no row can meet both conditions and the list is empty.
    val _sql: String =
        "SELECT * FROM user_calendar_event WHERE startTime >= ? AND startTime < ? ORDER BY startTime ASC"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The bound is converted by the same converter as the stored values; a null conversion
        // binds SQL NULL, and no comparison with NULL is true, so the list would be empty.
        val _tmp: String? = __offsetDateTimeConverter.dateTimeToTimestamp(from)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        // The second placeholder is the exclusive upper bound.
        _argIndex = 2
        val _tmp_1: String? = __offsetDateTimeConverter.dateTimeToTimestamp(to)
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp_1)
        }
        val _columnIndexOfCalendarEventId: Int = getColumnIndexOrThrow(_stmt, "calendarEventId")
        val _columnIndexOfCalendarId: Int = getColumnIndexOrThrow(_stmt, "calendarId")
        val _columnIndexOfExternalId: Int = getColumnIndexOrThrow(_stmt, "externalId")
        val _columnIndexOfEvent: Int = getColumnIndexOrThrow(_stmt, "event")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
        val _columnIndexOfCachedAt: Int = getColumnIndexOrThrow(_stmt, "cachedAt")
        val _result: MutableList<UserCalendarEventEntity> = mutableListOf()
        // Rows arrive sorted by startTime ascending; rows with equal start have no defined order
        // among themselves.
        while (_stmt.step()) {
          val _item: UserCalendarEventEntity
          val _tmpCalendarEventId: UUID
          _tmpCalendarEventId = convertByteToUUID(_stmt.getBlob(_columnIndexOfCalendarEventId))
          val _tmpCalendarId: UUID
          _tmpCalendarId = convertByteToUUID(_stmt.getBlob(_columnIndexOfCalendarId))
          val _tmpExternalId: String?
          if (_stmt.isNull(_columnIndexOfExternalId)) {
            _tmpExternalId = null
          } else {
            _tmpExternalId = _stmt.getText(_columnIndexOfExternalId)
          }
          val _tmpEvent: UserCalendarEvent
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfEvent)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfEvent)
          }
          val _tmp_3: UserCalendarEvent? = __userCalendarEventConverter.fromJson(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'app.pribedor.network.api.model.UserCalendarEvent', but it was NULL.")
          } else {
            _tmpEvent = _tmp_3
          }
          val _tmpStartTime: OffsetDateTime
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfStartTime)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfStartTime)
          }
          val _tmp_5: OffsetDateTime? = __offsetDateTimeConverter.fromTimestamp(_tmp_4)
          if (_tmp_5 == null) {
            error("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.")
          } else {
            _tmpStartTime = _tmp_5
          }
          val _tmpEndTime: OffsetDateTime?
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfEndTime)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfEndTime)
          }
          _tmpEndTime = __offsetDateTimeConverter.fromTimestamp(_tmp_6)
          val _tmpCachedAt: OffsetDateTime
          val _tmp_7: String?
          if (_stmt.isNull(_columnIndexOfCachedAt)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfCachedAt)
          }
          val _tmp_8: OffsetDateTime? = __offsetDateTimeConverter.fromTimestamp(_tmp_7)
          if (_tmp_8 == null) {
            error("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.")
          } else {
            _tmpCachedAt = _tmp_8
          }
          _item =
              UserCalendarEventEntity(_tmpCalendarEventId,_tmpCalendarId,_tmpExternalId,_tmpEvent,_tmpStartTime,_tmpEndTime,_tmpCachedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every cached event, earliest start first; with an empty table the loop never runs and
   * an empty list comes back.
   */
  public override fun getAll(): List<UserCalendarEventEntity> {
    val _sql: String = "SELECT * FROM user_calendar_event ORDER BY startTime ASC"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfCalendarEventId: Int = getColumnIndexOrThrow(_stmt, "calendarEventId")
        val _columnIndexOfCalendarId: Int = getColumnIndexOrThrow(_stmt, "calendarId")
        val _columnIndexOfExternalId: Int = getColumnIndexOrThrow(_stmt, "externalId")
        val _columnIndexOfEvent: Int = getColumnIndexOrThrow(_stmt, "event")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
        val _columnIndexOfCachedAt: Int = getColumnIndexOrThrow(_stmt, "cachedAt")
        val _result: MutableList<UserCalendarEventEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: UserCalendarEventEntity
          val _tmpCalendarEventId: UUID
          _tmpCalendarEventId = convertByteToUUID(_stmt.getBlob(_columnIndexOfCalendarEventId))
          val _tmpCalendarId: UUID
          _tmpCalendarId = convertByteToUUID(_stmt.getBlob(_columnIndexOfCalendarId))
          val _tmpExternalId: String?
          if (_stmt.isNull(_columnIndexOfExternalId)) {
            _tmpExternalId = null
          } else {
            _tmpExternalId = _stmt.getText(_columnIndexOfExternalId)
          }
          val _tmpEvent: UserCalendarEvent
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfEvent)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfEvent)
          }
          val _tmp_1: UserCalendarEvent? = __userCalendarEventConverter.fromJson(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'app.pribedor.network.api.model.UserCalendarEvent', but it was NULL.")
          } else {
            _tmpEvent = _tmp_1
          }
          val _tmpStartTime: OffsetDateTime
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfStartTime)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfStartTime)
          }
          val _tmp_3: OffsetDateTime? = __offsetDateTimeConverter.fromTimestamp(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.")
          } else {
            _tmpStartTime = _tmp_3
          }
          val _tmpEndTime: OffsetDateTime?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfEndTime)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfEndTime)
          }
          _tmpEndTime = __offsetDateTimeConverter.fromTimestamp(_tmp_4)
          val _tmpCachedAt: OffsetDateTime
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfCachedAt)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfCachedAt)
          }
          val _tmp_6: OffsetDateTime? = __offsetDateTimeConverter.fromTimestamp(_tmp_5)
          if (_tmp_6 == null) {
            error("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.")
          } else {
            _tmpCachedAt = _tmp_6
          }
          _item =
              UserCalendarEventEntity(_tmpCalendarEventId,_tmpCalendarId,_tmpExternalId,_tmpEvent,_tmpStartTime,_tmpEndTime,_tmpCachedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns events starting at or after from, earliest first, with no upper bound; an event that
   * started before from but whose endTime is later is left out, since only startTime is compared.
   */
  public override fun getUpcoming(from: OffsetDateTime): List<UserCalendarEventEntity> {
    val _sql: String =
        "SELECT * FROM user_calendar_event WHERE startTime >= ? ORDER BY startTime ASC"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String? = __offsetDateTimeConverter.dateTimeToTimestamp(from)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        val _columnIndexOfCalendarEventId: Int = getColumnIndexOrThrow(_stmt, "calendarEventId")
        val _columnIndexOfCalendarId: Int = getColumnIndexOrThrow(_stmt, "calendarId")
        val _columnIndexOfExternalId: Int = getColumnIndexOrThrow(_stmt, "externalId")
        val _columnIndexOfEvent: Int = getColumnIndexOrThrow(_stmt, "event")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
        val _columnIndexOfCachedAt: Int = getColumnIndexOrThrow(_stmt, "cachedAt")
        val _result: MutableList<UserCalendarEventEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: UserCalendarEventEntity
          val _tmpCalendarEventId: UUID
          _tmpCalendarEventId = convertByteToUUID(_stmt.getBlob(_columnIndexOfCalendarEventId))
          val _tmpCalendarId: UUID
          _tmpCalendarId = convertByteToUUID(_stmt.getBlob(_columnIndexOfCalendarId))
          val _tmpExternalId: String?
          if (_stmt.isNull(_columnIndexOfExternalId)) {
            _tmpExternalId = null
          } else {
            _tmpExternalId = _stmt.getText(_columnIndexOfExternalId)
          }
          val _tmpEvent: UserCalendarEvent
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfEvent)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfEvent)
          }
          val _tmp_2: UserCalendarEvent? = __userCalendarEventConverter.fromJson(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'app.pribedor.network.api.model.UserCalendarEvent', but it was NULL.")
          } else {
            _tmpEvent = _tmp_2
          }
          val _tmpStartTime: OffsetDateTime
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfStartTime)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfStartTime)
          }
          val _tmp_4: OffsetDateTime? = __offsetDateTimeConverter.fromTimestamp(_tmp_3)
          if (_tmp_4 == null) {
            error("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.")
          } else {
            _tmpStartTime = _tmp_4
          }
          val _tmpEndTime: OffsetDateTime?
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfEndTime)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfEndTime)
          }
          _tmpEndTime = __offsetDateTimeConverter.fromTimestamp(_tmp_5)
          val _tmpCachedAt: OffsetDateTime
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfCachedAt)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfCachedAt)
          }
          val _tmp_7: OffsetDateTime? = __offsetDateTimeConverter.fromTimestamp(_tmp_6)
          if (_tmp_7 == null) {
            error("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.")
          } else {
            _tmpCachedAt = _tmp_7
          }
          _item =
              UserCalendarEventEntity(_tmpCalendarEventId,_tmpCalendarId,_tmpExternalId,_tmpEvent,_tmpStartTime,_tmpEndTime,_tmpCachedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts all rows; COUNT(*) always yields one row, so the else branch that returns 0 is only a
   * fallback.
   */
  public override fun getCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM user_calendar_event"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          // The count is read as a Long and narrowed with toInt, which keeps the low 32 bits, so a
          // count above Int.MAX_VALUE would not come back as is.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the row with this event id inside a write transaction; an unknown id deletes nothing
   * and raises no error.
   */
  public override fun deleteById(eventId: UUID) {
    val _sql: String = "DELETE FROM user_calendar_event WHERE calendarEventId = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindBlob(_argIndex, convertUUIDToByte(eventId))
        // One step runs the DELETE; its result is not checked, so the caller cannot tell how many
        // rows were removed.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every event of one calendar in a single statement; rows of other calendars are
   * untouched.
   */
  public override fun deleteByCalendarId(calendarId: UUID) {
    val _sql: String = "DELETE FROM user_calendar_event WHERE calendarId = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindBlob(_argIndex, convertUUIDToByte(calendarId))
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the rows of one calendar whose externalId is in the given list; rows with a NULL
   * externalId are never deleted, because NULL IN (...) is not true.
   */
  public override fun deleteByCalendarIdAndExternalIds(calendarId: UUID, externalIds: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    // The SQL text is built on each call because the number of placeholders depends on the list
    // size.
    _stringBuilder.append("DELETE FROM user_calendar_event WHERE calendarId = ? AND externalId IN (")
    val _inputSize: Int = externalIds.size
    // Adds one placeholder per list entry, separated by commas. Example: three external ids give
    // IN (?,?,?), bound at indices 2, 3 and 4 after the calendar id at 1. An empty list gives IN
    // (), which SQLite treats as never true, so nothing is deleted.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindBlob(_argIndex, convertUUIDToByte(calendarId))
        _argIndex = 2
        // Indices must follow the placeholder order built above: the loop starts right after the
        // calendar id and moves one step per entry. SQLite caps the number of bound parameters, so
        // a very long list can make the statement fail.
        for (_item: String in externalIds) {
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
   * Deletes events starting in the same half-open range that getByDateRange reads, so a read and a
   * delete with equal bounds cover the same rows.
   */
  public override fun deleteByDateRange(from: OffsetDateTime, to: OffsetDateTime) {
    val _sql: String =
        "DELETE FROM user_calendar_event WHERE startTime >= ? AND startTime < ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String? = __offsetDateTimeConverter.dateTimeToTimestamp(from)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        _argIndex = 2
        val _tmp_1: String? = __offsetDateTimeConverter.dateTimeToTimestamp(to)
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp_1)
        }
        // A null conversion of either bound binds NULL, and the DELETE then matches no row.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes events starting in the half-open range except those whose id is in ids. Example: a
   * range holding events A, B and C with ids A and C deletes only B. An empty ids gives NOT IN (),
   * which SQLite treats as always true, so the whole range is deleted.
   */
  public override fun deleteByDateRangeExcludingIds(
    from: OffsetDateTime,
    to: OffsetDateTime,
    ids: List<UUID>,
  ) {
    val _stringBuilder: StringBuilder = StringBuilder()
    // calendarEventId holds blobs, so each kept id is bound through convertUUIDToByte below, the
    // same form in which the insert adapter stored it.
    _stringBuilder.append("DELETE FROM user_calendar_event WHERE startTime >= ? AND startTime < ? AND calendarEventId NOT IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String? = __offsetDateTimeConverter.dateTimeToTimestamp(from)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        _argIndex = 2
        val _tmp_1: String? = __offsetDateTimeConverter.dateTimeToTimestamp(to)
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp_1)
        }
        // Ids start at index 3, after the two time bounds; two ids are bound at 3 and 4.
        _argIndex = 3
        for (_item: UUID in ids) {
          _stmt.bindBlob(_argIndex, convertUUIDToByte(_item))
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties the whole table in one statement inside a write transaction; calendars and times play
   * no part.
   */
  public override fun deleteAll() {
    val _sql: String = "DELETE FROM user_calendar_event"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Lists the type converters that must be supplied from outside; it is empty because this class
   * creates both of its converters itself.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
