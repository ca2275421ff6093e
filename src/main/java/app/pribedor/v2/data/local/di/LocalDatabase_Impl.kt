package app.pribedor.v2.data.local.di

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import app.pribedor.v2.data.local.calendar.LocalCalendarEventDao
import app.pribedor.v2.data.local.calendar.LocalCalendarEventDao_Impl
import app.pribedor.v2.data.local.calendar.UserCalendarEventDao
import app.pribedor.v2.data.local.calendar.UserCalendarEventDao_Impl
import app.pribedor.v2.data.local.experiment.ExperimentFlagDao
import app.pribedor.v2.data.local.experiment.ExperimentFlagDao_Impl
import app.pribedor.v2.data.local.filters.PribedorFilterDao
import app.pribedor.v2.data.local.filters.PribedorFilterDao_Impl
import app.pribedor.v2.data.local.notification.ScheduledNotificationDao
import app.pribedor.v2.data.local.notification.ScheduledNotificationDao_Impl
import app.pribedor.v2.data.local.offline.OfflineDao
import app.pribedor.v2.data.local.offline.OfflineDao_Impl
import app.pribedor.v2.data.local.user.UserDao
import app.pribedor.v2.data.local.user.UserDao_Impl

import javax.annotation.processing.Generated
import kotlin.reflect.KClass

@Suppress(names = ["KotlinRedundantDiagnosticSuppress", "SpellCheckingInspection", "LocalVariableName", "PropertyName", "LocalVariableName"])
@Generated(value = ["androidx.room.RoomProcessor"])
internal class LocalDatabase_Impl : LocalDatabase() {
  private val _localCalendarEventDao: Lazy<LocalCalendarEventDao> = lazy { LocalCalendarEventDao_Impl(this) }

  private val _userCalendarEventDao: Lazy<UserCalendarEventDao> = lazy { UserCalendarEventDao_Impl(this) }

  private val _pribedorFilterDao: Lazy<PribedorFilterDao> = lazy { PribedorFilterDao_Impl(this) }

  private val _offlineDao: Lazy<OfflineDao> = lazy { OfflineDao_Impl(this) }

  private val _scheduledNotificationDao: Lazy<ScheduledNotificationDao> = lazy { ScheduledNotificationDao_Impl(this) }

  private val _userDao: Lazy<UserDao> = lazy { UserDao_Impl(this) }

  private val _experimentFlagDao: Lazy<ExperimentFlagDao> = lazy { ExperimentFlagDao_Impl(this) }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(11,
        "6575fc4f8b1faed75200ccbebbd8848f", "f9a30e41df9ef26025f2211548a88d5a") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `local_calendar_event` (`externalCalendarId` TEXT NOT NULL, `externalId` TEXT NOT NULL, `shasum` TEXT NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `pribedor_filter` (`type` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `cached_calendar_month` (`monthStart` INTEGER NOT NULL, `events` TEXT NOT NULL, PRIMARY KEY(`monthStart`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `scheduled_notification` (`type` TEXT NOT NULL, `entityId` BLOB NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `offline_response` (`request` TEXT NOT NULL, `response` TEXT NOT NULL, PRIMARY KEY(`request`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` BLOB NOT NULL, `externalId` TEXT NOT NULL, `apiUserJson` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `cached_experiment_flag` (`flagId` TEXT NOT NULL, `value` TEXT, `cachedAt` INTEGER NOT NULL, PRIMARY KEY(`flagId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `user_calendar_event` (`calendarEventId` BLOB NOT NULL, `calendarId` BLOB NOT NULL, `externalId` TEXT, `event` TEXT NOT NULL, `startTime` TEXT NOT NULL, `endTime` TEXT, `cachedAt` TEXT NOT NULL, PRIMARY KEY(`calendarEventId`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_user_calendar_event_calendarId_externalId` ON `user_calendar_event` (`calendarId`, `externalId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6575fc4f8b1faed75200ccbebbd8848f')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `local_calendar_event`")
        connection.execSQL("DROP TABLE IF EXISTS `pribedor_filter`")
        connection.execSQL("DROP TABLE IF EXISTS `cached_calendar_month`")
        connection.execSQL("DROP TABLE IF EXISTS `scheduled_notification`")
        connection.execSQL("DROP TABLE IF EXISTS `offline_response`")
        connection.execSQL("DROP TABLE IF EXISTS `user`")
        connection.execSQL("DROP TABLE IF EXISTS `cached_experiment_flag`")
        connection.execSQL("DROP TABLE IF EXISTS `user_calendar_event`")
      }

      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsLocalCalendarEvent: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLocalCalendarEvent.put("externalCalendarId", TableInfo.Column("externalCalendarId",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalCalendarEvent.put("externalId", TableInfo.Column("externalId", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalCalendarEvent.put("shasum", TableInfo.Column("shasum", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalCalendarEvent.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLocalCalendarEvent: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLocalCalendarEvent: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLocalCalendarEvent: TableInfo = TableInfo("local_calendar_event",
            _columnsLocalCalendarEvent, _foreignKeysLocalCalendarEvent, _indicesLocalCalendarEvent)
        val _existingLocalCalendarEvent: TableInfo = read(connection, "local_calendar_event")
        if (!_infoLocalCalendarEvent.equals(_existingLocalCalendarEvent)) {
          return ValidationResult(false,
              "local_calendar_event(app.pribedor.v2.data.model.calendar.LocalCalendarEvent).\n Expected:\n" +
              _infoLocalCalendarEvent + "\n Found:\n" + _existingLocalCalendarEvent)
        }
        val _columnsPribedorFilter: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPribedorFilter.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPribedorFilter.put("enabled", TableInfo.Column("enabled", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPribedorFilter.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPribedorFilter: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPribedorFilter: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPribedorFilter: TableInfo = TableInfo("pribedor_filter", _columnsPribedorFilter,
            _foreignKeysPribedorFilter, _indicesPribedorFilter)
        val _existingPribedorFilter: TableInfo = read(connection, "pribedor_filter")
        if (!_infoPribedorFilter.equals(_existingPribedorFilter)) {
          return ValidationResult(false,
              "pribedor_filter(app.pribedor.v2.data.model.filters.PribedorFilter).\n Expected:\n" +
              _infoPribedorFilter + "\n Found:\n" + _existingPribedorFilter)
        }
        val _columnsCachedCalendarMonth: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCachedCalendarMonth.put("monthStart", TableInfo.Column("monthStart", "INTEGER",
            true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCachedCalendarMonth.put("events", TableInfo.Column("events", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCachedCalendarMonth: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCachedCalendarMonth: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCachedCalendarMonth: TableInfo = TableInfo("cached_calendar_month",
            _columnsCachedCalendarMonth, _foreignKeysCachedCalendarMonth,
            _indicesCachedCalendarMonth)
        val _existingCachedCalendarMonth: TableInfo = read(connection, "cached_calendar_month")
        if (!_infoCachedCalendarMonth.equals(_existingCachedCalendarMonth)) {
          return ValidationResult(false,
              "cached_calendar_month(app.pribedor.v2.data.model.calendar.CachedCalendarMonth).\n Expected:\n" +
              _infoCachedCalendarMonth + "\n Found:\n" + _existingCachedCalendarMonth)
        }
        val _columnsScheduledNotification: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsScheduledNotification.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsScheduledNotification.put("entityId", TableInfo.Column("entityId", "BLOB", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScheduledNotification.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysScheduledNotification: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesScheduledNotification: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoScheduledNotification: TableInfo = TableInfo("scheduled_notification",
            _columnsScheduledNotification, _foreignKeysScheduledNotification,
            _indicesScheduledNotification)
        val _existingScheduledNotification: TableInfo = read(connection, "scheduled_notification")
        if (!_infoScheduledNotification.equals(_existingScheduledNotification)) {
          return ValidationResult(false,
              "scheduled_notification(app.pribedor.v2.data.model.notification.ScheduledNotification).\n Expected:\n" +
              _infoScheduledNotification + "\n Found:\n" + _existingScheduledNotification)
        }
        val _columnsOfflineResponse: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsOfflineResponse.put("request", TableInfo.Column("request", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineResponse.put("response", TableInfo.Column("response", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOfflineResponse: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesOfflineResponse: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoOfflineResponse: TableInfo = TableInfo("offline_response", _columnsOfflineResponse,
            _foreignKeysOfflineResponse, _indicesOfflineResponse)
        val _existingOfflineResponse: TableInfo = read(connection, "offline_response")
        if (!_infoOfflineResponse.equals(_existingOfflineResponse)) {
          return ValidationResult(false,
              "offline_response(app.pribedor.v2.data.model.offline.OfflineResponse).\n Expected:\n" +
              _infoOfflineResponse + "\n Found:\n" + _existingOfflineResponse)
        }
        val _columnsLocalUser: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLocalUser.put("id", TableInfo.Column("id", "BLOB", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalUser.put("externalId", TableInfo.Column("externalId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalUser.put("apiUserJson", TableInfo.Column("apiUserJson", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLocalUser: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLocalUser: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLocalUser: TableInfo = TableInfo("user", _columnsLocalUser,
            _foreignKeysLocalUser, _indicesLocalUser)
        val _existingLocalUser: TableInfo = read(connection, "user")
        if (!_infoLocalUser.equals(_existingLocalUser)) {
          return ValidationResult(false,
              "user(app.pribedor.v2.data.model.user.LocalUser).\n Expected:\n" +
              _infoLocalUser + "\n Found:\n" + _existingLocalUser)
        }
        val _columnsCachedExperimentFlag: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCachedExperimentFlag.put("flagId", TableInfo.Column("flagId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCachedExperimentFlag.put("value", TableInfo.Column("value", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCachedExperimentFlag.put("cachedAt", TableInfo.Column("cachedAt", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCachedExperimentFlag: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCachedExperimentFlag: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCachedExperimentFlag: TableInfo = TableInfo("cached_experiment_flag",
            _columnsCachedExperimentFlag, _foreignKeysCachedExperimentFlag,
            _indicesCachedExperimentFlag)
        val _existingCachedExperimentFlag: TableInfo = read(connection, "cached_experiment_flag")
        if (!_infoCachedExperimentFlag.equals(_existingCachedExperimentFlag)) {
          return ValidationResult(false,
              "cached_experiment_flag(app.pribedor.v2.data.model.experiment.CachedExperimentFlag).\n Expected:\n" +
              _infoCachedExperimentFlag + "\n Found:\n" + _existingCachedExperimentFlag)
        }
        val _columnsUserCalendarEventEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsUserCalendarEventEntity.put("calendarEventId", TableInfo.Column("calendarEventId",
            "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserCalendarEventEntity.put("calendarId", TableInfo.Column("calendarId", "BLOB",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserCalendarEventEntity.put("externalId", TableInfo.Column("externalId", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserCalendarEventEntity.put("event", TableInfo.Column("event", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserCalendarEventEntity.put("startTime", TableInfo.Column("startTime", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserCalendarEventEntity.put("endTime", TableInfo.Column("endTime", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserCalendarEventEntity.put("cachedAt", TableInfo.Column("cachedAt", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserCalendarEventEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUserCalendarEventEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesUserCalendarEventEntity.add(TableInfo.Index("index_user_calendar_event_calendarId_externalId",
            false, listOf("calendarId", "externalId"), listOf("ASC", "ASC")))
        val _infoUserCalendarEventEntity: TableInfo = TableInfo("user_calendar_event",
            _columnsUserCalendarEventEntity, _foreignKeysUserCalendarEventEntity,
            _indicesUserCalendarEventEntity)
        val _existingUserCalendarEventEntity: TableInfo = read(connection, "user_calendar_event")
        if (!_infoUserCalendarEventEntity.equals(_existingUserCalendarEventEntity)) {
          return ValidationResult(false,
              "user_calendar_event(app.pribedor.v2.data.local.calendar.UserCalendarEventEntity).\n Expected:\n" +
              _infoUserCalendarEventEntity + "\n Found:\n" + _existingUserCalendarEventEntity)
        }
        return ValidationResult(true, null)
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, MutableSet<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "local_calendar_event",
        "pribedor_filter", "cached_calendar_month", "scheduled_notification", "offline_response",
        "user", "cached_experiment_flag", "user_calendar_event")
  }

  public override fun clearAllTables() {
    super.performClear(false, "local_calendar_event", "pribedor_filter", "cached_calendar_month",
        "scheduled_notification", "offline_response", "user", "cached_experiment_flag",
        "user_calendar_event")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(LocalCalendarEventDao::class, LocalCalendarEventDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(UserCalendarEventDao::class, UserCalendarEventDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PribedorFilterDao::class, PribedorFilterDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(OfflineDao::class, OfflineDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ScheduledNotificationDao::class,
        ScheduledNotificationDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(UserDao::class, UserDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ExperimentFlagDao::class, ExperimentFlagDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun localCalendarEventDao(): LocalCalendarEventDao = _localCalendarEventDao.value

  public override fun userCalendarEventDao(): UserCalendarEventDao = _userCalendarEventDao.value

  public override fun pribedorFilterDao(): PribedorFilterDao = _pribedorFilterDao.value

  public override fun offlineDao(): OfflineDao = _offlineDao.value

  public override fun scheduledNotificationDao(): ScheduledNotificationDao =
      _scheduledNotificationDao.value

  public override fun userDao(): UserDao = _userDao.value

  public override fun experimentFlagDao(): ExperimentFlagDao = _experimentFlagDao.value
}
